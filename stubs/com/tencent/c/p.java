package com.tencent.c;

import android.content.Context;

/** Stand-in for Tencent MTA StatService (analytics): nothing is reported, so the calls do nothing. */
public class p {
    /** onResume */
    public static void a(Context context) {
    }

    /** onPause */
    public static void b(Context context) {
    }

    /** trackCustomEvent */
    public static void a(Context context, String event, String... args) {
    }
}
