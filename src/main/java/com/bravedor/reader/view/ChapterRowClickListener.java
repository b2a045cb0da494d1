/*
 * Forwards row clicks to the adapter's chapter listener.
 */
package com.bravedor.reader.view;

import android.view.View;

class ChapterRowClickListener implements View.OnClickListener {
    final ChapterListAdapter adapter;

    ChapterRowClickListener(ChapterListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Clicks before a listener is set are ignored.
        if (adapter.chapterClickListener != null) {
            adapter.chapterClickListener.onItemClick(v);
        }
    }
}
