/*
 * Common base for the app's activities. onCreate runs a fixed sequence: status-bar setup,
 * exit-receiver registration, optional swipe-back, a custom action bar, then the subclass's
 * layout, initViews and initData. It owns one reusable progress dialog shared by showProgress,
 * showLoading and hideLoading. It adds fade transitions to startActivity and finish, and reports
 * pause and resume to StatService. Subclasses set share options before initToolbar so the toolbar
 * shows the share icon or text.
 */
package com.bravedor.reader.app.ui.base;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.quwang.readToday.R;
import com.tencent.stat.StatService;
import com.bravedor.reader.app.other.AppExitReceiver;
import com.bravedor.reader.util.CommonUtils;
import com.bravedor.reader.util.ImageLoader;
import com.bravedor.reader.util.StatusBarUtils;

public abstract class BaseActivity extends AppCompatActivity {
    private me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper swipeBackHelper;

    private ImageView shareIcon;
    private TextView shareText;
    private ProgressDialog progressDialog;
    /**
     * Set through setShareIcon and read only in initToolbar; changing it after the toolbar is
     * built has no effect.
     */
    boolean showShareIcon = false;
    int shareIconRes = 0;
    private boolean showShareText = false;
    private CharSequence shareTextContent;

    /**
     * Assigned in onCreate after the exit receiver is registered; navigateTo, showProgress and
     * unregisterExitReceiver use it and so depend on onCreate reaching that step.
     */
    public AppCompatActivity activity;

    protected TextView actionBarTitle;
    TextView toolbarTitle;

    /**
     * Created in onCreate and unregistered in onDestroy; it stays null if onCreate throws before
     * registration.
     */
    private AppExitReceiver exitReceiver = null;

    private void registerExitReceiver() {
        exitReceiver = new ActivityExitReceiver(this, this);
    }


    private void unregisterExitReceiver() {
        if (exitReceiver != null) {
            exitReceiver.unregister(activity);
        }
    }

    /**
     * 设置状态栏颜色
     */
    protected int getStatusBarColorRes() {
        return 0;
    }

    /**
     * 是否适应系统窗口
     */
    protected boolean shouldFitWindows() {
        return false;
    }

    protected void initToolbar() {
        // The layout must contain back_iv, plus share_tv and share_iv when their flags are set,
        // because the lookups here are used without null checks.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_tb);
        setSupportActionBar(toolbar);

        toolbarTitle = (TextView) findViewById(R.id.title);

        shareIcon = (ImageView) findViewById(R.id.share_iv);
        shareText = findView(R.id.share_tv);
        // Share text and icon keep their layout visibility unless their flags were set before this
        // call.
        if (showShareText) {
            shareText.setVisibility(View.VISIBLE);
            shareText.setText(shareTextContent);
            shareText.setOnClickListener(new ShareTextClickListener(this));
        }
        if (showShareIcon) {
            shareIcon.setVisibility(View.VISIBLE);
            shareIcon.setImageResource(shareIconRes);
            shareIcon.setOnClickListener(new ShareIconClickListener(this));
        }
        findViewById(R.id.back_iv).setOnClickListener(new BackClickListener(this));
    }

    public boolean checkNetwork() {
        // Same as checkNetworkAndToast(true): with no network, it also shows the
        // network_unavailable toast.
        return checkNetworkAndToast(true);
    }

    protected void exitActivity() {
        finish();
    }

    protected <T> T findView(int id) {
        // Unchecked cast: the caller's target type must match the view, or a ClassCastException is
        // thrown at the assignment.
        return (T) findViewById(id);
    }

    /**
     * 返回布局ID
     */
    protected abstract int getLayoutId();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化控件
     */
    protected abstract void initViews();

    /**
     * 设置状态栏
     */
    @SuppressLint("NewApi")
    protected void setupWindow(Window window) {
        Log.i("VVVV", "setFitWindows()" + shouldFitWindows());
        // Subclasses override shouldFitWindows and getStatusBarColorRes to change what is passed
        // here.
        StatusBarUtils.setupStatusBar(window, this, shouldFitWindows(),
                getStatusBarColorRes());
    }

    public void navigateTo(Class<?> clazz) {
        // Uses the activity field, so it must run after onCreate has assigned it; the overridden
        // startActivity adds the fade transition.
        startActivity(new Intent(activity, clazz));
    }

    public void navigateTo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(activity, clazz);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    protected void loadImage(String url, ImageView image) {
        // A URL that CommonUtils.isEmpty accepts gets the empty_photo placeholder instead of going
        // to ImageLoader.
        if (CommonUtils.isEmpty(url)) {
            image.setImageResource(R.drawable.empty_photo);
        } else {
            ImageLoader.displayImage(url, image);
        }
    }

    protected void setShareIcon(boolean show, int resId) {
        showShareIcon = show;
        shareIconRes = resId;
    }

    protected void setShareText(boolean show, String text) {
        showShareText = show;
        shareTextContent = text;
    }

    public void showToastRes(int messageRes) {
        CommonUtils.showToast(this, messageRes);
    }

    protected void setTitleText(String text) {
        // Only the toolbar title is updated; it is null until initToolbar runs, so earlier calls
        // are ignored.
        if (toolbarTitle != null) {
            toolbarTitle.setText(text);
        }
    }


    protected boolean checkNetworkAndToast(boolean shouldShowToast) {
        boolean isAvailable = CommonUtils.isNetworkAvailable(this);

        if (shouldShowToast && !isAvailable) {
            showToastRes(R.string.network_unavailable);
        }

        return isAvailable;
    }

    public void showToast(String message) {
        CommonUtils.showToast(this, message);
    }

    protected void initActionBar() {
        // Any exception here, such as getSupportActionBar returning null, is swallowed.
        // actionBarTitle then stays null, so setTitle only changes the window title.
        try {
            ActionBar actionBar = getSupportActionBar();

            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            int color = Color.parseColor("#5dc890");
            actionBar.setBackgroundDrawable(new ColorDrawable(color));

            View view = getLayoutInflater().inflate(
                    R.layout.actionbar_title, null);

            actionBar.setCustomView(view);

            actionBarTitle = (TextView) view.findViewById(R.id.title);

            actionBarTitle.setText(getTitle());

            // With a back button, the title gets a left arrow, and tapping it calls onBackClick
            // through TitleClickListener.
            if (hasBackButton()) {
                actionBarTitle.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_arrow_back_white, 0, 0, 0);
                actionBarTitle.setOnClickListener(new TitleClickListener(this));
            }
        } catch (Exception e) {

        }
    }

    public void showProgress(String message) {
        // Skipped once the activity is finishing, so a late request does not open a dialog over a
        // closing window.
        if (isFinishing()) {
            return;
        }
        // The dialog is created once and reused: later calls change its message and show it again.
        if (progressDialog == null) {
            progressDialog = CommonUtils
                    .showProgressDialog(this.activity, null, message);
        } else {
            progressDialog.setMessage(message);
            progressDialog.show();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish, including those from onBackClick and exitActivity, applies the hold and
        // fade-out animations.
        overridePendingTransition(R.anim.hold, R.anim.abc_fade_out);
    }

    protected boolean hasBackButton() {
        return false;
    }

    protected void onShareTextClick() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // activity is set before initViews and initData so helpers like showProgress work there.
        // An exception is passed on rather than leaving a partly built screen.
        try {
            setupWindow(getWindow());
            registerExitReceiver();
            activity = this;
            // Swipe-back follows hasBackButton by default, so only screens with a back button get
            // the helper.
            if (isSwipeBackEnabled()) {
                swipeBackHelper = new me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper(this);
                swipeBackHelper.onActivityCreate();
            }
            initActionBar();
            int layoutId = getLayoutId();
            // A layout id of 0 or less skips setContentView and leaves the content to the
            // subclass.
            if (layoutId > 0) {
                setContentView(getLayoutInflater().inflate(layoutId, null));
            }
            initViews();
            initData();
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerExitReceiver in onCreate, so the exit signal no longer reaches a
        // destroyed activity.
        unregisterExitReceiver();
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // swipeBackHelper exists only when isSwipeBackEnabled returned true in onCreate.
        if (swipeBackHelper != null) {
            swipeBackHelper.onPostCreate();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    protected void onShareIconClick() {
    }

    @Override
    public void setTitle(int resId) {
        // Both setTitle overloads update actionBarTitle only when initActionBar built it, and
        // always pass the title on to the framework.
        if (actionBarTitle != null) {
            actionBarTitle.setText(resId);
        }
        super.setTitle(resId);
    }

    @Override
    public void setTitle(CharSequence title) {
        if (actionBarTitle != null) {
            actionBarTitle.setText(title);
        }
        super.setTitle(title);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Each launch, including through navigateTo, fades the new screen in while this one holds.
        overridePendingTransition(R.anim.abc_fade_in, R.anim.hold);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.abc_fade_in, R.anim.hold);
    }

    public void onBackClick() {
        finish();
    }

    protected boolean isSwipeBackEnabled() {
        return hasBackButton();
    }

    public void showLoading() {
        // Exceptions from getString or showProgress are swallowed, so a failed attempt simply
        // shows no dialog.
        try {
            showProgress(getString(R.string.loading));
        } catch (Exception e) {
        }
    }

    public void hideLoading() {
        // Returns early while finishing, so code that closes the screen must hide the dialog
        // before calling finish.
        if (isFinishing()) {
            return;
        }
        Log.i("VVVV", "hideProgress");
        // Does nothing when no dialog was ever created or it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
