package com.bravedor.reader.app.ui.newui;

class LoadMoreListener2 implements com.a.a.a.j {
    final BookCommentsFragment owner;

    LoadMoreListener2(BookCommentsFragment bookCommentsFragment) {
        this.owner = bookCommentsFragment;
    }

    @Override
    public void a() {
        if (!this.owner.listView.isRefreshing()) {
            this.owner.loadComments(this.owner.page);
        }
    }
}
