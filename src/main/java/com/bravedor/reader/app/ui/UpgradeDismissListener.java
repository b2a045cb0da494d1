/*
 * Finishes UpgradeActivity whenever the dialog this listener is attached to is dismissed, by any
 * means.
 */
package com.bravedor.reader.app.ui;

import android.content.DialogInterface;

class UpgradeDismissListener implements DialogInterface.OnDismissListener {
    final UpgradeActivity activity;

    UpgradeDismissListener(UpgradeActivity upgradeActivity) {
        activity = upgradeActivity;
    }

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.finish();
	}
}
