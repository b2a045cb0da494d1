/*
 * dispatchTouchEvent drives the pull: a downward move past the touch slop, made while the list is
 * at its top, not refreshing and in PULL_FROM_START, starts it, resets the start point and sends
 * ACTION_CANCEL to the children. The header then grows by half the finger travel; showHeader sets
 * its top padding to that height minus the full height. Both scroll callbacks pass on to the
 * listener set through setOnScrollListener.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for Android-PullToRefresh's PullToRefreshBase over a ListView. A header row (the list's
 * first header, as in the library) grows while the list is pulled down from its top; released past
 * its full height it starts a refresh: the refresh listener is called and the header stays until
 * onRefreshComplete(). The last-item listener is called when scrolling stops with the last row shown.
 */
public abstract class PullToRefreshBase<T extends ListView> extends FrameLayout implements AbsListView.OnScrollListener {
    /** The two modes the callers set. */
    public enum Mode {
        /**
         * The library's Mode also has PULL_FROM_END, BOTH and MANUAL_REFRESH_ONLY; this stub
         * offers only these two.
         */
        DISABLED, PULL_FROM_START
    }

    /** Called when a pull is released past the header's full height. */
    public interface OnRefreshListener<V extends ListView> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    private final T list;
    private final LinearLayout header;
    private final ProgressBar headerProgress;
    private final TextView headerText;
    private final int headerHeight;
    private final int touchSlop;
    private OnRefreshListener<T> refreshListener;
    private OnLastItemVisibleListener lastItemListener;
    private AbsListView.OnScrollListener scrollListener;
    private Mode mode = Mode.PULL_FROM_START;
    private boolean refreshing;
    private boolean pulling;
    private boolean lastItemVisible;
    private float downY;
    private int pullHeight;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerHeight = (int) (50 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER);
        headerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        headerProgress.setVisibility(View.GONE);
        header.addView(headerProgress);
        headerText = new TextView(context);
        headerText.setGravity(Gravity.CENTER_VERTICAL);
        headerText.setPadding(headerHeight / 5, 0, 0, 0);
        header.addView(headerText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, headerHeight));
        list = createRefreshableView(context, attrs);
        list.addHeaderView(header, null, false);
        list.setOnScrollListener(this);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showHeader(0);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return list;
    }

    public void setAdapter(ListAdapter adapter) {
        list.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        list.setOnItemClickListener(listener);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        scrollListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        refreshListener = listener;
    }

    public void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
        lastItemListener = listener;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Shows the refreshing header at the top of the list and calls the refresh listener. */
    public void setRefreshing() {
        refreshing = true;
        headerProgress.setVisibility(View.VISIBLE);
        headerText.setText("正在刷新…");
        showHeader(headerHeight);
        list.setSelection(0);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    public void onRefreshComplete() {
        refreshing = false;
        headerProgress.setVisibility(View.GONE);
        showHeader(0);
    }

    private void showHeader(int height) {
        pullHeight = height;
        header.setPadding(0, height - headerHeight, 0, 0);
    }

    private boolean isAtTop() {
        return list.getFirstVisiblePosition() == 0
                && (list.getChildCount() == 0 || list.getChildAt(0).getTop() >= list.getPaddingTop());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downY = ev.getY();
            pulling = false;
            break;
        case MotionEvent.ACTION_MOVE:
            float dy = ev.getY() - downY;
            if (!pulling && !refreshing && mode == Mode.PULL_FROM_START && dy > touchSlop && isAtTop()) {
                pulling = true;
                downY = ev.getY();
                dy = 0;
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
            }
            if (pulling) {
                showHeader(Math.max(0, (int) (dy / 2)));
                headerText.setText(pullHeight >= headerHeight ? "松开立即刷新" : "下拉刷新");
                return true;
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (pulling) {
                pulling = false;
                if (pullHeight >= headerHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    setRefreshing();
                } else {
                    showHeader(0);
                }
                return true;
            }
            break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        lastItemVisible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1;
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && lastItemVisible && lastItemListener != null) {
            lastItemListener.onLastItemVisible();
        }
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }
}
