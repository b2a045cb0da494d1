package com.bravedor.reader.uiupdate;

class DashangRefreshListener implements com.a.a.a.l {
    final DashangFragment owner;

    DashangRefreshListener(DashangFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(com.a.a.a.e refreshView) {
        // Any pull refresh restarts from page 1 and replaces the list.
        owner.refresh();
    }
}
