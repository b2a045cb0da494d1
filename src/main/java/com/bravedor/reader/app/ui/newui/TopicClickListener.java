/*
 * Row click handler that opens ReplyActivity with the Topic from the clicked view's tag_topic as
 * EXTRA_DATA. It adds no EXTRA_STRING reply prefix, unlike ReplyClickSpan.
 */
package com.bravedor.reader.app.ui.newui;

import android.os.Bundle;
import android.view.View;

import com.quwang.readToday.R;
import com.bravedor.reader.app.ui.ReplyActivity;
import com.bravedor.reader.model.Topic;

class TopicClickListener implements View.OnClickListener {
    final BookCommentsFragment owner;

    TopicClickListener(BookCommentsFragment bookCommentsFragment) {
        this.owner = bookCommentsFragment;
    }

    @Override
    public void onClick(View v) {
        Topic topic = (Topic) v.getTag(R.id.tag_topic);
        Bundle data = new Bundle();
        data.putSerializable("EXTRA_DATA", topic);
        this.owner.openActivityWithExtras(ReplyActivity.class, data);
    }
}
