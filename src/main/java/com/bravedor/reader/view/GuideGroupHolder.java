/*
 * Fills one group row: a header taken from the group's first guide, then one inflated child view
 * per guide.
 */
package com.bravedor.reader.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quwang.readToday.R;
import com.bravedor.reader.model.Guide;

import java.util.ArrayList;

class GuideGroupHolder extends BaseViewHolder<ArrayList<Guide>> {
    final TextView groupView;
    final TextView dateView;
    final ViewGroup itemsView;

    GuideGroupHolder(View view) {
        super(view);
        groupView = findView(R.id.guide_group);
        dateView = findView(R.id.guide_date);
        itemsView = findView(R.id.guide_items);
    }

    @Override
    public void bind(ArrayList<Guide> group) {
        // Group name and push time both come from the first guide, and an empty group shows both
        // as blank.
        groupView.setText(group.isEmpty() ? "" : group.get(0).getGroupName());
        dateView.setText(group.isEmpty() ? "" : group.get(0).getPushTime());
        // Recycled rows still hold the previous group's children, so they are cleared before the
        // new ones are added.
        itemsView.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
        for (Guide guide : group) {
            // Children are inflated anew on every bind, with the container as parent so the layout
            // parameters are right, but not attached until addView.
            View item = inflater.inflate(R.layout.item_guide2, itemsView, false);
            ((TextView) item.findViewById(R.id.title1)).setText(guide.getBooktitle());
            ((TextView) item.findViewById(R.id.text0)).setText(guide.getInfo());
            loadImage(guide.getPicUrl(), (ImageView) item.findViewById(R.id.img0));
            itemsView.addView(item);
        }
    }
}
