/*
 * Forwards the adapter's refresh callback to GuideFragment.refresh, which requests the page
 * currently held in the fragment's page field.
 */
package com.bravedor.reader.app.ui.newui;

import com.bravedor.reader.callback.RefreshListener;

class GuideRefreshListener implements RefreshListener {
    final GuideFragment fragment;

    GuideRefreshListener(final GuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refresh();
    }
}
