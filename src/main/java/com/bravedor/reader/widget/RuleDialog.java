/*
 * Centred dialog sized to 80% of the screen width and height, showing a title and a WebView page
 * with JavaScript enabled. A default page loads when the view is built, and loadUrl replaces it;
 * both pass the address through ApiClient.resolveHost first. RuleWebViewClient keeps link
 * navigation inside the same WebView, and the close image dismisses the dialog.
 */
package com.bravedor.reader.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quwang.readToday.R;
import com.bravedor.reader.api.ApiClient;
import com.bravedor.reader.app.ui.base.BaseActivity;

public class RuleDialog extends Dialog {


    private RelativeLayout layout;
    private View.OnClickListener clickListener = new RuleDialogClickListener(this);

    private TextView titleView;
    private WebView webView;
    private ImageView closeButton;

    private BaseActivity activity;

    public RuleDialog(Context context) {
        super(context, R.style.DialogNoTitle_NullBackground);
        activity = (BaseActivity) context;
        initView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        setTitle(null);
        // 设置对话框布局
        layout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_guize, null);
        titleView = (TextView) layout.findViewById(R.id.title_tv);
        webView = (WebView) layout.findViewById(R.id.content_web);
        closeButton = (ImageView) layout.findViewById(R.id.img_iv);
        closeButton.setOnClickListener(clickListener);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(ApiClient.resolveHost("http://reader-host.example/page/sign.html"));
        webView.setWebViewClient(new RuleWebViewClient(this));


        setContentView(layout);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.windowAnimations = R.style.DialogAnimation_ScaleDown;
        params.dimAmount = 0.2f;
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // For example, a 1080 × 1920 display gives a window of 864 × 1536.
        getWindow().setLayout((int) (dm.widthPixels * 0.8), (int) (dm.heightPixels * 0.8));
    }

    public void setTitleText(String content) {
        if (titleView != null) {
            titleView.setText(content);
        }
    }

    /**
     * Resolves the host through ApiClient, the same way as the default page.
     */
    public void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(ApiClient.resolveHost(url));
        }
    }

}
