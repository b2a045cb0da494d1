/*
 * Common base for the app's fragments. onCreateView wraps the subclass's content in the
 * fragment_base layout, beneath a LoadingStateView whose retry click calls onRetry, and then calls
 * initViews. Later, onActivityCreated sets the activity field and calls initData unless
 * initialized is true. Like BaseActivity, it keeps one reusable progress dialog and fades in the
 * screens it launches.
 */
package com.bravedor.reader.app.ui.base;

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
    /**
     * Null until onActivityCreated, so showProgress returns early and hideLoading does nothing
     * before then; showToast and navigateTo also depend on it.
     */
    public BaseActivity activity;

    private ProgressDialog progressDialog;

    /**
     * Built in onCreateView over the vempty view; it is null before then, so showEmptyView,
     * hideEmptyView and setEmptyText need the view to exist first.
     */
    public LoadingStateView statusView;

    protected LayoutInflater layoutInflater;

    protected View contentView;

    protected abstract int getLayoutId();

    protected void onRetry() {
        // By default, a retry just shows the loading state again; subclasses override this to add
        // their own retry work.
        showEmptyView();
    }

    protected void onNetworkError() {
        showToastRes(R.string.network_unavailable);
    }

    protected boolean showToastOnNoNetwork() {
        return true;
    }

    protected View createContentView() {
        return null;
    }

    public void showLoading() {
        showProgress(getString(
                R.string.loading));
    }

    public void hideLoading() {
        // Skipped when the fragment is not yet attached or while the host activity is finishing.
        if (activity != null && !activity.isFinishing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    public void showEmptyView() {
        statusView.showLoading();
    }

    public void hideEmptyView() {
        statusView.hide();
    }

    public void navigateTo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(activity, clazz);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void showToast(String message) {
        CommonUtils.showToast(activity, message);
    }

    public void setEmptyText(CharSequence text) {
        statusView.setText(text);
    }

    protected void loadImage(String url, ImageView image) {
        if (CommonUtils.isEmpty(url)) {
            image.setImageResource(R.drawable.empty_photo);
        } else {
            ImageLoader.displayImage(url, image);
        }
    }

    protected void loadImageIfNotEmpty(String url, ImageView image) {
        if (!CommonUtils.isEmpty(url)) {
            ImageLoader.displayImage(url, image);
        }
    }

    public void loadAvatar(String url, ImageView img) {
        if (CommonUtils.isEmpty(url)) {
            img.setImageResource(R.drawable.img_comment_avatar);
        } else {
            ImageLoader.displayImage(url, img);
        }
    }

    protected boolean checkNetwork() {
        boolean isAvailable = CommonUtils.isNetworkAvailable(activity);
        if (!isAvailable) {
            // When showToastOnNoNetwork is true, onNetworkError runs, which by default shows the
            // same network_unavailable toast as the else branch.
            if (showToastOnNoNetwork()) {
                onNetworkError();
            } else {
                showToastRes(R.string.network_unavailable);
            }
        }
        return isAvailable;
    }

    /**
     * initData runs in onActivityCreated only while this stays false.
     */
    public Boolean initialized = false;

    @Override
    public View onCreateView(LayoutInflater inflater,
                                       ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater;
        RelativeLayout root = (RelativeLayout) inflater
                .inflate(R.layout.fragment_base, container, false);
        View empty = root.findViewById(R.id.vempty);
        statusView = new LoadingStateView(empty);
        statusView.setOnRetryClickListener(new RetryClickListener(this));
        int layoutId = getLayoutId();
        // A positive layout id replaces whatever createContentView returned; with neither,
        // contentView is null and addView below throws.
        contentView = createContentView();
        if (layoutId > 0) {
            // Inflating with a null parent drops the layout's own root params; the MATCH_PARENT
            // params below take their place.
            contentView = inflater.inflate(layoutId, null);
        }
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Index 0 places the content beneath the status view, so the loading or error state draws
        // on top of it.
        root.addView(contentView, 0, params);
        initViews(root);
        return root;
    }

    protected abstract void initViews(View view);

    protected abstract void initData(Bundle savedInstanceState);

    protected void showToastRes(int messageRes) {
        CommonUtils
                .showToast(activity, messageRes);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Must be called while the fragment is attached, since getActivity() supplies the
        // transition, which matches BaseActivity's.
        getActivity().overridePendingTransition(R.anim.abc_fade_in, R.anim.hold);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        getActivity().overridePendingTransition(R.anim.abc_fade_in, R.anim.hold);
    }

    public void showProgress(String message) {
        // Returns early before onActivityCreated or while the host activity is finishing.
        if (activity == null||activity.isFinishing()) {
            return;
        }
        // One dialog per fragment, created on first use and afterwards updated and shown again.
        if (progressDialog == null) {
            progressDialog = CommonUtils
                    .showProgressDialog(activity, null, message);
        } else {
            progressDialog.setMessage(message);
            progressDialog.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (BaseActivity) getActivity();
        // A subclass sets initialized to true to keep initData from running on later
        // onActivityCreated calls.
        if (!initialized) {
            initData(savedInstanceState);
        }
    }

    protected <T> T findView(int id) {
        // Searches only inside contentView, not the status view; the cast is unchecked, as in
        // BaseActivity.findView.
        return (T) contentView.findViewById(id);
    }
}
