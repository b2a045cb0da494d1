/*
 * Thin wrapper that sends one custom app_start event through the StatService library using the
 * stored context.
 */
package com.bravedor.reader.util;

import android.content.Context;

/**
 * 统计（腾讯 MTA）：应用启动时上报一次启动事件，界面的进入和离开由 BaseActivity 上报
 */
public class Analytics {

    private final Context context;

    public Analytics(Context context) {
        this.context = context;
    }

    public void start() {
        com.tencent.stat.StatService.trackCustomEvent(context, "app_start");
    }
}
