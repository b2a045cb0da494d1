package com.bravedor.reader.app.ui;

/**
 * 加载更多
 */
class ChargeRecordLoadMoreListener implements com.a.a.a.j {

  final ChargeRecordFragment activity;

  ChargeRecordLoadMoreListener(ChargeRecordFragment activity) {
    this.activity = activity;
  }

  /**
   * Skipped during pull-to-refresh, so a later page is not requested while page 1 reloads.
   */
  @Override public void a() {
    if (!activity.listView.isRefreshing()) {
      activity.loadPage(activity.nextPage);
    }
  }
}
