package com.bravedor.reader.app.ui.newui;

import com.bravedor.reader.util.LogUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

class LastItemVisibleListener implements OnLastItemVisibleListener {
    final BookGuideFragment fragment;

    LastItemVisibleListener(BookGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
        // Loads the current page when the end shows, unless the list is refreshing.
        if (!fragment.listView.isRefreshing()) {
            LogUtils.debug("OnLastItemVisibleListener");
            fragment.loadGuides();
        }
    }
}
