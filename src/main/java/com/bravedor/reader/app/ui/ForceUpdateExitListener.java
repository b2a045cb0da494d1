/*
 * Dialog button handler that exits the whole app through AppExitReceiver only when the upgrade
 * info marks the update as forced; otherwise this click does nothing here.
 */
package com.bravedor.reader.app.ui;

import android.content.DialogInterface;

import com.bravedor.reader.app.other.AppExitReceiver;

class ForceUpdateExitListener implements android.content.DialogInterface.OnClickListener {
	final UpgradeActivity activity;

	ForceUpdateExitListener(UpgradeActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		if (activity.upgradeInfo.isForceUpdate) {
			AppExitReceiver.exitApp(activity);
		}
	}
}
