/*
 * Asks ReplyActivity to show its face toggle on every touch and returns false, so the touched view
 * still handles the event itself.
 */
package com.bravedor.reader.app.ui;

import android.view.MotionEvent;
import android.view.View;

class ReplyTouchListener implements View.OnTouchListener {
    final ReplyActivity activity;

    ReplyTouchListener(ReplyActivity replyActivity) {
        activity = replyActivity;
    }

	@Override
	public boolean onTouch(View view, MotionEvent motionevent) {
        activity.showFaceToggle();
        return false;
	}
}
