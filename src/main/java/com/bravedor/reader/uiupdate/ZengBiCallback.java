package com.bravedor.reader.uiupdate;

import android.content.Context;

import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.response.ZengBiResponse;

import java.util.List;

    class ZengBiCallback extends JsonResponseHandler<ZengBiResponse> {
    	final ZengBiFragment fragment;
        ZengBiCallback(ZengBiFragment zengbisharefragment, Context context, Class class1) {
         super(context, class1); 
         fragment = zengbisharefragment;
        }

     @Override
     public void onResult(ZengBiResponse zengbiresponse) {
         fragment.zengBiList = (List)zengbiresponse.getData();
         fragment.adapter.setData(fragment.zengBiList);
         fragment.listView.showLoadMoreFooter();
         if (fragment.showToastOnNoNetwork())
            fragment.statusView.showMessage("暂无记录");
        else
            fragment.statusView.showContent();
    }

     @Override
     public void onError(ZengBiResponse zengbiresponse) {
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
