/*
 * Forwards a pull-to-refresh on the guide list to BookGuideFragment.resetAndLoad, which sets page
 * back to 1 and loads it, using the offline cache when needed.
 */
package com.bravedor.reader.app.ui.newui;

import android.widget.ListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class RefreshListener3 implements OnRefreshListener<ListView> {
    final BookGuideFragment fragment;

    RefreshListener3(BookGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.resetAndLoad();
    }
}
