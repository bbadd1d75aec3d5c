package u.aly;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Stand-in for the analytics SDK's network checks. */
public class bq {
	private static NetworkInfo activeNetwork(Context context) {
		return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
	}

	/** Whether a network is connected. */
	public static boolean l(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected();
	}

	/** Whether it is Wi-Fi. */
	public static boolean w(Context context) {
		return l(context) && activeNetwork(context).getType() == ConnectivityManager.TYPE_WIFI;
	}
}
