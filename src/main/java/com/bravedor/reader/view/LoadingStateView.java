/*
 * Overlay that shows a loading, empty, error or message state over content. The loading flag
 * tracks whether the spinner is showing, so hide clears only the loading state and leaves a
 * message shown later in place. create, display and setButtonText return the view for chaining,
 * and create does not make the overlay visible by itself.
 */
package com.bravedor.reader.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quwang.readToday.R;

/**
 * 加载状态视图：盖在内容上显示加载中、空、错误等状态（布局 layout_state）
 */
public class LoadingStateView {

    private final View view;
    private final View progressView;
    private final TextView titleView;
    private final TextView textView;
    private final Button button;
    /** 正在显示加载中（而不是提示信息） */
    private boolean loading;

    public LoadingStateView(View view) {
        this.view = view;
        progressView = view.findViewById(R.id.state_progress);
        titleView = (TextView) view.findViewById(R.id.state_title);
        textView = (TextView) view.findViewById(R.id.state_text);
        button = (Button) view.findViewById(R.id.state_button);
    }

    public void showLoading() {
        view.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.GONE);
        // The button stays hidden while loading; showMessage does not change its visibility, so it
        // keeps whatever state was set before.
        button.setVisibility(View.GONE);
        textView.setText("正在加载…");
        loading = true;
    }

    /**
     * 加载结束：收起加载中；之后显示的提示信息（暂无记录、加载失败）保留
     */
    public void hide() {
        // After showEmpty or showError, loading is false, so the message stays on screen.
        if (loading) {
            showContent();
        }
    }

    public void showContent() {
        loading = false;
        view.setVisibility(View.GONE);
    }

    public void showMessage(CharSequence message) {
        view.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        textView.setText(message);
        loading = false;
    }

    public void showEmpty() {
        showMessage("暂无内容");
    }

    public void showError() {
        showMessage("加载失败，点击重试");
    }

    /**
     * @param statusCode HTTP 状态码，0 表示没有连上服务器
     */
    public void showError(int statusCode, Throwable error) {
        // Example: 500 shows 加载失败（500），点击重试, while 0 shows the network connection text.
        showMessage(statusCode == 0 ? "网络连接失败，点击重试" : "加载失败（" + statusCode + "），点击重试");
    }

    public void showNetworkError() {
        showMessage("网络不可用，点击重试");
    }

    /**
     * 提示文字（如 暂无评论）：收起加载中，之后 hide() 保留它
     */
    public void setText(CharSequence text) {
        showMessage(text);
    }

    /**
     * 标题加说明，不显示进度
     */
    public LoadingStateView create(String title, String message) {
        // Clearing the flag means a later hide keeps this title and message.
        loading = false;
        progressView.setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
        textView.setText(message);
        // The overlay's own visibility is unchanged here; call display to show it.
        return this;
    }

    public LoadingStateView display() {
        view.setVisibility(View.VISIBLE);
        return this;
    }

    public LoadingStateView setButtonText(String text) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        return this;
    }

    public void showButton() {
        button.setVisibility(View.VISIBLE);
    }

    public void setOnButtonClickListener(View.OnClickListener listener) {
        button.setOnClickListener(listener);
    }

    /**
     * 点击状态视图本身时调用（点击重试）
     */
    public void setOnRetryClickListener(View.OnClickListener listener) {
        // The listener goes on the whole overlay, so a tap anywhere on it triggers retry.
        view.setOnClickListener(listener);
    }
}
