/*
 * Row holder for ListAdapter. It looks up child views by id on every call instead of caching them.
 */
package com.bravedor.reader.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * RecyclerView 的行，按 id 取子视图
 */
public class ItemHolder extends RecyclerView.ViewHolder {

    public ItemHolder(View itemView) {
        super(itemView);
    }

    /**
     * The view with this id must be a TextView, or the cast throws ClassCastException.
     */
    public void setText(int id, CharSequence text) {
        ((TextView) itemView.findViewById(id)).setText(text);
    }

    /**
     * Returns a plain View. Callers cast it to the image type they expect.
     */
    public View getImage(int id) {
        return itemView.findViewById(id);
    }
}
