/*
 * Pull-to-refresh handler for the recharge list that reloads page 1, which makes
 * ChargeRecordCallback replace the records and re-arm load-more.
 */
package com.bravedor.reader.app.ui;

import android.widget.ListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

/**
 * 充值记录下拉刷新
 */
class ChargeRecordRefreshListener implements OnRefreshListener<ListView> {

  final ChargeRecordFragment fragment;

  ChargeRecordRefreshListener(ChargeRecordFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onRefresh(PullToRefreshBase<ListView> refreshView) {
    fragment.loadFirstPage();
  }
}
