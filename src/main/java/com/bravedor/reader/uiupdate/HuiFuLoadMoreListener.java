package com.bravedor.reader.uiupdate;

class HuiFuLoadMoreListener implements com.a.a.a.j {
    final HuiFuFragment owner;

    HuiFuLoadMoreListener(HuiFuFragment owner) {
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
