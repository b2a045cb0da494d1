/*
 * Binds DaShangRecord rows to the dashang_item layout and passes the owning DashangFragment to
 * every DashangViewHolder it creates.
 */
package com.bravedor.reader.uiupdate;

import android.content.Context;
import android.view.View;

import com.quwang.readToday.R;
import com.bravedor.reader.model.DaShangRecord;
import com.bravedor.reader.view.BaseListAdapter;
import com.bravedor.reader.view.BaseViewHolder;

class DashangAdapter extends BaseListAdapter<DaShangRecord> {
    final DashangFragment owner;

    public DashangAdapter(DashangFragment owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.dashang_item;
    }

    @Override
    public BaseViewHolder<DaShangRecord> createViewHolder(View view) {
        return new DashangViewHolder(owner, view);
    }
}
