/*
 * Install button handler for the upgrade dialog. It installs the APK at getApkFile when that file
 * exists and passes isDownloadedApkValid. Otherwise it creates the file and starts UpgradeService
 * with EXTRA_DATA set to true.
 */
package com.bravedor.reader.app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.bravedor.reader.download.UpgradeService;

import java.io.File;
import java.io.IOException;

class UpgradeInstallListener implements DialogInterface.OnClickListener {
    final UpgradeActivity activity;
 
    
    UpgradeInstallListener(UpgradeActivity upgradeActivity) {
    	super();
        activity = upgradeActivity;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
        File file = activity.getApkFile();
        if (file.exists() && activity.isDownloadedApkValid(file)) {
            activity.installApk(file);
        } else {
            try {
                // createNewFile returns false without error when the file already exists, as with
                // an invalid download. An IOException is printed and the service is then not
                // started.
                file.createNewFile();
                Intent intent = new Intent(activity, UpgradeService.class);
                intent.putExtra("EXTRA_DATA", true);
                activity.startService(intent);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
	}
}
