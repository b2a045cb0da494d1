/*
 * Click handler for the Baidu login button: it logs the click and, only when the activity's
 * network check passes, starts Baidu login on the activity.
 */
package com.bravedor.reader.app.ui;

import android.util.Log;
import android.view.View;

//百度登陆
class BaiduLoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    BaiduLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Log.i("VVVV", "baidu_login");
        if (this.activity.checkNetwork() == true)
            this.activity.loginWithBaidu();
    }
}
