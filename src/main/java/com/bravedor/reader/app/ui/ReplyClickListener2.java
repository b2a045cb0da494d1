/*
 * Click handler for the reply screen. The face button toggles the emotion panel, and the send
 * button posts the reply only when checkContent returns true.
 */
package com.bravedor.reader.app.ui;

import android.view.View;

import com.quwang.readToday.R;

class ReplyClickListener2 implements View.OnClickListener {
    final ReplyActivity activity;

    ReplyClickListener2(ReplyActivity replyActivity) {
        activity = replyActivity;
    }

	@Override
	public void onClick(View v) {
		 switch (v.getId()) {
         case R.id.vface:
        	 activity.toggleFacePanel();
             break;
         case R.id.vsend:
             if (activity.checkContent()) {
            	 activity.sendReply();
             }
             break;
     }
	}

	
}
