package com.snowfish.android.ahelper;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** Stand-in for the billing SDK's user helper: the player's id, made once and kept on this device. */
public class APaymentUnity {
	public static String getUserId(Context context) {
		SharedPreferences sp = context.getSharedPreferences("apayment", Context.MODE_PRIVATE);
		String id = sp.getString("userId", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			sp.edit().putString("userId", id).commit();
		}
		return id;
	}
}
