/*
 * Runs a one-second countdown on the bind-phone verification button through message 0.
 */
package com.bravedor.reader.uiupdate;

import android.os.Handler;
import android.os.Message;

class BandPhoneHandler extends Handler{
    final BandPhoneActivity activity;

    BandPhoneHandler(BandPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg){
        switch (msg.what){
            case 0:
                // Each tick decrements and reschedules itself while the activity still has a
                // handler. Starting at 60, ticks show 59s down to 0s; the next tick resets to 60
                // and re-enables the button.
                if(activity.countdownSeconds>0){
                    --activity.countdownSeconds;
                    activity.codeBtn.setText(activity.countdownSeconds + "s");
                    activity.codeBtn.setClickable(false);
                    if(activity.handler!=null)
                        activity.handler.sendEmptyMessageDelayed(0, 1000);
                }else {
                    activity.countdownSeconds = 60;
                    activity.codeBtn.setText("获取验证码");
                    activity.codeBtn.setClickable(true);
                }
                break;
        }
    }
}
