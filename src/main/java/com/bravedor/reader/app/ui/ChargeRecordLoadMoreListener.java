/*
 * Loads the fragment's nextPage when the last row of the recharge list comes into view, and skips
 * this while a pull-to-refresh is running.
 */
package com.bravedor.reader.app.ui;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

/**
 * 加载更多
 */
class ChargeRecordLoadMoreListener implements OnLastItemVisibleListener {

  final ChargeRecordFragment fragment;

  ChargeRecordLoadMoreListener(ChargeRecordFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onLastItemVisible() {
    if (!fragment.listView.isRefreshing()) {
      fragment.loadPage(fragment.nextPage);
    }
  }
}
