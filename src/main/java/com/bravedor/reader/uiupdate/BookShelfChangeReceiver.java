/*
 * Receiver bound to one BookShelfFragment; on any shelf broadcast it writes the fragment's
 * pageIndex back to 1 and then calls loadBooks(false, true), whose two flags are defined by the
 * fragment.
 */
package com.bravedor.reader.uiupdate;

import android.content.Context;
import android.content.Intent;

import com.bravedor.reader.app.other.BookShelfReceiver;

/**
 * 书架变化（加入、移出书架）时重新加载第一页
 */
class BookShelfChangeReceiver extends BookShelfReceiver {
    final BookShelfFragment fragment;

    BookShelfChangeReceiver(BookShelfFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.pageIndex = 1;
        fragment.loadBooks(false, true);
    }
}
