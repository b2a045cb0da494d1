package com.bravedor.reader.app.ui.newui;

import com.bravedor.reader.util.LogUtils;

class LastItemVisibleListener implements com.a.a.a.j {
    final BookGuideFragment fragment;

    LastItemVisibleListener(BookGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        // Loads the current page when the end shows, unless the list is refreshing.
        if (!fragment.listView.isRefreshing()) {
            LogUtils.debug("OnLastItemVisibleListener");
            fragment.loadGuides();
        }
    }
}
