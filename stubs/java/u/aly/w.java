package u.aly;

/** Stand-in for the analytics SDK's sender: send now, persist the cache, pack the waiting envelope. */
public interface w {
	public void a();
	public void b();
	public void c();
}
