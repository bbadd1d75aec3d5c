package com.snowfish.cn.ganga.offline.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Stand-in for the channel's billing and exit SDK, which is not rebuilt: every payment answers
 * unpaid, and the exit asks the player.
 */
public class SFCommonSDKInterface {
	public static void pay(Activity activity, String payId, SFIPayResultListener listener) {
		listener.onFailed("未支付");
	}

	public static void onExit(Activity activity, final SFGameExitListener listener) {
		DialogInterface.OnClickListener ls = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.onGameExit(which == DialogInterface.BUTTON_POSITIVE);
			}
		};
		new AlertDialog.Builder(activity).setMessage("确定退出游戏吗？")
				.setPositiveButton("退出", ls).setNegativeButton("取消", ls).show();
	}
}
