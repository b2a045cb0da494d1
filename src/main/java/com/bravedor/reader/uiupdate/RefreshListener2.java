/*
 * On pull-to-refresh, sets the shelf back to page 1 and loads with refresh true, so
 * BookListCallback2 clears the list before adding the new first page.
 */
package com.bravedor.reader.uiupdate;

import android.widget.ListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class RefreshListener2 implements OnRefreshListener<ListView> {


    final BookShelfFragment owner;


    RefreshListener2(BookShelfFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        owner.pageIndex = 1;
        owner.loadBooks(false, true);
    }

}
