/*
 * Receives the sign list for SignFragment. On a result it stores the list, shows the scroll view
 * and lets showSignList set day types and today's index and add time. It then hands the list to
 * SignView through a SignListProvider. The loading view is shown at start only when showProgress
 * is set, and it is hidden at finish in either case.
 */
package com.bravedor.reader.uiupdate;

import android.content.Context;
import android.view.View;

import com.bravedor.reader.adapter.SignListProvider;
import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.response.SignInResponse;

class SignInCallback extends JsonResponseHandler<SignInResponse> {
    final SignFragment fragment;
    private final boolean showProgress;

    SignInCallback(SignFragment fragment, Context context, Class responseClass, boolean showProgress) {
        super(context, responseClass);
        this.fragment = fragment;
        this.showProgress = showProgress;
    }

    @Override
    public void onResult(SignInResponse response) {
        fragment.signList = response.getData();

        fragment.scrollView.setVisibility(View.VISIBLE);
        // This must run before setData because it sets each entry's day type and the todayAddTime
        // that SignView receives.
        fragment.showSignList(fragment.signList);

        SignListProvider provider = new SignListProvider(fragment.signList);
        fragment.signView.setData(provider, fragment.todayAddTime);
    }

    @Override
    public void onError(SignInResponse response) {
        super.onError(response);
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
