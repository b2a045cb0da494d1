/*
 * Clickable span on a reply preview that opens ReplyActivity with the parent topic and a hint
 * addressed to the reply's author.
 */
package com.bravedor.reader.app.ui;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.quwang.readToday.R;
import com.bravedor.reader.model.Reply;
import com.bravedor.reader.model.Topic;

class QuoteClickableSpan extends ClickableSpan {

  final CommentFragment fragment;

  QuoteClickableSpan(CommentFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View v) {
    // v is the TextView holding the span; CommentViewHolder tagged it with its topic and reply.
    Topic topic = (Topic) v.getTag(R.id.tag_topic);
    Reply reply = (Reply) v.getTag(R.id.tag_reply);
    // For example, author abc gives the hint "回复@abc: ".
    String hint = "回复@" + reply.username + ": ";

    Bundle extras = new Bundle();
    // 存放主贴
    extras.putSerializable("EXTRA_DATA", topic);
    // 存放回复
    extras.putString("EXTRA_STRING", hint);
    fragment.navigateTo(ReplyActivity.class, extras);
  }

  /**
   * Leaving the paint untouched avoids the default link colour and underline, so the blue and grey
   * spans set on the text show through.
   */
  @Override public void updateDrawState(TextPaint ds) {
    // Do nothing
  }
}
