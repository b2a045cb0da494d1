/*
 * Lists Topic comments using the item_comment row layout, leaving data handling to
 * CommentListAdapter2 and making each row a CommentViewHolder. It receives two fragments: fragment
 * goes to the base class, while outer is passed to each holder.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.quwang.readToday.R;
import com.bravedor.reader.app.ui.base.BaseActivity;
import com.bravedor.reader.download.DownloadManager;
import com.bravedor.reader.model.Topic;
import com.bravedor.reader.view.BaseViewHolder;

public class CommentListAdapter extends CommentListAdapter2<Topic> {
    final BookCommentsFragment outer;

    public CommentListAdapter(BookCommentsFragment outer, BookCommentsFragment fragment, Context context, BaseActivity navigator, Bundle extras, DownloadManager downloadManager) {
        super(fragment, context, navigator, extras, downloadManager);
        this.outer = outer;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_comment;
    }

    @Override
    public BaseViewHolder<Topic> createHolder(View view) {
        return new CommentViewHolder(outer, view);
    }
}
