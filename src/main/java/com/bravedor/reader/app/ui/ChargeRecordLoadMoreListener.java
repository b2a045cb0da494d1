package com.bravedor.reader.app.ui;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

/**
 * 加载更多
 */
class ChargeRecordLoadMoreListener implements OnLastItemVisibleListener {

  final ChargeRecordFragment activity;

  ChargeRecordLoadMoreListener(ChargeRecordFragment activity) {
    this.activity = activity;
  }

  /**
   * Skipped during pull-to-refresh, so a later page is not requested while page 1 reloads.
   */
  @Override public void onLastItemVisible() {
    if (!activity.listView.isRefreshing()) {
      activity.loadPage(activity.nextPage);
    }
  }
}
