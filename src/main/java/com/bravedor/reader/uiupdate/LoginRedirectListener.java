/*
 * Dialog button listener that closes the change-password screen and opens the login screen.
 */
package com.bravedor.reader.uiupdate;

import android.content.DialogInterface;
import android.content.Intent;

import com.bravedor.reader.app.ui.LoginActivity;

class LoginRedirectListener implements DialogInterface.OnClickListener {
    final ChangePassWordActivity activity;

    LoginRedirectListener(ChangePassWordActivity activity) {
        this.activity = activity;
    }

    // 打开登录页面
    @Override
    public void onClick(DialogInterface dialog, int which){

        activity.dialog.dismiss();
        // finish() does not stop this method, so the login intent is still started afterwards
        // through activity.activity as context.
        activity.finish();
        Intent intent = new Intent(activity.activity, LoginActivity.class);
        // Passes EXTRA_BOOLEAN true to LoginActivity.
        intent.putExtra("EXTRA_BOOLEAN", true);
        activity.activity.startActivity(intent);
    }
}
