/*
 * Broadcasts account changes inside the app. notifyAccountChanged sends the account action with a
 * "changed" flag. LocalReceiver delivers it to each registered subclass, where onReceive passes
 * the flag on to onAccountChanged.
 */
package com.bravedor.reader.app.other;

import android.content.Context;
import android.content.Intent;

/**
 * 账户变化广播（登录、退出、资料刷新），changed 表示换了用户
 */
public abstract class AccountReceiver extends LocalReceiver {

	private static final String ACTION = "com.bravedor.reader.ACTION_ACCOUNT";

	public AccountReceiver(Context context) {
		super(context);
	}

	@Override
	String getAction() {
		return ACTION;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// If the extra is missing it reads as false, the same as "same user".
		onAccountChanged(intent.getBooleanExtra("changed", false));
	}

	/**
	 * 子类在这里响应账户变化
	 */
	public void onAccountChanged(boolean changed) {
	}

	/**
	 * Pass true when a different user is now signed in, and false for a login, logout or refresh
	 * of the same user.
	 */
	public static void notifyAccountChanged(Context context, boolean changed) {
		sendBroadcast(context, new Intent(ACTION).putExtra("changed", changed));
	}
}
