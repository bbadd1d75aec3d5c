package com.umeng.analytics.game;

import android.content.Context;

import u.aly.k;
import u.aly.q;

/** Stand-in for the analytics SDK's game agent: init makes the one k, pay hands it a pay log. */
public class UMGameAgent {
	private static k analytics;

	public static void init(Context context) {
		analytics = new k(context);
	}

	public static void pay(double money, String item, int number, double price, int source) {
		analytics.a(new q("pay", "money", money, "item", item, "number", number, "price", price, "source", source));
	}
}
