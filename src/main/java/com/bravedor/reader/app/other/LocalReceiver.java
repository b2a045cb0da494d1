/*
 * Base for receivers on the app-local broadcast bus: each instance registers itself for its
 * subclass's action when constructed and stays registered until unregister is called.
 */
package com.bravedor.reader.app.other;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

public abstract class LocalReceiver extends BroadcastReceiver {

	public LocalReceiver(Context context) {
		LocalBroadcastManager.getInstance(context).registerReceiver(this, new IntentFilter(getAction()));
	}

	/**
	 * Called from the base constructor before subclass fields are assigned, so it must not rely on
	 * them.
	 */
	abstract String getAction();

	static void sendBroadcast(Context context, Intent intent) {
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

	public static void sendAction(Context context, String action) {
		LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(action));
	}

	public void unregister(Context context) {
		LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
	}

}
