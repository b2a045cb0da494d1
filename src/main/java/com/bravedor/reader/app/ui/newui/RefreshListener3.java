package com.bravedor.reader.app.ui.newui;

import android.widget.ListView;

/**
 * Pull-to-refresh restarts the guide list from page 1.
 */
class RefreshListener3 implements com.a.a.a.l<ListView> {
    final BookGuideFragment fragment;

    RefreshListener3(BookGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(com.a.a.a.e<ListView> refreshView) {
        fragment.resetAndLoad();
    }
}
