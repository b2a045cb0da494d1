/*
 * Opens SignActivity from the Discover screen's sign-in entry, qiandao_tv, started through the
 * static MainActivity3.activityContext, which must already be set when tapped.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Intent;
import android.view.View;

import com.bravedor.reader.uiupdate.MainActivity3;
import com.bravedor.reader.uiupdate.SignActivity;

class OpenSignListener implements View.OnClickListener {
    final DiscoverFragment fragment;

    OpenSignListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(MainActivity3.activityContext, SignActivity.class);
        MainActivity3.activityContext.startActivity(intent);
    }
}
