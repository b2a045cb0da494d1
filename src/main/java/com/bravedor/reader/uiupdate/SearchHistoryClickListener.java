/*
 * Re-runs a search for a tapped history entry, reading its SearchHistory from the view's tag.
 */
package com.bravedor.reader.uiupdate;

import android.util.Log;
import android.view.View;

import com.bravedor.reader.db.SearchHistory;

class SearchHistoryClickListener implements View.OnClickListener {
    final ChoiceSearchFragment owner;

    SearchHistoryClickListener(ChoiceSearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Log.i("VVVV",v.getTag()+"v.getTag()");
        String content = ((SearchHistory) v.getTag()).getName();
        // setText runs SearchTextWatcher at once, which sets owner.keyword from the new text, so
        // search(1) must follow it to search this entry and not the old input.
        owner.searchInput.setText(content);
        owner.searchInput.setSelection(content.length());
        owner.search(1);
    }
}
