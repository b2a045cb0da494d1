/*
 * Handles the JSON response of a submit made from ChargeDialog2. A loading indicator spans the
 * request. On success it refreshes the user's coins, tells the dialog's callback to refresh and
 * closes the dialog.
 */
package com.bravedor.reader.widget;

import android.content.Context;

import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.app.ui.base.BaseActivity;
import com.bravedor.reader.response.StringResponse;
import com.bravedor.reader.util.BookDao;

/**
 * 捧场提交的结果：成功后刷新用户书币、通知页面刷新并关闭对话框
 */
class ChargeResponseCallback extends JsonResponseHandler<StringResponse> {
    final ChargeDialog2 dialog;
    final BaseActivity activity;

    ChargeResponseCallback(ChargeDialog2 dialog, BaseActivity activity, Class<StringResponse> responseClass) {
        super(activity, responseClass);
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoading();
    }

    @Override
    public void onResult(StringResponse response) {
        // The user refresh starts before the callback runs.
        BookDao.getInstance(activity).refreshUser();
        dialog.callback.onRefresh();
        // Dismissed only on success, so the dialog stays open after a failed submit.
        dialog.dismiss();
    }

    @Override
    public void onFinish() {
        activity.hideLoading();
    }
}
