/*
 * Opens RecomendActivity1 from the Discover screen's second entry, started through the static
 * MainActivity3.activityContext, which must be set before any tap.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Intent;
import android.view.View;

import com.bravedor.reader.uiupdate.MainActivity3;

class OpenRecommendListener implements View.OnClickListener {
    final DiscoverFragment fragment;

    OpenRecommendListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(MainActivity3.activityContext, RecomendActivity1.class);
        MainActivity3.activityContext.startActivity(intent);
    }
}
