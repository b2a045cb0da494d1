package com.bravedor.reader.app.ui;

import android.view.MotionEvent;
import android.view.View;

import com.quwang.readToday.R;

class AddCommentTouchListener implements View.OnTouchListener {

    final AddCommentActivity activity;

    AddCommentTouchListener(AddCommentActivity activity) {
        this.activity = activity;
    }

    /**
     * Touching the title registers the exit receiver; touching the content unregisters it.
     * Returning false lets the edit text still handle the touch.
     */
    @Override public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.ettitle:
                activity.registerExitReceiver();
                break;
            case R.id.etcontent:
                activity.unregisterExitReceiver();
                break;
        }
        return false;
    }
}
