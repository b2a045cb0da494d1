/*
 * When the list's last item comes into view, shows the footer spinner and requests the next shelf
 * page as a load-more call. Nothing loads during a pull-to-refresh or while recommendShown is set,
 * which happens when the shelf holds five or fewer books.
 */
package com.bravedor.reader.uiupdate;

import android.util.Log;
import android.view.View;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

class ListEndListener implements OnLastItemVisibleListener {

    final BookShelfFragment owner;


    ListEndListener(BookShelfFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void onLastItemVisible() {

        Log.i("VVVV", "ISShow" + owner.recommendShown);
        boolean refreshing = owner.refreshListView.isRefreshing();
        if (!refreshing && !owner.recommendShown) {
            Log.i("VVVV", "VISIBLE");
            owner.loadingView.setVisibility(View.VISIBLE);
            owner.loadBooks(true, false);
        }
    }

}
