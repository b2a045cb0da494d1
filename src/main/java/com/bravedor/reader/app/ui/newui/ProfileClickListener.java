/*
 * Opens SettingActivity1 when the profile image is tapped. It uses the activity ProfileFragment
 * stores in onCreate, so that field must be set first.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Intent;
import android.view.View;

class ProfileClickListener implements View.OnClickListener {
    final ProfileFragment profile;

    ProfileClickListener(ProfileFragment profile) {
        this.profile = profile;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(profile.activity, SettingActivity1.class);
        profile.activity.startActivity(intent);
    }
}
