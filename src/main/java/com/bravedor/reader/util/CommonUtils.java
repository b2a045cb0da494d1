/*
 * Stateless static helpers grouped by concern; the only thing they store is text in the settings
 * preferences file. The text and collection checks treat null as empty, the parsers return 0
 * instead of throwing on bad input, and the update helpers pair a free-space check with an install
 * intent for a downloaded apk.
 */
package com.bravedor.reader.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.io.File;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Locale;

/**
 * 常用工具：文本、网络、提示、设置、版本、安装包、键盘
 */
public final class CommonUtils {

    private static final String PREFS = "settings";
    /** 下载安装包前要求外部存储至少剩余的空间 */
    private static final long MIN_STORAGE_SPACE = 10L * 1024 * 1024;

    public static boolean isEmpty(CharSequence text) {
        // Null counts as empty; text made only of whitespace does not, unlike with isBlank.
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /** null 或只有空白字符 */
    public static boolean isBlank(String text) {
        // For example, three spaces give true here but false from isEmpty.
        return text == null || text.trim().length() == 0;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network this is null, which is reported as unavailable.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showToast(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /** 创建并显示一个可取消的进度框 */
    public static ProgressDialog showProgressDialog(Context context, String title, String message) {
        // Indeterminate and cancelable; the caller must dismiss the returned dialog.
        return ProgressDialog.show(context, title, message, true, true);
    }

    /** 没有保存过时为 null */
    public static String loadString(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void saveString(Context context, String key, String value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 request only the basic package fields.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // 本应用的包名总能找到
            throw new IllegalStateException(e);
        }
    }

    public static int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    /** 外部存储已挂载且剩余空间足够 */
    public static boolean hasStorageSpace() {
        // Both conditions must hold: unmounted storage returns false before free space is checked,
        // and the space must exceed 10 MB, not merely equal it.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && Environment.getExternalStorageDirectory().getUsableSpace() > MIN_STORAGE_SPACE;
    }

    /** 打开系统安装界面 */
    public static void installApk(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Uri.fromFile gives a file URI, and the package-archive type makes the system installer
        // handle it.
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /** 不是整数时为 0 */
    public static int parseInt(String text) {
        try {
            // The text is trimmed first, so " 42 " gives 42; null, "4.5", "abc" or a value past
            // the int range throw inside and give 0.
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** 服务器时间 yyyy-MM-dd HH:mm:ss 转毫秒，无法解析时为 0 */
    public static long parseTime(String time) {
        if (isEmpty(time)) {
            return 0;
        }
        try {
            // A fresh SimpleDateFormat on each call avoids sharing that non-thread-safe class; the
            // text is read in the device's default time zone.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** 积分：去掉多余的小数位，null 为 0 */
    public static String formatIntegration(Double integration) {
        // The pattern 0.## drops trailing zeros: 12.50 gives 12.5, 3.0 gives 3 and 1.236 gives
        // 1.24.
        return new DecimalFormat("0.##").format(integration == null ? 0 : integration);
    }

    public static Point getScreenSize(Context context) {
        Point size = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(size);
        return size;
    }

    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the view's window token, so the view must be attached to a window.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftInput(View view) {
        // Focus is requested first because the input method shows only for the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hidePanel(View... views) {
        for (View view : views) {
            // GONE removes the views from the layout, not just from sight.
            view.setVisibility(View.GONE);
        }
    }

    public static void showViews(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
