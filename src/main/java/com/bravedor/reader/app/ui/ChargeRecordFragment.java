/*
 * Screen that lists the user's recharge records page by page. initData builds the adapter and the
 * pull-to-refresh listener, then loads page 1. Every load goes through loadPage, which cancels any
 * request still running and asks UserApi.logPay for the page with a ChargeRecordCallback that
 * fills the list and advances nextPage. Pull-to-refresh, retry and scrolling to the last row all
 * end up in loadPage.
 */
package com.bravedor.reader.app.ui;

import android.os.Bundle;
import android.view.View;

import com.quwang.readToday.R;
import com.bravedor.reader.app.ui.base.BaseFragment;
import com.bravedor.reader.model.ChargeRecord;
import com.bravedor.reader.api.ImageUrls;
import com.bravedor.reader.api.UserApi;
import com.bravedor.reader.response.ChargeRecordResponse;
import com.bravedor.reader.widget.RefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

import java.util.List;

/**
 * 充值记录
 */

public class ChargeRecordFragment extends BaseFragment {

  RefreshListView listView;
  ChargeRecordAdapter adapter;
  OnLastItemVisibleListener loadMoreListener = new ChargeRecordLoadMoreListener(this);
  List<ChargeRecord> records;

  /**
   * Page the load-more listener requests next; ChargeRecordCallback sets it after each reply.
   */
  int nextPage = 1;

  private UserApi recordService;
  private com.loopj.android.http.RequestHandle request;
  /**
   * Passed to logPay with every request and never changed here.
   */
  private int startPage = 1;

  @Override public void onDestroy() {
    // Cancels the pending logPay request, if any, before handing on to super.onDestroy().
    ImageUrls.cancelTasks(request);
    super.onDestroy();
  }

  final void loadFirstPage() {
    loadPage(1);
  }

  void loadPage(int page) {
    // Without network, no request is sent; only the refresh spinner is stopped.
    if (!checkNetwork()) {
      listView.onRefreshComplete();
    } else {
      // Cancelling the previous request first keeps an older page's reply from landing after a
      // newer one.
      ImageUrls.cancelTasks(request);
      request = recordService.logPay(page, startPage, new ChargeRecordCallback(this, activity, ChargeRecordResponse.class, page));
    }
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_chargerecord;
  }

  @Override protected void onRetry() {
    super.onRetry();
    loadFirstPage();
  }

  @Override protected void onNetworkError() {
    statusView.showNetworkError();
  }

  @Override protected boolean showToastOnNoNetwork() {
    // Errors and messages go to the status view only while no rows are shown, so a failed reload
    // does not cover records already listed.
    return adapter == null || adapter.isEmpty();
  }

  @Override protected void initViews(View contentView) {
    listView = findView(R.id.listview);
  }

  @Override protected void initData(Bundle savedInstanceState) {
    setHasOptionsMenu(true);
    recordService = UserApi.getInstance(activity);
    adapter = new ChargeRecordAdapter(activity);
    listView.setAdapter(adapter);
    listView.setOnRefreshListener(new ChargeRecordRefreshListener(this));
    loadFirstPage();
  }
}
