/*
 * List adapter for a book's comment topics. Each row uses item_comment and gets a
 * CommentViewHolder that draws on the fragment's spans, text formatter and click handlers.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;
import android.view.View;

import com.quwang.readToday.R;
import com.bravedor.reader.model.Topic;
import com.bravedor.reader.view.BaseListAdapter;
import com.bravedor.reader.view.BaseViewHolder;

class CommentAdapter extends BaseListAdapter<Topic> {
    final CommentFragment fragment;

    public CommentAdapter(CommentFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override public int getItemLayoutId() {
        return R.layout.item_comment;
    }

    @Override public BaseViewHolder<Topic> createViewHolder(View layout) {
        return new CommentViewHolder(fragment, layout);
    }
}
