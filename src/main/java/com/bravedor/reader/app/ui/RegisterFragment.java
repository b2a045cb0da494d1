/*
 * Runs the registration form. initViews finds the fields and binds each EditVisibility toggle to
 * its password field. initData wires the login and register views to a LoginClickListener2, gives
 * the four social login views listeners owned by LoginActivity, and opens the "oType" preferences
 * and the UserApi. validateInput checks the three fields and stores their trimmed values; register
 * records otype and sends those values with a RegisterCallback, and onDestroy cancels the pending
 * request.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.loopj.android.http.RequestHandle;
import com.quwang.readToday.R;
import com.bravedor.reader.api.ImageUrls;
import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.api.UserApi;
import com.bravedor.reader.app.ui.base.BaseFragment;
import com.bravedor.reader.app.ui.newui.FileCache;
import com.bravedor.reader.response.UserResponse;
import com.bravedor.reader.util.CommonUtils;
import com.bravedor.reader.widget.EditVisibility;

public class RegisterFragment extends BaseFragment {
    private ImageView avatarView;
    private EditText accountEdit, passwordEdit, confirmPasswordEdit;
    private EditVisibility passwordVisibility, confirmPasswordVisibility;
    private View loginView, registerButton, qqView, weiboView, baiduView, weixinView;
    private UserApi userApi;
    private String account, password, confirmPassword;
    private RequestHandle registerRequest;
    private View.OnClickListener clickListener = new LoginClickListener2(this);
    private JsonResponseHandler<UserResponse> registerCallback;
    LoginActivity loginActivity;
    SharedPreferences preferences;

    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    /**
     * Checks stop at the first failing field, which gets an error message and focus; later fields
     * are not read. For example, account "abc" fails the six-character minimum, so the password
     * fields are not checked.
     */
    final boolean validateInput() {
        boolean valid = true;

        // account
        account = accountEdit.getText().toString().trim();
        if (CommonUtils.isEmpty(account)) {
            accountEdit.setError(getString(R.string.account_empty_hint));
            accountEdit.requestFocus();
            valid = false;
        } else if (account.length() < 6) {
            accountEdit.setError(getString(R.string.account_invalide_hint));
            accountEdit.requestFocus();
            valid = false;
        }

        // password
        if (valid) {
            password = passwordEdit.getText().toString().trim();
            if (CommonUtils.isEmpty(password)) {
                passwordEdit.setError(getString(R.string.password_empty_hint));
                passwordEdit.requestFocus();
                valid = false;
            } else if (password.length() < 6) {
                passwordEdit.setError(getString(R.string.password_invalide_hint));
                passwordEdit.requestFocus();
                valid = false;
            }
        }

        // confirm password
        if (valid) {
            confirmPassword = confirmPasswordEdit.getText().toString().trim();
            if (CommonUtils.isEmpty(confirmPassword)) {
                confirmPasswordEdit.setError(getString(R.string.password_empty_hint));
                confirmPasswordEdit.requestFocus();
                valid = false;
            } else if (!password.equals(confirmPassword)) {
                confirmPasswordEdit.setError(getString(R.string.cpassword_invalide_hint));
                confirmPasswordEdit.requestFocus();
                valid = false;
            }
        }

        return valid;
    }

    /**
     * Sends account, password and confirmPassword as the last validateInput call stored them, so
     * validation has to run first.
     */
    final void register() {
        // 注册时保存otype=0
        FileCache fileCache = FileCache.getInstance(activity);
        // otype "0" is written to both FileCache and the "oType" preferences before the network
        // check, so it is saved even when no request is sent.
        fileCache.put("otype", "0" );
        Log.i("======ACache=====", "======ACache==" + fileCache);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("otype", "0");
        // commit writes the preference synchronously before any request starts.
        editor.commit();

        if (!checkNetwork()) return;
        registerCallback = new RegisterCallback(this, activity, UserResponse.class);
        // The handle is kept so onDestroy can cancel an unfinished registration.
        registerRequest = userApi.register(account, password, confirmPassword, registerCallback);
    }

    @Override
    protected int getLayoutId() {

        return R.layout.fragment_register;
    }

    @Override
    protected void initViews(View view) {
        avatarView = (ImageView) findView(R.id.ivavatar);
        accountEdit = (EditText) findView(R.id.etaccount);
        passwordEdit = (EditText) findView(R.id.etpassword);
        confirmPasswordEdit = (EditText) findView(R.id.etcpassword);
        passwordVisibility = (EditVisibility) findView(R.id.evpassword);
        // Each visibility toggle is bound to its own field here, before the user can touch it.
        passwordVisibility.setEditText(passwordEdit);
        confirmPasswordVisibility = (EditVisibility) findView(R.id.evcpassword);
        confirmPasswordVisibility.setEditText(confirmPasswordEdit);
        loginView = findView(R.id.vlogin);
        registerButton = findView(R.id.btnregister);
        qqView = findView(R.id.vqq);
        weiboView = findView(R.id.vwebo);
        baiduView = findView(R.id.vbaidu);
        weixinView = findView(R.id.vweixin);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The host must be a LoginActivity, or this cast throws; its social login listeners are
        // reused for the four buttons.
        loginActivity = (LoginActivity) activity;
        loginView.setOnClickListener(clickListener);
        registerButton.setOnClickListener(clickListener);
        qqView.setOnClickListener(loginActivity.qqLoginListener);
        weiboView.setOnClickListener(loginActivity.weiboLoginListener);
        baiduView.setOnClickListener(loginActivity.baiduLoginListener);
        weixinView.setOnClickListener(loginActivity.weixinLoginListener);
        // preferences is set only here, so register must not run before initData.
        preferences = activity.getSharedPreferences("oType", Context.MODE_PRIVATE);
        userApi = UserApi.getInstance(activity);
    }

    @Override
    public void onDestroy() {
        ImageUrls.cancelTasks(registerRequest);
        super.onDestroy();
    }

}
