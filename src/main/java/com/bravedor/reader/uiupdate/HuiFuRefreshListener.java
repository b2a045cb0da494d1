package com.bravedor.reader.uiupdate;

class HuiFuRefreshListener implements com.a.a.a.l {
    final HuiFuFragment owner;

    HuiFuRefreshListener(HuiFuFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(com.a.a.a.e refreshView) {
        // Any pull refresh restarts from page 1 and replaces the list.
        owner.refresh();
    }
}
