/*
 * List adapter over BookChapter rows for DingyueMoreActivity. Each row uses the item_dingyue
 * layout and gets a ChapterViewHolder that keeps a reference to the same activity, so every row
 * can read the activity's selection flags for its own position.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;
import android.view.View;

import com.quwang.readToday.R;
import com.bravedor.reader.model.BookChapter;
import com.bravedor.reader.view.BaseListAdapter;
import com.bravedor.reader.view.BaseViewHolder;

class ChapterAdapter extends BaseListAdapter<BookChapter> {
    final DingyueMoreActivity activity;

    public ChapterAdapter(DingyueMoreActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_dingyue;
    }

    @Override
    public BaseViewHolder<BookChapter> createViewHolder(View convertView) {
        // Each holder reads chapterSelected from the shared activity by row position.
        return new ChapterViewHolder(activity, convertView);
    }
}
