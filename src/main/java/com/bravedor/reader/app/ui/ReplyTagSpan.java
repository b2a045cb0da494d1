/*
 * Clickable span that reads the Reply stored under tag_reply on the clicked view and takes no
 * further action. Its empty updateDrawState drops the default link color and underline.
 */
package com.bravedor.reader.app.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.quwang.readToday.R;
import com.bravedor.reader.model.Reply;

class ReplyTagSpan extends ClickableSpan {
    final ReplyActivity activity;

    ReplyTagSpan(ReplyActivity replyActivity) {
    	super();
        activity = replyActivity;
    }

	@Override
	public void onClick(View widget) {
		Reply reply = (Reply) widget.getTag(R.id.tag_reply);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
	}
}
