/*
 * Static helpers that start the login, book detail and top-up screens and the upgrade service.
 * Every activity launch goes through start, which adds FLAG_ACTIVITY_NEW_TASK when the context is
 * not an Activity, because Android requires a new task when an activity is started from a
 * non-activity context.
 */
package com.bravedor.reader.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bravedor.reader.app.other.App;
import com.bravedor.reader.app.ui.ChargeActivity;
import com.bravedor.reader.app.ui.LoginActivity;
import com.bravedor.reader.download.UpgradeService;
import com.bravedor.reader.uiupdate.BookDetialActivity3;

/**
 * 打开常用界面：登录、书籍详情、充值，检查更新
 */
public final class BookOpener {

    /** 已登录：uid 大于 0 */
    public static boolean isLoggedIn() {
        // The uid comes from App.getUid2; 0 or a negative value means the user is not logged in.
        return App.getUid2() > 0;
    }

    public static void openLogin(Context context) {
        start(context, new Intent(context, LoginActivity.class));
    }

    public static void openBook(Context context, long bookId, String title) {
        Intent intent = new Intent(context, BookDetialActivity3.class);
        // These extra keys must match the ones BookDetialActivity3 reads.
        intent.putExtra("EXTRA_BOOK_ID", bookId);
        intent.putExtra("EXTRA_TITLE", title);
        start(context, intent);
    }

    public static void openCharge(Context context) {
        start(context, new Intent(context, ChargeActivity.class));
    }

    /**
     * @param force true 时不比较版本，直接显示升级界面
     */
    public static void checkUpdate(Context context, boolean force) {
        Intent intent = new Intent(context, UpgradeService.class);
        // The flag travels under EXTRA_BOOLEAN for UpgradeService to read.
        intent.putExtra("EXTRA_BOOLEAN", force);
        context.startService(intent);
    }

    /** 不是从界面打开时（如服务、Application）需要新任务 */
    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
