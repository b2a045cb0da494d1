/*
 * Writes to Android's log under one fixed tag at four levels.
 */
package com.bravedor.reader.util;

import android.util.Log;

/**
 * 日志输出，统一使用一个 TAG
 */
public final class LogUtils {

    private static final String TAG = "reader";

    public static void debug(String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
