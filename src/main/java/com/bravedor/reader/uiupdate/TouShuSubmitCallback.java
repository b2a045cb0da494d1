package com.bravedor.reader.uiupdate;

import android.content.Context;
import android.widget.Toast;

import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.response.StringResponse;

class TouShuSubmitCallback extends JsonResponseHandler<StringResponse> {
    final TouShuActivity activity;

    TouShuSubmitCallback(TouShuActivity toushuactivity, Context context, Class class1) {
        super(context, class1);
        activity = toushuactivity;
    }

    @Override
    public void onResult(StringResponse stringresponse) {
        super.onResult(stringresponse);
        Toast.makeText(activity.activity, "提交成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }
}
