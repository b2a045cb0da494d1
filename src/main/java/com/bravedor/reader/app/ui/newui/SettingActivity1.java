/*
 * Settings screen whose update, share, about, cache and exit rows all go through one onClick by
 * view id. The cache size text is read in initData. Clearing runs CacheClearRunnable on a new
 * thread while a progress bar replaces the size text. cacheCountView, progressBar and handler are
 * package-visible, and CacheSizeHandler and CacheClearRunnable both receive this activity. Exit
 * branches on a cached "otype" value.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quwang.readToday.R;
import com.bravedor.reader.api.ApiClient;
import com.bravedor.reader.app.ui.AboutActivity;
import com.bravedor.reader.app.ui.base.BaseActivity;
import com.bravedor.reader.util.BookOpener;
import com.bravedor.reader.util.CacheUtils;
import com.bravedor.reader.util.CommonUtils;

public class SettingActivity1 extends BaseActivity implements View.OnClickListener {
    private TextView updateView;
    private TextView shareView;
    private TextView aboutView;
    private RelativeLayout clearCacheLayout;
    TextView cacheCountView;
    ProgressBar progressBar;
    private Button exitButton;
    /**
     * Built with this activity when the object is constructed, before any views are found.
     */
    Handler handler = new CacheSizeHandler(this);

    private void checkUpdate() {
        // With no network only a toast is shown; otherwise a toast precedes BookOpener.checkUpdate
        // with true.
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.showToast(this, R.string.network_unavailable);
        } else {
            CommonUtils.showToast(this, "正在检查更新...");
               BookOpener.checkUpdate(this, true);
        }
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.setting_activity1;
    }

    @Override
    protected void initViews() {
        updateView = findView(R.id.setting_textview1);
        shareView = findView(R.id.setting_textview2);
        aboutView = findView(R.id.setting_textview3);
        // The cache row is a RelativeLayout even though its id reads like a text view; the field type
        // must match the layout.
        clearCacheLayout = findView(R.id.setting_textview4);
        cacheCountView = findView(R.id.count);
        progressBar = findView(R.id.progress);
        updateView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        aboutView.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        exitButton= findView(R.id.setting_exit1);
        exitButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        initToolbar();
        setTitleText("设置");
        Log.i("VVVV", "22设置");
        // The progress bar starts hidden, so only the size text shows until a clear begins.
        progressBar.setVisibility(View.GONE);
        // The size is computed twice, once for the log. Any failure is logged and leaves the count
        // text as laid out.
        try {
            Log.i("VVVV",CacheUtils.getCacheSizeText(activity));
            cacheCountView.setText(CacheUtils.getCacheSizeText(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId()==R.id.setting_textview1) {
            // Check for updates
            checkUpdate();
        }else if (view.getId()==R.id.setting_textview4) {
            // The clear runs off the UI thread. The size text is hidden and the progress bar shown
            // at once, and this method does not restore them.
            new Thread(new CacheClearRunnable(this)).start();
            progressBar.setVisibility(View.VISIBLE);
            cacheCountView.setVisibility(View.GONE);
                }else if (view.getId()==R.id.setting_textview2) {
            Intent intent = new Intent(activity, WeiXinActivity.class);
            intent.putExtra("title", "天天看书");
            // Opens WeiXinActivity with a title and a URL passed through ApiClient.resolveHost,
            // which that activity loads.
            intent.putExtra("url", ApiClient.resolveHost("http://www.reader.example"));
            activity.startActivity(intent);
        }else if(view.getId()==R.id.setting_textview3){
            //关于，点击跳转到关于页面
            startActivity(new Intent(SettingActivity1.this,AboutActivity.class));
        }else if(view.getId()==R.id.setting_exit1){
            // otype comes from the default FileCache. A null result, from a missing or expired
            // entry, or any value other than "99" opens login. "99" opens BandActivity with
            // EXTRA_BOOLEAN false and closes settings.
            String otype = FileCache.getInstance(SettingActivity1.this).getAsString("otype");
            if (otype != null && "99".equals(otype)) {
                Intent intent = new Intent(activity, BandActivity.class);
                intent.putExtra("EXTRA_BOOLEAN", false);
                activity.startActivity(intent);
                finish();
            } else {
                BookOpener.openLogin(SettingActivity1.this);

            }
        }
    }



}
