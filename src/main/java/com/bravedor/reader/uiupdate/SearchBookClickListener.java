/*
 * Opens the detail page of the tapped search result through ChoiceSearchFragment.openBookDetail.
 */
package com.bravedor.reader.uiupdate;

import android.view.View;
import android.widget.AdapterView;

import com.bravedor.reader.db.SBook;

class SearchBookClickListener implements AdapterView.OnItemClickListener {
    final ChoiceSearchFragment owner;

    SearchBookClickListener(ChoiceSearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // The list position is one ahead of the adapter index, so position 1 opens item 0.
        SBook book = owner.resultAdapter.getItem(position - 1);
        owner.openBookDetail(book);
    }
}
