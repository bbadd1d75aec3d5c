/*
 * Routes payment and game exit through SFCommonSDKInterface. startPay passes each SDK result on to
 * the given IPayCallBack; on success it first reports, through UMGameAgent.pay, a level chosen
 * from payId. onExist posts the SDK exit prompt to the main thread. When the exit listener reports
 * true, it finishes MainActivity.active and ends the process.
 */
package org.cocos2dx.pay;

import android.os.Handler;
import android.os.Looper;

import com.snowfish.cn.ganga.offline.helper.SFCommonSDKInterface;
import com.snowfish.cn.ganga.offline.helper.SFGameExitListener;
import com.snowfish.cn.ganga.offline.helper.SFIPayResultListener;
import com.umeng.analytics.game.UMGameAgent;

import org.cocos2dx.activity.MainActivity;

public class YiJiePay implements PayInterface {
	/**
	 * Bound to the main Looper, so work posted by onExist runs on the UI thread whichever thread
	 * calls it.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());

	@Override
	public void startPay(final String payId, final IPayCallBack cb) {
		SFCommonSDKInterface.pay(MainActivity.active, payId, new SFIPayResultListener() {
			@Override
			public void onCanceled(String msg) {
				cb.onCancel();
			}
			@Override
			public void onFailed(String msg) {
				cb.onFailed();
			}
			@Override
			public void onSuccess(String msg) {
				// Example: payId "3" gives 4, "2" or "9" keep 6, and an unlisted number such as
				// "12" gives 0. A non-numeric payId makes Integer.valueOf throw before
				// cb.onSuccess runs.
				int level = 6;
				switch (Integer.valueOf(payId)) {
				case 0:
					level=18;
					break;
				case 1:
					level=20;
					break;
				case 2:
				case 9:
					break;
				case 3:
					level=4;
					break;
				case 4:
					level=8;
					break;
				case 5:
					level=8;
					break;
				case 6:
					level=16;
					break;
				case 7:
					level=10;
					break;
				case 8:
					level=16;
					break;
				case 10:
					level=8;
					break;
				case 11:
					level=10;
					break;
				default:
					level=0;
					break;
				}
				UMGameAgent.pay(level, payId, 1, 1.0, 1);
				cb.onSuccess();
			}
		});
	}

	@Override
	public void onExist() {
		
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				SFCommonSDKInterface.onExit(MainActivity.active, new SFGameExitListener() {
					@Override
					public void onGameExit(boolean exit) {
						if (exit) {
							MainActivity.active.finish();
							System.exit(0);
						}
					}

				});
			}
		});
	}
}
