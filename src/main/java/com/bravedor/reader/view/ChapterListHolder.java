/*
 * Fills a chapter row and attaches the adapter's shared click listener to it.
 */
package com.bravedor.reader.view;

import android.view.View;
import android.widget.TextView;

import com.quwang.readToday.R;
import com.bravedor.reader.model.BookChapter;

class ChapterListHolder extends BaseViewHolder<BookChapter> {
    final ChapterListAdapter adapter;
    final TextView titleView;
    final View vipView;

    ChapterListHolder(ChapterListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        titleView = findView(R.id.chapterlist_title);
        vipView = findView(R.id.chapterlist_vip);
        // Attached once when the row is created; which chapter a click refers to comes from the
        // tag set in bind.
        view.setOnClickListener(adapter.rowClickListener);
    }

    @Override
    public void bind(BookChapter chapter) {
        // Set on every bind so a recycled row hands the click listener its current chapter, not
        // the one it showed before.
        itemView.setTag(chapter);
        titleView.setText(chapter.Title);
        // The selected chapter gets the highlight colour, every other chapter the normal text
        // colour.
        titleView.setTextColor(chapter.id == adapter.selectedChapterId ? 0xFFFF7043 : 0xFF333333);
        vipView.setVisibility(chapter.isVip ? View.VISIBLE : View.GONE);
    }
}
