/*
 * Pull-to-refresh wrapper around a plain ListView. It adds one non-selectable footer holding a
 * spinner and a text. The footer has three states: resetFooter hides both, showLoadMoreFooter
 * shows the spinner with a loading text, and showNoMoreFooter shows only the no-more text. The
 * footer stays in the list in every state, so it always counts in getCount and
 * getFooterViewsCount.
 */
package com.bravedor.reader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉刷新列表，底部有加载更多的提示：收起、正在加载、没有更多
 */
public class RefreshListView extends PullToRefreshBase<ListView> {

    private final ProgressBar footerProgress;
    private final TextView footerText;

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout footer = new LinearLayout(context);
        footer.setGravity(Gravity.CENTER);
        footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        footer.addView(footerProgress);
        footerText = new TextView(context);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        footerText.setPadding(padding, padding, padding, padding);
        footer.addView(footerText);
        // isSelectable false keeps the footer from taking item clicks. The footer also carries no
        // data object.
        getRefreshableView().addFooterView(footer, null, false);
        // Starts the footer collapsed. Both children are GONE, so the footer wraps to no visible
        // content.
        resetFooter();
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        return new ListView(context);
    }

    public void resetFooter() {
        footerProgress.setVisibility(View.GONE);
        footerText.setVisibility(View.GONE);
    }

    public void showLoadMoreFooter() {
        footerProgress.setVisibility(View.VISIBLE);
        footerText.setVisibility(View.VISIBLE);
        footerText.setText("正在加载…");
    }

    public void showNoMoreFooter() {
        footerProgress.setVisibility(View.GONE);
        footerText.setVisibility(View.VISIBLE);
        footerText.setText("没有更多了");
    }

    /**
     * Position 0 counts any header views, so this selects the very top of the list, not the first
     * data row.
     */
    public void scrollToTop() {
        getRefreshableView().setSelection(0);
    }
}
