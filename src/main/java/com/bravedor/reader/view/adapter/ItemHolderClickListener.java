/*
 * Set on each row's root view by ListAdapter. It passes the holder itself, so the position is read
 * when the click happens, not when the row was created.
 */
package com.bravedor.reader.view.adapter;

import android.view.View;

class ItemHolderClickListener implements View.OnClickListener {
    final ListAdapter<?> adapter;
    final ItemHolder holder;

    ItemHolderClickListener(ListAdapter<?> adapter, ItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.onItemClick(holder);
    }
}
