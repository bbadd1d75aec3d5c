package u.aly;

import android.content.Context;

/** Stand-in for the analytics SDK's send interval: 0 (off) to 3 hours, stamped on each message. */
public class ak {
	private int interval;

	public void a(int interval) {
		this.interval = interval;
	}

	public boolean c() {
		return interval > 0;
	}

	public long b() {
		return interval * 3600 * 1000L;
	}

	public bn a(Context context, bn msg) {
		bn.put(msg.json, "interval", interval);
		return msg;
	}
}
