/*
 * Opens the book for a tapped hot-search tag, using the id and title from the HotSearchItem that
 * renderHotSearchTags stored as the view's tag.
 */
package com.bravedor.reader.app.ui;

import android.view.View;

import com.bravedor.reader.model.HotSearchItem;

/**
* 热门搜索
*/
class HotSearchItemClickListener implements View.OnClickListener {
    final HotSearchFragment fragment;

    HotSearchItemClickListener(HotSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        HotSearchItem item = (HotSearchItem) v.getTag();
        fragment.openBook(item.id,item.booktitle);
    }
}
