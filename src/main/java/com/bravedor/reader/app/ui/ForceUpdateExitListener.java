package com.bravedor.reader.app.ui;

import android.content.DialogInterface;

import com.bravedor.reader.app.other.AppExitReceiver;

class ForceUpdateExitListener implements android.content.DialogInterface.OnClickListener {
	final UpgradeActivity activity;

	ForceUpdateExitListener(UpgradeActivity upgradeactivity) {
		super();
		activity = upgradeactivity;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		// Only a forced update exits the whole app. Otherwise this click does nothing here.
		if (activity.upgradeInfo.isForceUpdate) {
			AppExitReceiver.exitApp(activity);
		}
	}
}
