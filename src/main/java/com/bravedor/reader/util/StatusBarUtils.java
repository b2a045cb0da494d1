/*
 * Sets the status bar colour and whether the activity's content leaves room for system bars.
 */
package com.bravedor.reader.util;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色与内容是否避开状态栏
 */
public final class StatusBarUtils {

    /**
     * @param fitWindows 内容是否留出系统栏的位置
     * @param colorRes   状态栏颜色，0 为不改变
     */
    public static void setupStatusBar(Window window, Activity activity, boolean fitWindows, int colorRes) {
        // setStatusBarColor exists only from API 21, and the colour is drawn only after the window
        // takes over drawing the system bar background.
        if (colorRes != 0 && Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        }
        // This runs on every API level and whatever colorRes is, so fitWindows always takes
        // effect.
        activity.findViewById(android.R.id.content).setFitsSystemWindows(fitWindows);
    }
}
