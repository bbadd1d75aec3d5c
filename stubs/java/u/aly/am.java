package u.aly;

/** Stand-in for the analytics SDK's launch log. */
public class am extends q {
	public am(long launch) {
		super("launch", "time", launch);
	}
}
