/*
 * Carries one reader colour scheme: a background colour, the text colour nested in Colors, and a
 * night flag. Instances can only be built inside this package.
 */
package com.bravedor.reader.view;

/**
 * 阅读主题：背景色、文字颜色、是否夜间
 */
public class ReaderTheme {

    public static class Colors {
        public int textColor;
    }

    public final int backgroundColor;
    public final Colors colors = new Colors();
    public final boolean nightMode;

    ReaderTheme(int backgroundColor, int textColor, boolean nightMode) {
        this.backgroundColor = backgroundColor;
        this.colors.textColor = textColor;
        this.nightMode = nightMode;
    }
}
