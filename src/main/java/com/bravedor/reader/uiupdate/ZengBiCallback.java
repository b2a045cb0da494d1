/*
 * Loads ZengBi records into ZengBiFragment: a result replaces both the fragment's list and the
 * adapter data, and then the status view shows either an empty message or the content. Errors are
 * ignored. Finish hides the empty view and ends the pull-to-refresh in every case.
 */
package com.bravedor.reader.uiupdate;

import android.content.Context;

import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.response.ZengBiResponse;

    class ZengBiCallback extends JsonResponseHandler<ZengBiResponse> {
    	final ZengBiFragment fragment;
        ZengBiCallback(ZengBiFragment fragment, Context context, Class responseClass) {
         super(context, responseClass); 
         this.fragment = fragment;
        }

     @Override
     public void onResult(ZengBiResponse response) {
         fragment.zengBiList = response.getData();
         fragment.adapter.setData(fragment.zengBiList);
         fragment.listView.showLoadMoreFooter();
         // showToastOnNoNetwork is true when the adapter is missing or empty, so after setData it
         // serves as the empty-list test.
         if (fragment.showToastOnNoNetwork())
            fragment.statusView.showMessage("暂无记录");
        else
            fragment.statusView.showContent();
    }

     @Override
     public void onError(ZengBiResponse response) {
    }

     @Override
     public void onStart() {
        super.onStart();
        if (fragment.showToastOnNoNetwork())
            fragment.showEmptyView();
    }

    @Override
    public void onFinish() {
        fragment.hideEmptyView();
        fragment.listView.onRefreshComplete();
    }
}
