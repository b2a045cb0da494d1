package com.bravedor.reader.app.ui;

class CommentLoadMoreListener implements com.a.a.a.j {

    final CommentFragment fragment;

    CommentLoadMoreListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Ignored during pull-to-refresh, so no later page is requested mid-reload.
     */
    @Override public void a() {
        if (!fragment.listView.isRefreshing()) {
            fragment.loadPage(fragment.page);
        }
    }
}
