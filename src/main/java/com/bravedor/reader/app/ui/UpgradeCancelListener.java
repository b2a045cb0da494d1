/*
 * Dialog button handler that finishes UpgradeActivity, ignoring which button index was pressed.
 */
package com.bravedor.reader.app.ui;

import android.content.DialogInterface;

class UpgradeCancelListener implements DialogInterface.OnClickListener {
    final UpgradeActivity activity;

    UpgradeCancelListener(UpgradeActivity upgradeActivity) {
        activity = upgradeActivity;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		  activity.finish();
	}
}
