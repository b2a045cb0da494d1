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
     * Touching the title hides the face panel and bottom bar; touching the content shows the bar.
     * Returning false lets the edit text still handle the touch.
     */
    @Override public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.ettitle:
                activity.hideFacePanel();
                break;
            case R.id.etcontent:
                activity.showBottomBar();
                break;
        }
        return false;
    }
}
