package com.bravedor.reader.uiupdate;

import android.widget.ListView;

class ZengBiRefreshListener implements com.a.a.a.l<ListView> {
    final ZengBiFragment fragment;

    ZengBiRefreshListener(ZengBiFragment zengbifragment) {
        fragment = zengbifragment;
    }

    @Override
    public void a(com.a.a.a.e<ListView> refreshview) {
        fragment.refreshList();
    }
}
