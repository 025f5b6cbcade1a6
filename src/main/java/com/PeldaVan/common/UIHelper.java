/*
 * Static UI helpers: one shared loading dialog, short or long toasts, and an exit confirmation.
 * The dialog lives in a static field, so showLoading and dismissLoading act on the same instance
 * across screens.
 */
package com.PeldaVan.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.PeldaVan.dagong.R;

/**
 * 界面帮助：加载框、提示与退出
 */
public class UIHelper {

	/** 当前的加载框，没有显示过时为 null */
	public static Dialog loadDialog;

	public static void showLoading(Context context) {
		// Any dialog still showing is closed before a new one replaces it, so at most one is on
		// screen.
		dismissLoading(context);
		loadDialog = new Dialog(context, R.style.CustomProgressDialog);
		loadDialog.setContentView(R.layout.customprogressdialog);
		loadDialog.show();
	}

	public static void dismissLoading(Context context) {
		if (loadDialog != null && loadDialog.isShowing()) {
			loadDialog.dismiss();
		}
	}

	public static void ToastMessage(Context cont, String msg) {
		Toast.makeText(cont, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * time 大于 10 时显示得久一些
	 */
	public static void ToastMessage(Context cont, String msg, int time) {
		// For example, 15 gives a long toast, while 10 and below give a short one.
		Toast.makeText(cont, msg, time > 10 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	/**
	 * 退出前先询问；确定后关闭整个应用，killProcess 为 true 时连进程一起结束
	 */
	public static void Exit(final Activity activity, final boolean killProcess) {
		new AlertDialog.Builder(activity).setTitle("退出").setMessage("确定退出打工吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// finishAffinity closes this activity and those below it with the same
						// affinity; killProcess then also ends the process.
						activity.finishAffinity();
						if (killProcess) {
							android.os.Process.killProcess(android.os.Process.myPid());
						}
					}
				}).setNegativeButton("取消", null).show();
	}
}
