package u.aly;

/** Stand-in for the analytics SDK's log sink. */
public interface p {
	public void a(q log);
	public void b(q log);
}
