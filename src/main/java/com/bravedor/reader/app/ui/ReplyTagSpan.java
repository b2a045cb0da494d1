package com.bravedor.reader.app.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.quwang.readToday.R;
import com.bravedor.reader.model.Reply;

class ReplyTagSpan extends ClickableSpan {
    final ReplyActivity activity;

    ReplyTagSpan(ReplyActivity replyactivity) {
    	super();
        activity = replyactivity;
    }

	@Override
	public void onClick(View arg0) {
		Reply reply = (Reply) arg0.getTag(R.id.tag_reply);
	}

	/**
	 * The empty override draws this span without the default link colour and underline.
	 */
	@Override
	public void updateDrawState(TextPaint ds) {
	}
}
