/*
 * Delegates count, items and ids to the wrapped adapter and keeps a single open position. getView
 * marks the open row's expandable area visible and hides every other row's. It also binds a toggle
 * click listener for that row's position.
 */
package com.bravedor.reader.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import com.quwang.readToday.R;
import com.bravedor.reader.view.WrappedAdapterAware;

/**
 * RefreshSlideListView 的包装适配器：记住展开的行，给每行的展开按钮接上点击
 */
class SlideExpandAdapter extends BaseAdapter {
    final ListAdapter adapter;
    private int openPosition = -1;

    /**
     * The wrapped adapter must implement WrappedAdapterAware, or the cast throws. Registering lets
     * it reach this wrapper when its data changes.
     */
    SlideExpandAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        ((WrappedAdapterAware) adapter).setWrappedAdapter(this);
    }

    final void setOpenPosition(int position) {
        openPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Reopening the open row closes it; any other row replaces it. With row 2 open, toggle(2)
     * gives -1 and toggle(5) gives 5.
     */
    final void toggle(int position) {
        setOpenPosition(openPosition == position ? -1 : position);
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = adapter.getView(position, convertView, parent);
        // Recycled rows carry their old visibility and listener. Both are therefore reset on every
        // call, for the row's current position.
        view.findViewById(R.id.expandable).setVisibility(position == openPosition ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.expandable_toggle_button).setOnClickListener(new ExpandToggleClickListener(this, position));
        return view;
    }
}
