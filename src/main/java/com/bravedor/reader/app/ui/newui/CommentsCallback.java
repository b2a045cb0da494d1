/*
 * Handles the response to one topic-list request for a fixed page. onStart shows the loading state
 * only when the list is empty. A parsed result goes through handleTopics, which replaces the list
 * for page 1 or appends later pages, advances the owner's page, and switches to the no-more footer
 * once the loaded count reaches the server total. Error responses go to onTopicsLoaded for an
 * empty state, and HTTP failures show an error, both only while the list is empty. onFinish stops
 * the refresh spinner.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Context;
import android.view.View;

import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.model.Topic;
import com.bravedor.reader.response.TopicsResonse;
import com.bravedor.reader.response.base.Response;

import java.util.List;

import cz.msebera.android.httpclient.Header;

class CommentsCallback extends JsonResponseHandler {
    final BookCommentsFragment owner;
    /**
     * Fixed at construction, so the response is placed by the page it asked for even if owner.page
     * has changed since.
     */
    private final int page;

    CommentsCallback(BookCommentsFragment bookCommentsFragment, Context context, Class<?> responseClass, int page) {
        super(context, responseClass);
        this.owner = bookCommentsFragment;
        this.page = page;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
        if (this.owner.isNetworkRetryable()) {
            this.owner.stateView.showError(statusCode, throwable);
        }
    }

    /**
     * Reached from onError. When no comments are shown, it displays the empty state whose button
     * opens AddCommentClickListener.
     */
    public void onTopicsLoaded(TopicsResonse response) {
        super.onError(response);
        if (this.owner.isNetworkRetryable()) {
            this.owner.showMessage("暂无评论");
            this.owner.stateView.setButtonText("快来抢沙发");
            this.owner.stateView.showEmpty();
            this.owner.stateView.setOnButtonClickListener(new AddCommentClickListener(this));
        }
    }

    @Override
    public void onResult(Response response) {
        handleTopics((TopicsResonse) response);
    }

    public void handleTopics(TopicsResonse response) {
        super.onResult(response);
        // A null response leaves topics null, so only the count and empty-text lines below run.
        List<Topic> topics = response != null ? response.getData() : null;
        this.owner.adapter.emptyText.setVisibility(View.GONE);
        // Any exception here, including one from a null response, is swallowed so the list update
        // below still runs.
        try {
            this.owner.adapter.countText.setText("(" + response.getTotal() + ")");
        } catch (Exception e) {
        }
        if (topics != null) {
            // Page 1 replaces the data and re-attaches load-more, since an earlier no-more footer
            // may have removed that listener.
            if (this.page == 1) {
                this.owner.topics = topics;
                this.owner.listView.resetFooter();
                this.owner.listView.setOnLastItemVisibleListener(this.owner.loadMoreListener);
                this.owner.listView.showLoadMoreFooter();
                this.owner.adapter.setItems(this.owner.topics);
            } else {
                this.owner.adapter.appendItems(topics);
            }
            // For example, a response for page 2 sets owner.page to 3, which LoadMoreListener2
            // requests next.
            this.owner.page = this.page + 1;
            // For example, page 1 bringing 10 topics with a total of 10 shows the no-more footer
            // and detaches load-more, so scrolling to the end sends nothing more.
            if (this.owner.topics.size() >= response.getTotal()) {
                this.owner.listView.showNoMoreFooter();
                this.owner.listView.setOnLastItemVisibleListener(null);
            }
        }
    }

    @Override
    public void onError(Response response) {
        onTopicsLoaded((TopicsResonse) response);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only an empty list gets the full-screen loading state, so a refresh or load-more keeps
        // the existing rows visible.
        if (this.owner.adapter.isEmpty()) {
            this.owner.showLoadingState();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        this.owner.listView.onRefreshComplete();
        this.owner.showErrorState();
    }
}
