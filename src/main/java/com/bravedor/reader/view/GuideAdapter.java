/*
 * Adapter for the guide list, where each row is a whole group of guides shown by GuideGroupHolder.
 */
package com.bravedor.reader.view;

import android.content.Context;
import android.view.View;

import com.quwang.readToday.R;
import com.bravedor.reader.model.Guide;

import java.util.ArrayList;

/**
 * 精选导读列表：每行一组，组名下依次是组内的导读
 */
public class GuideAdapter extends BaseListAdapter<ArrayList<Guide>> {

    public GuideAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.guideadapter_item;
    }

    @Override
    public BaseViewHolder<ArrayList<Guide>> createViewHolder(View view) {
        return new GuideGroupHolder(view);
    }
}
