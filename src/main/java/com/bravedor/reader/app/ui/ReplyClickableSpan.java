/*
 * Clickable span holding its CommentFragment; its updateDrawState leaves the paint untouched, so
 * text under it keeps the colours of the other spans.
 */
package com.bravedor.reader.app.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bravedor.reader.model.Reply;

class ReplyClickableSpan extends ClickableSpan {

  final CommentFragment fragment;

  ReplyClickableSpan(CommentFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View widget) {
    Reply reply = (Reply) widget.getTag();
  }

  @Override public void updateDrawState(TextPaint ds) {
    // Do nothing
  }
}
