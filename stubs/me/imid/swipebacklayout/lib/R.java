package me.imid.swipebacklayout.lib;

/** Stand-in for the SwipeBackLayout library's R: its layout lives in the app's res/layout. */
public final class R {
    public static final class layout {
        public static final int swipeback_layout = com.quwang.readToday.R.layout.swipeback_layout;
    }
}
