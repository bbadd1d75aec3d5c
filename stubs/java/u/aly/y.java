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
	private final Context context;
	private final aa state;
	private bn message;
	private boolean encrypt;

	public y(Context context, aa state) {
		this.context = context;
		this.state = state;
	}

	/** The server's answer would go back to the listener; a folder gives none. */
	public void a(w listener) {
	}

	/** Interval sending; the folder takes each envelope alike. */
	public void b(boolean interval) {
	}

	public void a(bn msg) {
		message = msg;
	}

	public void a(boolean encrypt) {
		this.encrypt = encrypt;
	}

	/** Sends the message, or else the envelope waiting in h. */
	public void a() throws IOException {
		h config = h.a(context);
		byte[] data;
		if (message == null) {
			data = config.i();
		} else {
			String appkey = AnalyticsConfig.getAppkey(context);
			byte[] bytes = new cq().a(message);
			data = (encrypt ? u.aly.c.b(context, appkey, bytes) : u.aly.c.a(context, appkey, bytes)).c();
		}
		File dir = context.getFilesDir();
		try (FileOutputStream out = new FileOutputStream(new File(dir, "envelope" + dir.list().length))) {
			out.write(data);
		}
		state.a(System.currentTimeMillis());
		if (message != null) {
			config.g();
		} else {
			config.b(null);
		}
	}
}
