/*
 * Reloads ZengBiFragment's list when the user pulls to refresh; ZengBiCallback.onFinish stops the
 * refresh indicator once the request completes.
 */
package com.bravedor.reader.uiupdate;

import android.widget.ListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class ZengBiRefreshListener implements OnRefreshListener<ListView> {
    final ZengBiFragment fragment;

    ZengBiRefreshListener(ZengBiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.refreshList();
    }
}
