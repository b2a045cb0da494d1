/*
 * Keeps the reader's day/night choice. The constructor reads it from the private reader_settings
 * preferences, and each toggle writes it back. theme always points at one of two shared
 * ReaderTheme instances that matches nightMode.
 */
package com.bravedor.reader.view;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 阅读设置：日间/夜间模式，保存在 SharedPreferences
 */
public class ReaderSettings {

    /**
     * Shared instances, so every caller gets the same theme object for the same mode.
     */
    private static final ReaderTheme DAY = new ReaderTheme(0xFFF3EBD6, 0xFF3A3326, false);
    private static final ReaderTheme NIGHT = new ReaderTheme(0xFF1A1A1A, 0xFF6B6B6B, true);

    private final SharedPreferences preferences;
    public boolean nightMode;
    public ReaderTheme theme;

    public ReaderSettings(Context context) {
        preferences = context.getSharedPreferences("reader_settings", Context.MODE_PRIVATE);
        nightMode = preferences.getBoolean("night_mode", false);
        theme = nightMode ? NIGHT : DAY;
    }

    /**
     * @return 切换后是否为夜间模式
     */
    public boolean toggleNightMode() {
        nightMode = !nightMode;
        theme = nightMode ? NIGHT : DAY;
        // apply writes in the background, so the fields above have already changed before the
        // preference reaches disk.
        preferences.edit().putBoolean("night_mode", nightMode).apply();
        return nightMode;
    }
}
