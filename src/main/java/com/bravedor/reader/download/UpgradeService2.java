/*
 * Started service that looks up an update descriptor for this build's channel, opens
 * UpgradeActivity when a newer version is offered, and downloads the APK with a progress
 * notification. Control enters through onStartCommand. A start from the failure notification with
 * upgradeInfo already held goes straight to downloadApk and an ApkDownloadCallback2. Any other
 * start goes through checkAndUpdate to fetchUpgradeInfo and an UpgradeCheckCallback2. Both
 * callbacks receive this service and can reach its package-private state and helpers. upgradeInfo,
 * apkFile, downloading and checking are never assigned inside this class.
 */
package com.bravedor.reader.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.quwang.readToday.R;
import com.bravedor.reader.api.ApiClient;
import com.bravedor.reader.api.ImageUrls;
import com.bravedor.reader.app.ui.UpgradeActivity;
import com.bravedor.reader.util.CommonUtils;
import com.bravedor.reader.util.UrlUtil;
import com.bravedor.reader.model.UpgradeInfo;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class UpgradeService2 extends Service {

    /**
     * Package-private and static. The channel suffix is added once and stays for later instances
     * in the same process, and code in this package can read or replace it.
     */
    static String updateUrl = "http://update.example/client/update";

    private RequestHandle updateTask;

    boolean downloading = false;
    boolean checking = false;
    private boolean forceShow = false;
    private boolean fromNotification = false;
    /**
     * Shared id: the failure notification replaces the progress one, and the same value is the
     * request code of both PendingIntents.
     */
    private int notificationId = 20141231;

    UpgradeInfo upgradeInfo;

    private AsyncHttpClient downloader = ImageUrls.getClient();
    private NotificationCompat.Builder notificationBuilder;

    File apkFile;

    long progress = 0;

    public UpgradeService2() {
    }

    /**
     * On the first call the builder takes its ticker and title from upgradeInfo, which must be
     * non-null then. The percentage uses integer math: value 750 of max 3000 shows 25%. At value
     * == max the tap intent becomes ACTION_VIEW on apkFile as a package archive; earlier taps
     * carry an empty intent.
     */
    final void updateNotification(int max, int value) {
        if (notificationBuilder == null) {
            notificationBuilder = new NotificationCompat.Builder(this);
            notificationBuilder.setSmallIcon(R.drawable.ic_launcher).setTicker(upgradeInfo.title)
                    .setContentTitle(upgradeInfo.title);
        }
        Intent intent;
        if (value == max) {
            Uri uri = Uri.fromFile(apkFile);
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(uri,
                    "application/vnd.android.package-archive");
            notificationBuilder.setContentText("下载完成，点击安装");
        } else {
            intent = new Intent();
        }

        PendingIntent contentIntent = PendingIntent.getActivity(
                this, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        notificationBuilder.setProgress(max, value, false)
                .setContentInfo(value * 100 / max + "%")
                .setContentIntent(contentIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH);

        Notification notification = notificationBuilder.build();
        // Keeps clear-all from dismissing this notification, including the finished-download
        // version.
        notification.flags = Notification.FLAG_NO_CLEAR;

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(notificationId, notification);
    }

    /**
     * Starts nothing when checkStorage reports too little space. The new request handle replaces
     * updateTask, so onDestroy cancels it.
     */
    private void downloadApk(File apkFile) {
        if (checkStorage()) {
            ApkDownloadCallback2 callback = new ApkDownloadCallback2(this, apkFile);
            updateTask = downloader.get(ApiClient.resolveHost(upgradeInfo.apkUrl), callback);
        }
    }

    private boolean checkStorage() {
        boolean enoughSpace = CommonUtils.hasStorageSpace();
        if (!enoughSpace) {
            CommonUtils.showToast(this, R.string.no_external_storage_space);
        }
        return enoughSpace;
    }

    private void checkAndUpdate() {
        // The storage check runs first, so the no-space toast appears even when a check or
        // download is already flagged.
        if (!(checkStorage()) || downloading || checking) {
            return;
        }
        fetchUpgradeInfo();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        ImageUrls.cancelTasks(updateTask);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // Missing extras default to false. A null intent from a sticky restart leaves both
            // flags as they were.
            fromNotification = intent.getBooleanExtra("EXTRA_DATA", false);
            forceShow = intent.getBooleanExtra("EXTRA_BOOLEAN", false);
        }

        if (upgradeInfo != null && fromNotification) {
            downloadApk(getApkFile());
        } else {
            checkAndUpdate();
        }
        return START_STICKY;
    }

    private void fetchUpgradeInfo() {

        String channelId = getString(R.string.channel_id);
        // Channel "1" gets base + .json, and any other channel gets base + _<channel>.json, e.g.
        // channel "3" gives base_3.json. Because updateUrl is static, the indexOf test stops
        // repeat calls from stacking suffixes.
        if(!"1".equals(channelId)){
            if(updateUrl.indexOf(".json")==-1){
                updateUrl = updateUrl+"_"+channelId+".json";
            }
        }else{
            if(updateUrl.indexOf(".json")==-1){
                updateUrl = updateUrl+".json";
            }
        }

        updateTask = downloader.get(ApiClient.resolveHost(updateUrl), new UpgradeCheckCallback2(this));
    }

    final boolean isApkValid(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // Requires a parseable archive with this app's package name, a versionCode not below
        // upgradeInfo.versionCode, and signatures matching the installed app.
        return info != null && getPackageName().equals(info.packageName)
                && info.versionCode >= upgradeInfo.versionCode && hasSameSignatures(info);
    }

    private boolean hasSameSignatures(PackageInfo archive) {
        try {
            PackageInfo installed = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Set equality ignores order. Empty or missing archive signatures, or failing to look
            // up the installed package, return false.
            return archive.signatures != null && archive.signatures.length > 0
                    && installed.signatures != null
                    && new HashSet<>(Arrays.asList(archive.signatures)).equals(new HashSet<>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    final void installApk(File apk) {
        CommonUtils.installApk(this, apk);
    }

    final void showUpgradeIfNeeded() {
        // With forceShow the activity opens regardless of version, and upgradeInfo may then be
        // null in the extra. Otherwise the offered versionCode must exceed the installed one.
        if (forceShow) {
            showUpgradeActivity();
        } else if (upgradeInfo != null && upgradeInfo.versionCode > CommonUtils.getVersionCode(this)) {
            showUpgradeActivity();
        }
    }

    private void showUpgradeActivity() {
        Intent intent = new Intent(this, UpgradeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("EXTRA_DATA", upgradeInfo);
        startActivity(intent);
    }

    private File getApkFile() {
        // Creates the public Downloads directory if missing and names the file from the APK URL.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        dir.mkdirs();
        return new File(dir, UrlUtil.getFileName(upgradeInfo.apkUrl));
    }


    final void showDownloadFailed() {
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
        notificationBuilder.setSmallIcon(R.drawable.ic_launcher).setTicker("下载失败，请重新下载")
                .setContentTitle("下载失败，请重新下载");
        // The tap starts this service again with EXTRA_DATA true, which onStartCommand reads as a
        // retry of the download. FLAG_NO_CLEAR is not set here, so the user can dismiss it.
        Intent intent = new Intent(this, UpgradeService2.class);
        intent.putExtra("EXTRA_DATA", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getService(this, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        notificationBuilder.setContentIntent(contentIntent).setPriority(NotificationCompat.PRIORITY_HIGH);

        Notification notification = notificationBuilder.build();

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, notification);
    }
}
