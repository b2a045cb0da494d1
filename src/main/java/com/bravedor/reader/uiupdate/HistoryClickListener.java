/*
 * Opens the browsing history screen when the shelf image is tapped. It starts the screen from the
 * static MainActivity3.activityContext rather than from the fragment's own activity.
 */
package com.bravedor.reader.uiupdate;

import android.content.Intent;
import android.view.View;

import com.bravedor.reader.app.ui.newui.BrowsingHistoryActivity;

class HistoryClickListener implements View.OnClickListener {

    final BookShelfFragment owner;

    HistoryClickListener(BookShelfFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(MainActivity3.activityContext, BrowsingHistoryActivity.class);
        MainActivity3.activityContext.startActivity(intent);
    }

}
