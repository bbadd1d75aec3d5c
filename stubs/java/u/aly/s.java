package u.aly;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the analytics SDK's log cache. */
public class s {
	private final List<q> logs = new ArrayList<q>();

	public s(Context context) {
	}

	public synchronized void a(q log) {
		logs.add(log);
	}

	public synchronized int b() {
		return logs.size();
	}

	/** Moves the cached logs into the message. */
	public synchronized void a(bn msg) {
		for (q log : logs) {
			log.a(msg);
		}
		logs.clear();
	}
}
