/*
 * Opens BandPhoneActivity for a result, with isResult true and request code 1, when
 * UserInfoActivity's phone-number view is clicked; other view ids are ignored.
 */
package com.bravedor.reader.uiupdate;

import android.content.Intent;
import android.view.View;

import com.quwang.readToday.R;

class UserInfoClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    UserInfoClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.shoujihao) {
            Intent intent = new Intent(activity, BandPhoneActivity.class);
            intent.putExtra("isResult", true);
            activity.startActivityForResult(intent, 1);
        }
    }
}
