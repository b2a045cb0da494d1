/*
 * RelativeLayout counterpart of BaseFragment. The constructor inflates the shared frame straight
 * into this view, wraps its vempty view in a LoadingStateView, and inserts the content view at
 * index 0. It calls getContentViewRes and getContentView, so subclass overrides run before the
 * subclass's own field initializers and must not rely on them. Nothing here calls initData or
 * initView.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quwang.readToday.R;
import com.bravedor.reader.util.CommonUtils;
import com.bravedor.reader.view.LoadingStateView;

public abstract class BaseLayout extends RelativeLayout {

    public Boolean loaded = false;
    protected Context context;
    protected LayoutInflater inflater;
    protected View contentView;
    protected LoadingStateView stateView;

    public BaseLayout(Context context, Bundle savedInstanceState) {
        super(context);
        this.context = context;
        // layoutInflater
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With this as root and attaching on, the frame's children become direct children of this
        // layout.
        inflater.inflate(R.layout.fragment_base, this);
        View emptyView = findViewById(R.id.vempty);
        stateView = new LoadingStateView(emptyView);
        // retry - onclick
        stateView.setOnRetryClickListener(new BaseLayoutRetryListener(this));
        int layoutRes = getContentViewRes();
        contentView = getContentView();
        // 子类不需要重写getContentView(), 只通过当前layout创建contentview填充到公共布局
        if (layoutRes > 0) {
            // A positive layout id overrides getContentView. The null parent drops the XML root
            // params, and the MATCH_PARENT params below replace them.
            contentView = inflater.inflate(layoutRes, null);
        }
        ViewGroup.LayoutParams contentLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        addView(contentView, 0, contentLayoutParams);
    }

    protected abstract int getContentViewRes();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initView();

    @SuppressWarnings("unchecked")
    protected <T> T findView(int id) {
        return (T) contentView.findViewById(id);
    }

    protected void openActivity(Class<?> pClass, Bundle bundle) {
        Intent intent = new Intent(context, pClass);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    protected void showLoadingState() {
        stateView.showLoading();
    }

    protected void showToastRes(int strRes) {
        CommonUtils.showToast(context, strRes);
    }

    /**
     * Unlike BaseFragment, this always shows the error state, whatever isNetworkRetryable returns.
     */
    protected void showErrorState() {
        stateView.showError();
    }

    protected void onRetry() {
        showLoadingState();
    }

    /**
     * Returns availability. When the network is down, the retryable case goes through the
     * overridable showNetworkUnavailable, and the other case always toasts.
     */
    protected boolean checkNetwork() {
        boolean isOk = CommonUtils.isNetworkAvailable(context);
        if (!isOk) {
            if (isNetworkRetryable()) {
                showNetworkUnavailable();
            } else {
                showToastRes(R.string.network_unavailable);
            }
        }
        return isOk;
    }

    protected boolean isNetworkRetryable() {
        return true;
    }

    protected void showNetworkUnavailable() {
        showToastRes(R.string.network_unavailable);
    }

    protected View getContentView() {
        return null;
    }

}
