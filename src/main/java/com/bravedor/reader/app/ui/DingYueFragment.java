/*
 * Lists auto-subscription records fetched with getAutoBuyLog and removes one with delAutoBuy.
 * initData gets the UserApi, attaches a SubscriptionAdapter to the list view and starts the load.
 * The load and delete callbacks both receive this fragment. Both request handles are cancelled in
 * onDestroy, and onRetry repeats the load after the base retry handling.
 */
package com.bravedor.reader.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.loopj.android.http.RequestHandle;
import com.quwang.readToday.R;
import com.bravedor.reader.api.ImageUrls;
import com.bravedor.reader.api.UserApi;
import com.bravedor.reader.app.ui.base.BaseFragment;
import com.bravedor.reader.model.DingYue;
import com.bravedor.reader.response.DingYuesResponse;

import java.util.List;

/**
 * 自动订阅
 */
public class DingYueFragment extends BaseFragment {

    private ListView listView;
    SubscriptionAdapter adapter;
    View.OnClickListener onItemClickListener = new SubscriptionClickListener(this);
    View.OnClickListener onSubscribeClickListener = new SubscriptionActionClickListener(this);
    List<DingYue> dingYues = null;
    private UserApi dingYueService;
    private RequestHandle loadRequest, subscribeRequest;

    /**
     * Sends no request when checkNetwork fails; the handle is kept so onDestroy() can cancel it.
     */
    private void loadDingYues() {
        if (checkNetwork() == false) return;
        loadRequest = dingYueService.getAutoBuyLog(new SubscriptionsCallback(this, activity, DingYuesResponse.class));
    }

    void subscribe(DingYue dingYue) {
        // Sends delAutoBuy for the item's bid and passes the item to the callback; the handle is
        // kept for onDestroy().
        subscribeRequest = dingYueService.delAutoBuy(dingYue.bid, new SubscriptionDeleteCallback(this, activity, DingYuesResponse.class, dingYue));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_autodingyue;
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        loadDingYues();
    }

    @Override
    protected void onNetworkError() {
        statusView.showNetworkError();
    }

    @Override
    protected boolean showToastOnNoNetwork() {
        // Asks for the no-network toast only while nothing is on screen, that is, when there is no
        // adapter yet or it is empty.
        return adapter == null || adapter.isEmpty();
    }

    @Override
    protected void initViews(View view) {
        listView = findView(R.id.listview);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The service must exist before loadDingYues runs, because the load calls it at once.
        dingYueService = UserApi.getInstance(activity);
        adapter = new SubscriptionAdapter(this, activity);
        listView.setAdapter(adapter);
        loadDingYues();
    }

    @Override
    public void onDestroy() {
        ImageUrls.cancelTasks(loadRequest, subscribeRequest);
        super.onDestroy();
    }

}
