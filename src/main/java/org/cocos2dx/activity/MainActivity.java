/*
 * Hosts the game and turns an item purchase into a yes/no dialog: payItem builds it on the UI
 * thread, a confirm passes the pay id to the application's billing channel, and each outcome goes
 * back through DeviceUnits, where a decline, a failure and a cancel all become payFailed.
 */
package org.cocos2dx.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import org.cocos2dx.pay.IPayCallBack;
import org.cocos2dx.plugins.DeviceUnits;
import org.cocos2dx.utils.TwoPayDialog;

public class MainActivity extends Activity {
	/** 当前的游戏界面，DeviceUnits 通过它调用 */
	public static MainActivity active = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each new instance overwrites this, so it refers to the most recently created activity.
		active = this;
		// 引擎的 C++ 库，NativeSinfo 的 native 方法在其中
		System.loadLibrary("cocos2dcpp");
	}

	/** 弹出购买确认框 */
	public void payItem(final String payId) {
		// runOnUiThread lets payItem be called from any thread while the dialog is still built on
		// the UI thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				TwoPayDialog.show(MainActivity.this, "确定购买道具" + payId + "吗？", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						MyApplication.getPayInterface().startPay(payId, new IPayCallBack() {
							@Override
							public void onSuccess() {
								DeviceUnits.paySuccess();
							}

							@Override
							public void onFailed() {
								DeviceUnits.payFailed();
							}

							@Override
							public void onCancel() {
								DeviceUnits.payFailed();
							}
						});
					}
				}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						DeviceUnits.payFailed();
					}
				});
			}
		});
	}

	/** 道具初始化：清除当前的支付ID */
	public void initItem() {
		DeviceUnits.setPayId("");
	}

	/** 为引擎设置的支付ID弹出购买确认框 */
	public void showItem() {
		payItem(DeviceUnits.getPayID());
	}
}
