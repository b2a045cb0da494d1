/*
 * Upgrade prompt screen driven by an UpgradeInfo passed in the launching intent. On its first
 * resume it compares the offered versionCode with the installed one. It then shows either an
 * install dialog or an up-to-date dialog, and both dialogs share one dismiss listener. The helpers
 * that locate the downloaded apk, check that it matches this app and install it are
 * package-visible, so the listener classes constructed with this activity can call them.
 */
package com.bravedor.reader.app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;

import com.quwang.readToday.R;
import com.bravedor.reader.model.UpgradeInfo;
import com.bravedor.reader.util.CommonUtils;
import com.bravedor.reader.util.UrlUtil;

import java.io.File;
import java.util.Arrays;

public class UpgradeActivity extends Activity {
    UpgradeInfo upgradeInfo;
    /**
     * Set on the first resume so that later resumes of this instance do not show a dialog again.
     */
    private boolean versionChecked = false;
    private DialogInterface.OnDismissListener dismissListener = new UpgradeDismissListener(this);

    private int getCurrentVersionCode() {
        return CommonUtils.getVersionCode(this);
    }

    //判断本地缓存中是否有最新版本apk
    final boolean isDownloadedApkValid(File apkFile) {
        // A cached file qualifies only if it parses as a package with this app's name, carries the
        // installed app's signatures, and is not older than the offered version. An offer of 42
        // accepts a file with 42 or 43 and rejects 41.
        boolean isOk = false;
        PackageManager packageManager = getPackageManager();
        String filePath = apkFile.getAbsolutePath();

        //获取包的信息，判断包名、签名与当前应用一致，且版本是否已经过时
        PackageInfo packageInfo = packageManager.getPackageArchiveInfo(filePath, PackageManager.GET_SIGNATURES);
        // getPackageArchiveInfo returns null for a file it cannot parse as a package, which makes
        // the check fail.
        if (packageInfo != null && getPackageName().equals(packageInfo.packageName)
                && hasSameSignatures(packageManager, packageInfo)) {
            isOk = packageInfo.versionCode >= upgradeInfo.versionCode;
        }
        return isOk;
    }

    private boolean hasSameSignatures(PackageManager packageManager, PackageInfo archiveInfo) {
        // An archive with no signatures is rejected here, because an empty array would otherwise
        // compare equal to an empty installed set.
        if (archiveInfo.signatures == null || archiveInfo.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installedInfo = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the two signature arrays element by element, in order.
            return Arrays.equals(installedInfo.signatures, archiveInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // A NameNotFoundException also counts as a mismatch.
            return false;
        }
    }

    //显示新版本更新提示
    private void showUpgradeDialog() {
        android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(this)
                .setTitle(upgradeInfo.title)
                .setMessage(upgradeInfo.content)
                .setPositiveButton("安装", new UpgradeInstallListener(this))
                .setNegativeButton("取消", new ForceUpdateExitListener(this))
                .create();
        dialog.setOnDismissListener(dismissListener);
        // MATCH_PARENT width and WRAP_CONTENT height give a full-width dialog at the bottom of the
        // screen.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // The window attributes are edited before show(), so the bottom gravity and slide
        // animation apply when the dialog first appears.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.DialogAnimation_SlideUp;
        dialog.show();
    }

    final void installApk(File apkFile) {
        CommonUtils.installApk(this, apkFile);
    }

    //显示当前版本是最新版消息
    private void showNoUpgradeDialog() {
        android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(this)
                .setMessage("当前已经是最新版本")
                .setPositiveButton("确定", new UpgradeCancelListener(this))
                .create();
        dialog.setOnDismissListener(dismissListener);
        dialog.show();
    }

    final File getApkFile() {
        File dirFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // mkdirs creates the public Downloads directory if needed; the file name comes from
        // UrlUtil.getFileName applied to apkUrl.
        dirFile.mkdirs();
        return new File(dirFile, UrlUtil.getFileName(upgradeInfo.apkUrl));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // upgradeInfo must be present under EXTRA_DATA, because onResume reads its versionCode
        // without a null check.
        upgradeInfo = (UpgradeInfo) getIntent().getSerializableExtra("EXTRA_DATA");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!versionChecked) {
            versionChecked = true;
            // Equal versions count as up to date. Only a strictly higher offered code, such as 42
            // over an installed 41, shows the install dialog.
            if (upgradeInfo.versionCode > getCurrentVersionCode()) {
                showUpgradeDialog();
            } else {
                //当前版本是最新版本
                showNoUpgradeDialog();
                Log.i("VVVV","===showNoUpgradeDialog==");
            }
        }
    }
}
