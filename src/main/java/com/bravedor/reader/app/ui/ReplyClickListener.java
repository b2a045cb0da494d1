/*
 * Row click handler for the comment list. It reads the topic that CommentViewHolder stored under
 * tag_topic and opens ReplyActivity with it, with no quoted-reply hint.
 */
package com.bravedor.reader.app.ui;

import android.os.Bundle;
import android.view.View;

import com.quwang.readToday.R;
import com.bravedor.reader.model.Topic;

class ReplyClickListener implements View.OnClickListener {

  final CommentFragment fragment;

  ReplyClickListener(CommentFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View v) {
    Topic topic = (Topic) v.getTag(R.id.tag_topic);
    Bundle extras = new Bundle();
    // 存放主贴
    extras.putSerializable("EXTRA_DATA", topic);
    fragment.navigateTo(ReplyActivity.class, extras);
  }
}
