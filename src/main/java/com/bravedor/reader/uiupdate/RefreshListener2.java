package com.bravedor.reader.uiupdate;

import android.widget.ListView;

class RefreshListener2 implements com.a.a.a.l<ListView> {


    final BookShelfFragment owner;


    RefreshListener2(BookShelfFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void a(com.a.a.a.e<ListView> refreshView) {
        // Pull refresh starts again from page 1 and replaces the list.
        owner.pageIndex = 1;
        owner.loadBooks(false, true);
    }

}
