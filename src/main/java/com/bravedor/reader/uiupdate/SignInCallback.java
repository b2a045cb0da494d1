package com.bravedor.reader.uiupdate;

import android.content.Context;
import android.view.View;

import com.bravedor.reader.adapter.SignListProvider;
import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.response.SignInResponse;

import java.util.List;

class SignInCallback extends JsonResponseHandler<SignInResponse> {
    final SignFragment fragment;
    private final boolean showProgress;

    SignInCallback(SignFragment signfragment, Context context, Class class1, boolean flag) {
        super(context, class1);
        fragment = signfragment;
        showProgress = flag;
    }

    @Override
    public void onResult(SignInResponse signinresponse) {
        fragment.signList = (List) signinresponse.getData();

        fragment.scrollView.setVisibility(View.VISIBLE);
        fragment.showSignList(fragment.signList);

        SignListProvider signlistprovider = new SignListProvider(fragment.signList);
        fragment.signView.setData(signlistprovider, fragment.todayAddTime);
    }

    @Override
    public void onError(SignInResponse signinresponse) {
        super.onError(signinresponse);
    }

    @Override
    public void onStart() {
        if (showProgress) {
            fragment.scrollView.setVisibility(View.GONE);
            fragment.statusView.showLoading();
        }
    }

    @Override
    public void onFinish() {
        fragment.statusView.hide();
    }
}
