/*
 * Opens the recommendation activity from the empty-shelf button in the list header, using the
 * fragment's activity as the context and the fragment to start it.
 */
package com.bravedor.reader.uiupdate;

import android.content.Intent;
import android.view.View;

import com.bravedor.reader.app.ui.newui.RecomendActivity1;

class RecommendClickListener implements View.OnClickListener {

    final BookShelfFragment owner;

    RecommendClickListener(BookShelfFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.activity, RecomendActivity1.class);
        owner.startActivity(intent);
    }

}
