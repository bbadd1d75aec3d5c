package u.aly;

import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for the analytics SDK's report state, kept in the app's SharedPreferences. */
public class aa {
	private final SharedPreferences prefs;
	private final long launch = System.currentTimeMillis();

	public aa(Context context) {
		prefs = context.getSharedPreferences("umeng", Context.MODE_PRIVATE);
	}

	/** True until a first delivery. */
	public boolean f() {
		return o() == 0;
	}

	/** The time of the last delivery. */
	public long o() {
		return prefs.getLong("delivered", 0);
	}

	/** The time this run started, which the launch log carries. */
	public long n() {
		return launch;
	}

	void a(long delivered) {
		prefs.edit().putLong("delivered", delivered).commit();
	}
}
