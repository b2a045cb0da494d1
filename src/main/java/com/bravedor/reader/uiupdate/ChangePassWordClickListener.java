/*
 * Routes clicks on the change-password screen: clear the phone field, request a code, or check the
 * code.
 */
package com.bravedor.reader.uiupdate;

import android.view.View;

import com.quwang.readToday.R;

class ChangePassWordClickListener implements View.OnClickListener {
    final ChangePassWordActivity activity;

    ChangePassWordClickListener(ChangePassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view){
        switch (view.getId()){
            // Clearing the text also fires the text watchers on the field, which hide the clear
            // icon again.
            case R.id.guanbi_iv:
                activity.phoneEt.setText("");
                break;
            // 发送验证码
            case R.id.yanzheng_btn:
                activity.requestVerifyCode();
                break;
            // 下一步
            case R.id.band_btn:
                activity.verifyCode();
                break;
        }
    }
}
