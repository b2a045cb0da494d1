/*
 * Shows a pull-to-refresh list of ZengBi records. initData creates the adapter, registers
 * ZengBiRefreshListener and loads once. Each load, whether from start, a pull or a retry, sends
 * giveProps with a ZengBiCallback, which fills the adapter and sets the status view. The latest
 * request handle is kept so it can be cancelled when the fragment is destroyed.
 */
package com.bravedor.reader.uiupdate;

import android.os.Bundle;
import android.view.View;

import com.quwang.readToday.R;
import com.bravedor.reader.api.ImageUrls;
import com.bravedor.reader.api.UserApi;
import com.bravedor.reader.app.ui.base.BaseFragment;
import com.bravedor.reader.model.ZengBi;
import com.bravedor.reader.response.ZengBiResponse;
import com.bravedor.reader.widget.RefreshListView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ZengBiFragment extends BaseFragment {

    RefreshListView listView;
    ZengBiAdapter adapter;
    List<ZengBi> zengBiList;
    
    private UserApi userApi;
    /**
     * Handle of the latest giveProps request; each load overwrites it, so onDestroy cancels only
     * the most recent one.
     */
    private com.loopj.android.http.RequestHandle pendingRequest;
    
    public static ZengBiFragment newInstance() {
        return new ZengBiFragment();
    }

    final void refreshList() {
        loadZengBi();
    }
    
    private void loadZengBi() {
        if (!checkNetwork()) {
        	// Without a network no request is sent; only the refresh indicator is stopped.
        	listView.onRefreshComplete();
        } else {
            pendingRequest = userApi.giveProps(new ZengBiCallback(this, activity, ZengBiResponse.class ));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zengbi_fragment;
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        refreshList();
    }

    @Override
    protected void onNetworkError() {
        statusView.showNetworkError();
    }

    @Override
    protected boolean showToastOnNoNetwork() {
        // True while nothing is listed yet; ZengBiCallback uses this to choose between the empty
        // message and the content.
        return adapter == null || adapter.isEmpty();
    }

    @Override
    protected void initViews(View view) {
        listView = findView(R.id.listview);
    }

    public String extractAmount(String remark) {
        // The lookbehind takes the digits right after the label 充值金额： in the remark. A remark
        // containing 充值金额：50 gives "50", and a remark without that label gives "0".
        Matcher matcher = Pattern.compile("(?<=充值金额：)(\\d+)").matcher(remark);
        return matcher.find() ? matcher.group() : "0";
    }

    @Override
    protected void initData(Bundle bundle) {
    	userApi = UserApi.getInstance(activity);
        adapter = new ZengBiAdapter(this, activity);
        listView.setAdapter(adapter);
        listView .setOnRefreshListener(new ZengBiRefreshListener(this));
        refreshList();
    }

    @Override
    public void onDestroy() {
    	ImageUrls.cancelTasks(pendingRequest);
        super.onDestroy();
    }

}
