/*
 * Drives the verification-code button on the password screen. Each message 0 reads and updates the
 * activity's shared countdown field and the button, then re-posts itself through the activity's
 * handler one second later. When the count reaches 0, the next message restores the button text
 * and click state and resets the counter to 60.
 */
package com.bravedor.reader.uiupdate;

import android.os.Handler;
import android.os.Message;

/**
 * 找回密码页的验证码倒计时：每条消息 0 减一秒，大于 0 时一秒后再发一次。
 */
class CountdownHandler extends Handler {
    final ChangePassWordActivity activity;

    CountdownHandler(ChangePassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 0) {
            return;
        }
        // Trace from 3: the messages show 2s, 1s and 0s, and the next one resets the counter to 60
        // and re-enables the button.
        if (activity.countdown > 0) {
            --activity.countdown;
            activity.codeBtn.setText(activity.countdown + "s");
            activity.codeBtn.setClickable(false);
            // With no handler set, nothing is re-posted and the count stops at its current value.
            if (activity.handler != null)
                activity.handler.sendEmptyMessageDelayed(0, 1000);
        } else {
            activity.countdown = 60;
            activity.codeBtn.setText("获取验证码");
            activity.codeBtn.setClickable(true);
        }
    }
}
