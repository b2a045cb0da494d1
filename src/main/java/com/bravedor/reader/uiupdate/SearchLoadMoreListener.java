package com.bravedor.reader.uiupdate;

class SearchLoadMoreListener implements com.a.a.a.j {
    final ChoiceSearchFragment owner;

    SearchLoadMoreListener(ChoiceSearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        // Ignored while the list is refreshing; otherwise requests the next page.
        if (!owner.resultList.isRefreshing()) {
            owner.search(owner.pageIndex);
        }
    }
}
