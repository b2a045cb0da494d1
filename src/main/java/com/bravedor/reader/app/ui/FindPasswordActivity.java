/*
 * Runs password recovery in two fragment steps inside R.id.container. goToStep2 reads the phone
 * number from step one before replacing the fragment. sendCode requests a verification code for
 * that account with type 2, and submitNewPassword sends account, code, new password and codeId to
 * editPwdByCode. The steps must run in that order: account is null until goToStep2, and codeId is
 * 0 until something assigns it.
 */
package com.bravedor.reader.app.ui;

import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.quwang.readToday.R;
import com.bravedor.reader.api.UserApi;
import com.bravedor.reader.app.ui.base.BaseActivity;
import com.bravedor.reader.response.UserResponse;
import com.bravedor.reader.response.YanZhengResponse;

/**
 * 找回密码
 */
public class FindPasswordActivity extends BaseActivity {

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_container;
    }

    @Override
    protected void initViews() {}

    @Override
    protected void initData() {
        setTitle("找回密码");
        showFirstStep();
    }

    private void replaceFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    /** 第一步 */
    public void showFirstStep() {
        replaceFragment(FindPasswordStep1Fragment.newInstance());
    }

    /** 第一步填写的手机号 */
    private String account;
    /** 验证码请求返回的 id */
    long codeId;

    /** 第二步 */
    public void goToStep2() {
        // Read before the replacement, while the step-one input field is still in the view
        // hierarchy.
        account = ((EditText) findView(R.id.etaccount)).getText().toString().trim();
        replaceFragment(FindPasswordStep2Fragment.newInstance());
    }

    /** 发送验证码（找回密码 iType 2），返回的 id 记在 codeId */
    public void sendCode() {
        if (checkNetwork()) {
            UserApi.getInstance(this).sendCode(account, 2, new FindPasswordCodeCallback(this, this, YanZhengResponse.class));
        }
    }

    /** 用验证码设置新密码 */
    public void submitNewPassword() {
        EditText passwordView = findView(R.id.etpassword);
        EditText confirmView = findView(R.id.etcpassword);
        String password = passwordView.getText().toString().trim();
        // Both fields are trimmed. "abc12" (5 characters) fails the length check; only a password
        // of 6 or more characters that matches the confirmation reaches the network check.
        if (password.length() < 6) {
            passwordView.setError(getString(R.string.password_invalide_hint));
        } else if (!password.equals(confirmView.getText().toString().trim())) {
            confirmView.setError(getString(R.string.cpassword_invalide_hint));
        } else if (checkNetwork()) {
            String code = ((EditText) findView(R.id.etcode)).getText().toString().trim();
            UserApi.getInstance(this).editPwdByCode(account, code, password, codeId,
                    new FindPasswordCallback(this, this, UserResponse.class));
        }
    }

}
