/*
 * Broadcasts an app-wide exit. exitApp sends a bare action through LocalReceiver, and each
 * registered subclass receives it in onAppExit.
 */
package com.bravedor.reader.app.other;

import android.content.Context;
import android.content.Intent;

/**
 * 退出应用广播：每个界面收到后关闭自己
 */
public abstract class AppExitReceiver extends LocalReceiver {

	private static final String ACTION = "com.bravedor.reader.ACTION_EXIT";

	public AppExitReceiver(Context context) {
		super(context);
	}

	@Override
	String getAction() {
		return ACTION;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		onAppExit();
	}

	/**
	 * 子类在这里关闭自己
	 */
	public void onAppExit() {
	}

	public static void exitApp(Context context) {
		// No extras are sent, so onReceive ignores the intent contents and calls onAppExit.
		sendAction(context, ACTION);
	}
}
