package u.aly;

import android.content.Context;

/** Stand-in for the analytics SDK's send interval: 0 (off) to 3 hours, stamped on each message. */
public class ak {
	private int a;

	public void a(int interval) {
		a = interval;
	}

	public boolean c() {
		return a > 0;
	}

	public long b() {
		return a * 3600 * 1000L;
	}

	public bn a(Context context, bn msg) {
		bn.a(msg.a, "interval", a);
		return msg;
	}
}
