/*
 * Connects the book-shelf broadcast to BrowsingHistoryFragment, so adding or removing a shelf book
 * reloads the history list.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Context;
import android.content.Intent;

import com.bravedor.reader.app.other.BookShelfReceiver;

/**
 * 书架变化时重新加载浏览记录
 */
class HistoryReceiver extends BookShelfReceiver {
    final BrowsingHistoryFragment fragment;

    HistoryReceiver(BrowsingHistoryFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent is ignored; every notice triggers loadHistory(false).
        fragment.loadHistory(false);
    }
}
