/*
 * Binds one chapter row in DingyueMoreActivity's list. It shows the title and last-update text,
 * and a tick image chosen from the activity's chapterSelected flag at the same position.
 */
package com.bravedor.reader.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quwang.readToday.R;
import com.bravedor.reader.model.BookChapter;
import com.bravedor.reader.view.BaseViewHolder;

class ChapterViewHolder extends BaseViewHolder<BookChapter> {
    final DingyueMoreActivity activity;
    private TextView titleView;
    private TextView timeView;
    private ImageView selectView;

    public ChapterViewHolder(DingyueMoreActivity activity, View convertView) {
        super(convertView);
        this.activity = activity;
        titleView = findView(R.id.tvtitle);
        timeView = findView(R.id.tvtime);
        selectView = findView(R.id.ivselect);
    }

    /**
     * Left empty, because the tick needs the row index and only the position-aware bind below
     * receives it.
     */
    @Override
    public void bind(BookChapter data) {

    }

    @Override
    public void bind(int position, BookChapter data) {
        super.bind(position, data);

        titleView.setText(data.Title);
        timeView.setText(data.lastUpdate);
        // chapterSelected must be at least as long as the chapter list, or get throws.
        int resid = activity.chapterSelected.get(position) ? R.drawable.cb_checked : R.drawable.cb_normal;
        selectView.setImageResource(resid);
    }
}
