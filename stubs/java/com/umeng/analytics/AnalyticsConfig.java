package com.umeng.analytics;

import android.content.Context;
import android.content.pm.PackageManager;

/** Stand-in for the analytics SDK's settings: the app key from the manifest and two defaults. */
public class AnalyticsConfig {
	public static boolean sEncrypt = false;
	public static int sLatentWindow = 0;

	public static String getAppkey(Context context) {
		try {
			return context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString("UMENG_APPKEY");
		} catch (Exception e) {
			return null;
		}
	}
}
