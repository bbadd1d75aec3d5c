package u.aly;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.analytics.AnalyticsConfig;

import org.json.JSONObject;

/** Stand-in for the analytics SDK's message header: app key, package and the packed messages' count. */
public class d {
	private final Context a;
	private final SharedPreferences b;
	private int c;

	private d(Context context) {
		a = context;
		b = context.getSharedPreferences("umeng", Context.MODE_PRIVATE);
	}

	public static d a(Context context) {
		return new d(context);
	}

	public void a() {
		c = b.getInt("packed", 0) + 1;
	}

	public JSONObject b() {
		JSONObject header = new JSONObject();
		bn.a(header, "appkey", AnalyticsConfig.getAppkey(a));
		bn.a(header, "package", a.getPackageName());
		bn.a(header, "seq", c);
		return header;
	}

	/** Keeps the count once the message is packed. */
	public void d() {
		b.edit().putInt("packed", c).commit();
	}
}
