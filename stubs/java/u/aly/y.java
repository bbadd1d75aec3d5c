package u.aly;

import android.content.Context;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.h;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the upload to the analytics server, which can't be had: each envelope is delivered
 * into a file of its own in the app's files folder.
 */
public class y {
	private final Context a;
	private final aa b;
	private bn c;
	private boolean d;

	public y(Context context, aa state) {
		a = context;
		b = state;
	}

	/** The server's answer would go back to the listener; a folder gives none. */
	public void a(w listener) {
	}

	/** Interval sending; the folder takes each envelope alike. */
	public void b(boolean interval) {
	}

	public void a(bn msg) {
		c = msg;
	}

	public void a(boolean encrypt) {
		d = encrypt;
	}

	/** Sends the message, or else the envelope waiting in h. */
	public void a() throws IOException {
		h config = h.a(a);
		byte[] data;
		if (c == null) {
			data = config.i();
		} else {
			String appkey = AnalyticsConfig.getAppkey(a);
			byte[] bytes = new cq().a(c);
			data = (d ? u.aly.c.b(a, appkey, bytes) : u.aly.c.a(a, appkey, bytes)).c();
		}
		File dir = a.getFilesDir();
		try (FileOutputStream out = new FileOutputStream(new File(dir, "envelope" + dir.list().length))) {
			out.write(data);
		}
		b.a(System.currentTimeMillis());
		if (c != null) {
			config.g();
		} else {
			config.b(null);
		}
	}
}
