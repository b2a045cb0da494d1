/*
 * Runs the password-recovery screen: the user enters a phone number, asks for a verification code,
 * then submits phone and code to be validated. The button, text-watcher and network-callback
 * classes each receive this activity, so the package-private fields (views, countdown, handler,
 * verifyModel, dialog) are the state they share with it. initViews must bind the views before
 * initData attaches listeners to them. showAccountTipDialog shows a notice for an account that
 * signs in through a third-party platform, with a button that leads to the login screen.
 */
package com.bravedor.reader.uiupdate;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.quwang.readToday.R;
import com.bravedor.reader.api.UserApi;
import com.bravedor.reader.app.ui.base.BaseActivity;
import com.bravedor.reader.model.YanZheng;
import com.bravedor.reader.response.StringResponse;
import com.bravedor.reader.response.YanZhengResponse;

/**
 * 找回密码
 */

public class ChangePassWordActivity extends BaseActivity {

    EditText phoneEt, codeEt;
    Button bandButton,codeBtn;
    ImageView closeIv;

    boolean isResult = false;
    int countdown = 60;
    Handler handler = new CountdownHandler(this);
    YanZheng verifyModel;
    android.support.v7.app.AlertDialog dialog;

    /**
     * True only when the whole string is 11 digits, starts with 1 and has 3, 4, 5, 7 or 8 as its
     * second digit; "13812345678" passes, "12812345678" fails, and null or empty returns false
     * before the regex runs.
     */
    public static boolean isPhoneNumber(String phone){
        if (TextUtils.isEmpty(phone))
            return false;
        else
            return phone.matches("[1][34578]\\d{9}");
    }

    // 1: QQ, 2: 微博, 3: 百度, 4: 微信
    protected void showAccountTipDialog(int platformId) {
        // Ids outside 1–4 keep this empty text, so the dialog then appears with no message.
        String tipText = "";
        if(platformId==1) {
            tipText="该账户为qq登录,前往登录界面登录吧！";
        }else if(platformId==2){
            tipText="该账户为微博登录,前往登录界面登录吧！";
        }else if(platformId==3){
            tipText="该账户为百度登录,前往登录界面登录吧！";
        }else if(platformId==4){
            tipText="该账户为微信登录,前往登录界面登录吧！";
        }
        dialog = new android.support.v7.app.AlertDialog.Builder(activity)
                .setMessage(tipText)
                .setNegativeButton("取消", new CancelDialogListener(this))
                .setPositiveButton("确定", new LoginRedirectListener(this))
                .create();
        dialog.show();
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bandphone;
    }

    @Override
    protected void initViews() {

        phoneEt= findView(R.id.phone_et);
        closeIv= findView(R.id.guanbi_iv);
        codeEt= findView(R.id.yanzheng_et);
        codeBtn= findView(R.id.yanzheng_btn);
        bandButton= findView(R.id.band_btn);

    }

    @Override
    protected void initData() {

        initToolbar();
        setTitleText("找回密码");
        bandButton.setText("立即修改");

        Intent intent = getIntent();
        if(intent!=null) {
            isResult = intent.getBooleanExtra("isResult", false);
        }

        closeIv.setVisibility(View.GONE);

        // The submit button starts non-clickable with the disabled background; the close icon is
        // hidden yet still gets the shared listener.
        bandButton.setOnClickListener(clickListener);
        bandButton.setClickable(false);
        bandButton.setBackgroundResource(R.drawable.btn_disabled);
        codeBtn.setOnClickListener(clickListener);
        closeIv.setOnClickListener(clickListener);

        phoneEt.addTextChangedListener(new ClearButtonWatcher(this));
        codeEt.addTextChangedListener(new SendCodeButtonWatcher(this));
    }

    @Override
    protected void onDestroy() {

        // Drops the handler reference and resets the isResult flag before the base class runs its
        // own teardown.
        if (handler != null) {
            handler = null;
        }
        isResult = false;
        super.onDestroy();
    }

    private View.OnClickListener clickListener = new ChangePassWordClickListener(this);

    /*
    获取验证码
     */
    long sendTime = 0;
    protected void requestVerifyCode() {

        // The phone format is checked before connectivity, so an invalid number never reaches the
        // network check or the send-code request.
        if(phoneEt.getText().toString()==null||!isPhoneNumber(phoneEt.getText().toString())) {
            Toast.makeText(activity, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        }else {
            if (!checkNetwork()) {
                Toast.makeText(activity, "请检查网络连接", Toast.LENGTH_SHORT).show();
            } else {
                // The callback is built with YanZhengResponse as its response class; the 2 is
                // passed unchanged to sendCode.
                UserApi.getInstance(activity).sendCode(phoneEt.getText().toString(), 2, new VerifyCodeCallback(this, activity, YanZhengResponse.class));
            }
        }
    }

    /*
    修改密码
     */
    protected void verifyCode() {

        // Checks run in order: phone format, then a non-empty code, then connectivity; the
        // validate request is sent only when all three pass, with sendTime as its third argument.
        if(phoneEt.getText().toString()==null||!isPhoneNumber(phoneEt.getText().toString())) {
            Toast.makeText(activity, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        }else if(codeEt.getText().toString()==null||codeEt.getText().toString().equals("")) {
            Toast.makeText(activity, "请输入验证码", Toast.LENGTH_SHORT).show();
        }else if(checkNetwork()) {
            UserApi.getInstance(activity).validateCode(phoneEt.getText().toString(), codeEt.getText().toString(), sendTime, new ChangePassCallback(this, activity, StringResponse.class));
        }
    }
}
