package com.bravedor.reader.uiupdate;

import android.widget.ListView;

class ZengBiRefreshListener implements com.a.a.a.l<ListView> {
    final ZengBiFragment fragment;

    ZengBiRefreshListener(ZengBiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(com.a.a.a.e<ListView> refreshView) {
        fragment.refreshList();
    }
}
