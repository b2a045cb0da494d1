/*
 * Renders one reply as a single styled line: a blue username, gray formatted content after a
 * full-width colon, then a small light-gray time part. One click span covers the whole text. All
 * span objects and the formatter come from ReplyActivity and are shared by every row.
 */
package com.bravedor.reader.app.ui;

import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.quwang.readToday.R;
import com.bravedor.reader.model.Reply;
import com.bravedor.reader.view.BaseViewHolder;

class ReplyViewHolder extends BaseViewHolder<Reply> {
    final ReplyActivity activity;
    TextView textView;

	public ReplyViewHolder(ReplyActivity replyActivity, View view) {
        super(view);
        activity = replyActivity;
        textView = (TextView) findView(R.id.tvreply);
        // LinkMovementMethod is needed for the ClickableSpan set in renderReply to receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

	@Override
	public void bind(Reply reply) {
		// The tag lets the click spans find this row's Reply from the TextView.
		textView.setTag(R.id.tag_reply, reply);
        renderReply(textView, reply);
	}
	
    private void renderReply(TextView target, Reply reply) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String username = reply.username;
        ssb.append(
                username);
        ssb.setSpan(activity.blueColorSpan, 0, ssb.length(), activity.spanFlags);

        // endPos marks where each appended part starts, so each style span covers only that part.
        int endPos = ssb.length();
        ssb.append(activity.contentFormatter.formatContent("："
                + reply.contents));
        ssb.setSpan(activity.grayColorSpan, endPos, ssb.length(), activity.spanFlags);

        endPos = ssb.length();
        // Adds three spaces, then characters 5 through 9 of postTime. A postTime shorter than 10
        // characters throws StringIndexOutOfBoundsException.
        String time = "   " + reply.postTime.substring(5, 10);
        ssb.append(time);
        ssb.setSpan(activity.lightGrayColorSpan, endPos, ssb.length(), activity.spanFlags);
        ssb.setSpan(activity.smallSizeSpan, endPos, ssb.length(), activity.spanFlags);

        // This span covers the whole text, so a tap anywhere on the line triggers it.
        ssb.setSpan(activity.linkClickSpan, 0, ssb.length(), activity.spanFlags);

        target.setText(ssb);
    }

}
