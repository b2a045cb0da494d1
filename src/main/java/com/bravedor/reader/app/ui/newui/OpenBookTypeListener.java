/*
 * Opens BookTypeActivity from the Discover screen's first entry. It starts it through the static
 * MainActivity3.activityContext rather than the fragment's own activity.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Intent;
import android.view.View;

import com.bravedor.reader.uiupdate.MainActivity3;

class OpenBookTypeListener implements View.OnClickListener {
    final DiscoverFragment fragment;

    OpenBookTypeListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(MainActivity3.activityContext, BookTypeActivity.class);
        MainActivity3.activityContext.startActivity(intent);
    }
}
