package org.cocos2dx.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class TwoPayDialog {
	/**
	 * 两次付费二次确认
	 * 
	 * @param context
	 * @param message
	 * @param lsOK
	 * @param lsCancel
	 */
	public static void show(Context context, String message, DialogInterface.OnClickListener lsOK,DialogInterface.OnClickListener lsCancel) {
		// Confirm (确定) goes on the negative button with lsOK, and cancel on the positive button
		// with lsCancel; keep each label and listener paired.
		AlertDialog payDialog = new AlertDialog.Builder(context)
				.setMessage(message)
				.setNegativeButton("确定", lsOK)
				.setPositiveButton("取消", lsCancel).create();
		// 屏蔽外部点击事件
		payDialog.setCanceledOnTouchOutside(false);
		payDialog.setCancelable(false);
		payDialog.show();
	}
}
