package u.aly;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the analytics SDK's log cache. */
public class s {
	private final List<q> a = new ArrayList<q>();

	public s(Context context) {
	}

	public synchronized void a(q log) {
		a.add(log);
	}

	public synchronized int b() {
		return a.size();
	}

	/** Moves the cached logs into the message. */
	public synchronized void a(bn msg) {
		for (q log : a) {
			log.a(msg);
		}
		a.clear();
	}
}
