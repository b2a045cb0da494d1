package com.bravedor.reader.uiupdate;

class DashangLoadMoreListener implements com.a.a.a.j {
    final DashangFragment owner;

    DashangLoadMoreListener(DashangFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        // Ignored while refreshing; otherwise loads the next page.
        if (!owner.listView.isRefreshing()) {
            owner.loadPage(owner.pageIndex);
        }
    }
}
