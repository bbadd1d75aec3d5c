package u.aly;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.analytics.AnalyticsConfig;

import org.json.JSONObject;

/** Stand-in for the analytics SDK's message header: app key, package and the packed messages' count. */
public class d {
	private final Context context;
	private final SharedPreferences prefs;
	private int seq;

	private d(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences("umeng", Context.MODE_PRIVATE);
	}

	public static d a(Context context) {
		return new d(context);
	}

	public void a() {
		seq = prefs.getInt("packed", 0) + 1;
	}

	public JSONObject b() {
		JSONObject header = new JSONObject();
		bn.put(header, "appkey", AnalyticsConfig.getAppkey(context));
		bn.put(header, "package", context.getPackageName());
		bn.put(header, "seq", seq);
		return header;
	}

	/** Keeps the count once the message is packed. */
	public void d() {
		prefs.edit().putInt("packed", seq).commit();
	}
}
