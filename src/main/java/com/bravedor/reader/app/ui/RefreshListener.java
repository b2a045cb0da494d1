package com.bravedor.reader.app.ui;

import com.a.a.a.e;
import com.a.a.a.l;

class RefreshListener implements l {

    final BookRecordActivity owner;

    RefreshListener(BookRecordActivity owner) {
        this.owner = owner;
    }

    @Override
    public void a(e refreshView) {
        // A pull restarts at page 1, which replaces the listed records.
        owner.loadFirstPage();
    }
}
