package com.a.a.a;

/** Stand-in for Android-PullToRefresh's OnLastItemVisibleListener: a() = onLastItemVisible. */
public interface j {
    void a();
}
