/*
 * Base for fragments that wrap a subclass's content layout in a shared frame holding a
 * loading/error state view, and that supply helpers for progress dialogs, toasts, navigation and
 * image loading. onCreateView builds the frame, inserts the content view and calls initView.
 * onActivityCreated then stores the host activity and calls initData unless initialized is true.
 * Helpers that read the activity field need onActivityCreated to have run first, and state-view
 * helpers need onCreateView first. A retry tap on the state view reaches onRetry through
 * FragmentRetryListener.
 */
package com.bravedor.reader.app.ui.newui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quwang.readToday.R;
import com.bravedor.reader.util.CommonUtils;
import com.bravedor.reader.util.ImageLoader;
import com.bravedor.reader.view.LoadingStateView;

public abstract class BaseFragment extends Fragment {
    protected LayoutInflater inflater;
    public Activity activity;
    protected View contentView;
    /**
     * When true, onActivityCreated skips initData.
     */
    public Boolean initialized = false;
    public LoadingStateView stateView;
    // 圆圈进度条
    private ProgressDialog progressDialog;

    protected abstract int getContentLayoutRes();

    /**
     * Used only when getContentLayoutRes returns zero or less; a positive layout id replaces
     * whatever this returns.
     */
    protected View getContentView() {
        return null;
    }

    // 显示菊花
    public void showLoading() {
        showProgress(getString(R.string.loading));
    }

    // 关闭进度条
    protected void hideLoading() {
        // activity 为 null、正在结束或者进度条不存在
        if (activity == null || activity.isFinishing() || progressDialog == null)
            return;
        // Dismissing keeps the dialog object, so a later showProgress reuses it with a new message
        // and calls show again.
        progressDialog.dismiss();
    }

    protected void showLoadingState() {
        stateView.showLoading();
    }

    public void showContentState() {
        stateView.showContent();
    }

    // error 状态，点击重试（列表已有内容时只收起状态视图）
    public void showErrorState() {
        if (isNetworkRetryable()) {
            stateView.showError();
        } else {
            showContentState();
        }
    }

    protected void onRetry() {
        showLoadingState();
    }

    // 检查网络
    protected boolean checkNetwork() {
        boolean isOk = CommonUtils.isNetworkAvailable(activity);
        if (!isOk) {
            if (isNetworkRetryable()) {
                showNetworkUnavailable();
            } else {
                showToastRes(R.string.network_unavailable);
            }
        }
        return isOk;
    }

    // 是否可以重新连接
    protected boolean isNetworkRetryable() {
        return true;
    }

    // 显示网络不可用
    protected void showNetworkUnavailable() {
        showToastRes(R.string.network_unavailable);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 得到layoutinflater，创建公共布局
        this.inflater = inflater;
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // view to the container itself.
        RelativeLayout content = (RelativeLayout) this.inflater
                .inflate(R.layout.fragment_base, container, false);
        View emptyView = content.findViewById(R.id.vempty);
        // The state view wraps the vempty view of the shared frame, so loading, error and message
        // states all show inside that one view.
        stateView = new LoadingStateView(emptyView);
        // 点击重试的监听器
        stateView.setOnRetryClickListener(new FragmentRetryListener(this));
        int layoutRes = getContentLayoutRes();
        // contentView 初始化值 --- null
        contentView = getContentView();
        // 子类不需要重写getContentView(), 只通过当前layout创建contentview填充到公共布局
        if (layoutRes > 0) {
            // When both are available, the inflated layout wins and the getContentView result is
            // discarded. The null parent drops the XML root's layout params, and the MATCH_PARENT
            // params below supply them instead.
            contentView = this.inflater.inflate(layoutRes, null);
        }
        ViewGroup.LayoutParams contentLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Index 0 puts the content first among the frame's children, so it is drawn beneath them,
        // including the state view.
        content.addView(contentView, 0, contentLayoutParams);
        // 初始化视图
        initView(content);
        return content;
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Uses getActivity() rather than the activity field, which is only assigned in
        // onActivityCreated.
        getActivity().overridePendingTransition(R.anim.abc_fade_in, R.anim.hold);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        getActivity().overridePendingTransition(R.anim.abc_fade_in, R.anim.hold);
    }

    // contentView 初始化
    protected abstract void initView(View parent);

    protected void showMessage(CharSequence msg) {
        stateView.showMessage(msg);
    }

    public void openActivity(Class<?> pClass) {
        startActivity(new Intent(activity, pClass));
    }

    protected void openActivityWithExtras(Class<?> pClass, Bundle bundle) {
        Intent intent = new Intent(activity, pClass);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    // 吐司
    protected void showToast(String msg) {
        CommonUtils.showToast(activity, msg);
    }

    protected void loadImage(String url, ImageView iv) {
        // An empty url shows the empty_photo placeholder and never reaches the image loader.
        if (CommonUtils.isEmpty(url)) {
            iv.setImageResource(R.drawable.empty_photo);
        } else {
            ImageLoader.displayImage(url, iv);
        }
    }

    protected <T> T findView(int id) {
        // Unchecked cast: a wrong target type fails with ClassCastException at the caller's
        // assignment. Only contentView is searched, not the shared frame.
        return (T) contentView.findViewById(id);
    }

    /**
     * Does nothing until onActivityCreated has set activity, or once the activity is finishing.
     * The first call creates the dialog, and later calls reuse it.
     */
    protected void showProgress(String message) {
        // activity 不为 null 并且 activity 未在结束中
        if (activity == null || activity.isFinishing())
            return;
        // progressDialog == null 菊花不存在
        if (progressDialog == null) {
            // 显示菊花
            progressDialog = CommonUtils.showProgressDialog(activity, null, message);
        } else {
            // progressDialog 已存在，更新消息并显示
            progressDialog.setMessage(message);
            progressDialog.show();
        }
    }

    protected void loadAvatar(String url, ImageView iv) {
        if (CommonUtils.isEmpty(url)) {
            iv.setImageResource(R.drawable.img_comment_avatar);
        } else {
            ImageLoader.displayImage(url, iv);
        }
    }

    protected void showToastRes(int strRes) {
        CommonUtils.showToast(activity, strRes);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Assigned before initData so that initData can already use the helpers that depend on
        // activity.
        activity = getActivity();
        if (!initialized) {
            initData(savedInstanceState);
        }
    }

    protected abstract void initData(Bundle savedInstanceState);
}
