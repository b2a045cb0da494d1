package com.bravedor.reader.app.ui;

import android.widget.ListView;

/**
 * 充值记录下拉刷新
 */
class ChargeRecordRefreshListener implements com.a.a.a.l<ListView> {

  final ChargeRecordFragment fragment;

  ChargeRecordRefreshListener(ChargeRecordFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Pull-to-refresh always restarts from page 1, replacing the loaded records.
   */
  @Override public void a(com.a.a.a.e<ListView> refreshView) {
    fragment.loadFirstPage();
  }
}
