/*
 * Starts a new search from page 1 when the search box's editor action fires; ChoiceSearchFragment
 * registers it in initData.
 */
package com.bravedor.reader.uiupdate;

import com.bravedor.reader.view.ClickCallback;

class SearchEnterListener extends ClickCallback {
    final ChoiceSearchFragment owner;

    SearchEnterListener(ChoiceSearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.search(1);
    }
}
