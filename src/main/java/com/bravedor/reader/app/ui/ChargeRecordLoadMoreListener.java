package com.bravedor.reader.app.ui;

/**
 * 加载更多
 */
class ChargeRecordLoadMoreListener implements com.a.a.a.j {

  final ChargeRecordFragment fragment;

  ChargeRecordLoadMoreListener(ChargeRecordFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Skipped during pull-to-refresh, so a later page is not requested while page 1 reloads.
   */
  @Override public void a() {
    if (!fragment.listView.isRefreshing()) {
      fragment.loadPage(fragment.nextPage);
    }
  }
}
