package com.a.a.a;

import android.widget.ListView;

/** Stand-in for Android-PullToRefresh's OnRefreshListener: a(view) = onRefresh, called when a pull is released. */
public interface l<V extends ListView> {
    void a(e<V> refreshView);
}
