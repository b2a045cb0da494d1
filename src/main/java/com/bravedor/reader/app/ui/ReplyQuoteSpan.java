/*
 * Clickable span over a reply row that starts a reply to that row's author by putting a quote
 * prefix with the username into the input.
 */
package com.bravedor.reader.app.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.quwang.readToday.R;
import com.bravedor.reader.model.Reply;

class ReplyQuoteSpan extends ClickableSpan {
    final ReplyActivity activity;

    ReplyQuoteSpan(ReplyActivity replyActivity) {
    	super();
        activity = replyActivity;
    }

	@Override
	public void onClick(View widget) {
		// ReplyViewHolder.bind stores the row's Reply under this tag, so one span object can serve
		// every row.
		Reply reply = (Reply) widget.getTag(R.id.tag_reply);
        String quoteText = "回复@" + reply.username + ": ";
        activity.setInputText(quoteText);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
	}

}
