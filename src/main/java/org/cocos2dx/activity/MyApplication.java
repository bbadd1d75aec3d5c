/*
 * Creates the billing channel and starts analytics when the process starts, before any activity,
 * so MainActivity finds the channel through getPayInterface.
 */
package org.cocos2dx.activity;

import android.app.Application;

import com.umeng.analytics.game.UMGameAgent;

import org.cocos2dx.pay.PayInterface;
import org.cocos2dx.pay.YiJiePay;

public class MyApplication extends Application {
	/** 本包的计费渠道 */
	private static PayInterface payInterface = null;

	public static PayInterface getPayInterface() {
		return payInterface;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		payInterface = new YiJiePay();
		UMGameAgent.init(this);
	}
}
