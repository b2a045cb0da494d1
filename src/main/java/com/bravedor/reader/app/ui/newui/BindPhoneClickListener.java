/*
 * Handles taps on the Discover screen's security row. A guest account gets a toast asking it to
 * bind an account first, and any other named user is sent to the phone binding screen.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.bravedor.reader.uiupdate.BandPhoneActivity;
import com.bravedor.reader.uiupdate.MainActivity3;

class BindPhoneClickListener implements View.OnClickListener {
    final DiscoverFragment fragment;

    BindPhoneClickListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // With no user or no nickname the tap does nothing; a nickname containing "游客账号" anywhere
        // counts as a guest.
        if (fragment.user != null && fragment.user.getNickname() != null) {
            if (fragment.user.getNickname().contains("游客账号")) {
                Toast.makeText(fragment.getActivity(), "请先绑定账号", Toast.LENGTH_SHORT).show();
            } else {
                // The screen is started through the static MainActivity3.activityContext, so that
                // context must be set before any tap.
                Intent intent = new Intent(MainActivity3.activityContext, BandPhoneActivity.class);
                MainActivity3.activityContext.startActivity(intent);
            }
        }
    }
}
