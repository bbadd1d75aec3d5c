package com.umeng.analytics;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the analytics SDK's timer: runs a task after a delay on the main looper. */
public class f {
	public static void a(final g task, long ms) {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				task.a();
			}
		}, ms);
	}
}
