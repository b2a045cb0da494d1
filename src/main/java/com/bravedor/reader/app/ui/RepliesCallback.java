package com.bravedor.reader.app.ui;

import android.content.Context;

import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.model.Reply;
import com.bravedor.reader.response.ReplysResonse;
import com.bravedor.reader.util.CommonUtils;

import java.util.List;

import org.apache.http.Header;

class RepliesCallback extends JsonResponseHandler<ReplysResonse> {
    final ReplyActivity activity;
    private final int page;

    RepliesCallback(ReplyActivity replyactivity, Context context,
            Class<ReplysResonse> class1, int i) {
        super(context, class1);
        activity = replyactivity;
        page = i;
    }

    @Override
    public void a(int statusCode, Header[] headers, String content,
            Throwable error) {
        super.a(statusCode, headers, content, error);
    }

    @Override
    public void c() {
        super.c();
        activity.replyAdapter.isEmpty();
    }

    @Override
    public void d() {
        super.d();
        activity.listView.u();
    }

	@Override
    public void onResult(ReplysResonse relysresponse) {
        super.onResult(relysresponse);
        List<Reply> lists = relysresponse.getData();
        // An empty page changes nothing: the count, page number and listeners stay as they were.
        if (!(CommonUtils.isEmpty(lists))) {
            if (relysresponse.getTotal() != activity.topic.replyCount) {
            	activity.replyCountView.setText("("
                        + relysresponse.getTotal() + ")");
            }
            // Page 1 replaces the list and re-attaches the last-item listener. Later pages append
            // to the adapter.
            if (page == 1) {
            	activity.replies = lists;
                activity.listView.s();
                activity.listView.setOnLastItemVisibleListener(activity.dataListener);
                activity.listView.v();
                activity.replyAdapter.setItems(activity.replies);
            } else {
            	activity.replyAdapter.addItems(lists);
            }
            // The next request asks for the following page. For example, after page 2 it asks for
            // 3.
            activity.page = page + 1;
            // Once activity.replies reaches the server total, the last-item listener is removed.
            if (activity.replies.size() >= relysresponse.getTotal()) {
            	activity.listView.t();
            	activity.listView.setOnLastItemVisibleListener(null);
            }
        }
    }
}
