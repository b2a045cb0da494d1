package cn.jpush.android.api;

import android.content.Context;

/** Stand-in for the JPush push SDK: there is no push service here, so both calls do nothing. */
public class JPushInterface {
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }
}
