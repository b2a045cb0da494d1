/*
 * Reuses the book list adapter for ranking lists. It swaps in RankBookHolder rows, which read
 * rankType while binding to pick the statistic each row shows.
 */
package com.bravedor.reader.view;

import android.content.Context;
import android.view.View;

import com.bravedor.reader.db.SBook;

/**
 * 排行榜列表：书籍行前加名次，按榜单类型显示点击、推荐、收藏或更新时间
 */
public class RankBookAdapter extends BookListAdapter {

    int rankType;

    public RankBookAdapter(Context context) {
        super(context);
    }

    /**
     * @param rankType 0 点击榜，1 推荐榜，2 收藏榜，3 更新榜（book/top 的类型）
     */
    public void setRankType(int rankType) {
        this.rankType = rankType;
        // Rebinds the visible rows so their info text switches to the new statistic at once.
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder<SBook> createViewHolder(View view) {
        return new RankBookHolder(this, view);
    }
}
