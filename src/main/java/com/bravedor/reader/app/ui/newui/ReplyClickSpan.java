/*
 * Opens ReplyActivity for the Topic stored under tag_topic on the clicked view. It pre-fills a
 * reply prefix naming the author of the Reply stored under tag_reply.
 */
package com.bravedor.reader.app.ui.newui;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.quwang.readToday.R;
import com.bravedor.reader.app.ui.ReplyActivity;
import com.bravedor.reader.model.Reply;
import com.bravedor.reader.model.Topic;

class ReplyClickSpan extends ClickableSpan {
    final BookCommentsFragment owner;

    ReplyClickSpan(BookCommentsFragment bookCommentsFragment) {
        this.owner = bookCommentsFragment;
    }

    @Override
    public void onClick(View v) {
        Topic topic = (Topic) v.getTag(R.id.tag_topic);
        // The view must carry a Reply under tag_reply; without it, reading username throws
        // NullPointerException.
        String hint = "回复@" + ((Reply) v.getTag(R.id.tag_reply)).username + ": ";
        Bundle data = new Bundle();
        data.putSerializable("EXTRA_DATA", topic);
        data.putString("EXTRA_STRING", hint);
        this.owner.openActivityWithExtras(ReplyActivity.class, data);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
    }
}
