package com.tencent.stat;

import android.content.Context;

/** Stand-in for Tencent MTA StatService (analytics): nothing is reported, so the calls do nothing. */
public class StatService {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void trackCustomEvent(Context context, String event, String... args) {
    }
}
