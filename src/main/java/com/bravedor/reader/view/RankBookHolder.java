/*
 * Binds one ranking row: the base book row, plus a visible rank number and an info line chosen by
 * the owning adapter's rankType.
 */
package com.bravedor.reader.view;

import android.view.View;

import com.bravedor.reader.db.SBook;
import com.bravedor.reader.util.TimeFormatter;

class RankBookHolder extends BookListHolder {
    final RankBookAdapter adapter;

    RankBookHolder(RankBookAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // The rank view is turned on here, because only this holder fills it.
        rankView.setVisibility(View.VISIBLE);
    }

    @Override
    public void bind(int position, SBook book) {
        super.bind(position, book);
        // position is zero-based, so the first row shows 1.
        rankView.setText(String.valueOf(position + 1));
        switch (adapter.rankType) {
        case 0:
            infoView.setText("点击 " + book.getMhits());
            break;
        case 1:
            infoView.setText("推荐 " + book.getMrecomm());
            break;
        case 2:
            infoView.setText("收藏 " + book.getSaveNumber());
            break;
        // Every rankType other than 0, 1 or 2 lands here, including 3.
        default:
            infoView.setText("更新 " + TimeFormatter.format(book.getLastUpdateTime()));
            break;
        }
    }
}
