/*
 * Adapter for the reader's chapter list. It shares one click listener across every row and keeps
 * the selected chapter id that holders compare against when they bind.
 */
package com.bravedor.reader.view;

import android.content.Context;
import android.view.View;

import com.quwang.readToday.R;
import com.bravedor.reader.model.BookChapter;

/**
 * 阅读器目录：章节标题和 VIP 标记，当前章节高亮，点击行时行的 tag 是该章节
 */
public class ChapterListAdapter extends BaseListAdapter<BookChapter> {

    /**
     * Read by ChapterRowClickListener on each click, so it can be set or changed after rows are
     * created.
     */
    ItemClickListener chapterClickListener;
    /**
     * Only read when a row binds, so a change shows once the list refreshes.
     */
    long selectedChapterId;
    /**
     * One instance is shared by every row; rows are told apart by the chapter stored in their tag.
     */
    final View.OnClickListener rowClickListener = new ChapterRowClickListener(this);

    public ChapterListAdapter(Context context) {
        super(context);
    }

    public void setOnChapterClickListener(ItemClickListener listener) {
        chapterClickListener = listener;
    }

    public void setSelectedChapterId(long chapterId) {
        selectedChapterId = chapterId;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.chapterlistadapter_item;
    }

    @Override
    public BaseViewHolder<BookChapter> createViewHolder(View view) {
        return new ChapterListHolder(this, view);
    }
}
