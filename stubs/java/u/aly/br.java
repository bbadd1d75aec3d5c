package u.aly;

import android.util.Log;

/** Stand-in for the analytics SDK's log, through android.util.Log; a is the debug flag. */
public class br {
	public static boolean a = false;

	public static void a(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void b(String tag, String msg, Throwable... e) {
		Log.e(tag, msg, e.length > 0 ? e[0] : null);
	}

	public static void c(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.w(tag, msg);
	}
}
