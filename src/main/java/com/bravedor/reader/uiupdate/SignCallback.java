package com.bravedor.reader.uiupdate;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.quwang.readToday.R;
import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.model.SignData;
import com.bravedor.reader.response.SignResponse;
import com.bravedor.reader.response.base.Response;
import com.bravedor.reader.util.BookDao;

class SignCallback extends JsonResponseHandler {
    final SignFragment fragment;

    SignCallback(SignFragment signfragment, Context context, Class class1) {
        super(context, class1);
        fragment = signfragment;
    }

    public void logResponse(SignResponse signresponse) {
        Log.i("VVVV", "response");
    }

    @Override
    public void onResult(Response response) {
        handleSignResponse((SignResponse) response);
    }

    public void handleSignResponse(SignResponse signresponse) {
        if (signresponse.Success) {
            SignData signdata = signresponse.getData();
            fragment.signSuccessTv.setText((new StringBuilder(String.valueOf(signdata.getReceiveMoney()))).append("书币").toString());
            fragment.diamondsTv.setText((new StringBuilder("赠币 ")).append(signdata.getDiamonds()).toString());
            fragment.signSuccessTv.startAnimation(fragment.successAnimation);
            fragment.signSuccessTv.setVisibility(View.GONE);
            fragment.signBtn.setBackgroundResource(R.drawable.signover);
            fragment.signBtn.setClickable(false);
            fragment.signBtn.setText("已签到");
            BookDao.getInstance(fragment.activity).refreshUser();
            fragment.loadSignInfo(false);
        }
    }

    @Override
    public void onError(Response response) {
        logResponse((SignResponse) response);
    }

    @Override
    public void onStart() {
        fragment.signSuccessTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinish() {
        fragment.signSuccessTv.setVisibility(View.GONE);
    }
}
