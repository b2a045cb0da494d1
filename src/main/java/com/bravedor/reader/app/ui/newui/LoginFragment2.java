/*
 * Login fragment. The password form is checked by validateInput and then sent by submitLogin. The
 * provider buttons start QQ, Weibo, Baidu or WeChat authorization. uid, accessToken, nickName,
 * avatarUrl and isMale are shared state that the provider callbacks must fill before loginByType
 * or loginWithUnionId run. WeChat results arrive on "wxlogin2", with the receiver registered in
 * initData and unregistered in onDestroy. Every path ends in onLoginSuccess, which records the
 * login type and closes the host activity, or in onLoginFailed.
 */
package com.bravedor.reader.app.ui.newui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.baidu.api.Baidu;
import com.quwang.readToday.R;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.tencent.tauth.QqAuth;
import com.bravedor.reader.auth.ThirdPartyAuth;
import com.bravedor.reader.api.UserApi;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.app.ui.FindPasswordActivity;
import com.bravedor.reader.app.ui.LoginActivity;
import com.bravedor.reader.app.ui.QqAuthCallback;
import com.bravedor.reader.db.User;
import com.bravedor.reader.response.UserResponse;
import com.bravedor.reader.util.CommonUtils;

/**
 * 登录：读书号和密码，或 QQ、微博、百度、微信授权登录
 */
public class LoginFragment2 extends BaseFragment {

    /**
     * Created in initData and reused by baiduLogin.
     */
    Baidu baiduAuth;
    /**
     * Read by the user-info fetches and both OAuth logins, so a provider callback has to set it
     * first.
     */
    String accessToken;
    String uid;
    // 第三方昵称
    String nickName;
    // 第三方头像地址
    String avatarUrl;
    // 性别为男
    boolean isMale;
    /**
     * Kept for the loading dialog; this class does not set it.
     */
    Dialog loadingDialog;

    private EditText accountInput;
    private EditText passwordInput;
    /**
     * Filled by validateInput and read by submitLogin, so validation has to run first.
     */
    private String account;
    private String password;
    private UserApi userApi;
    /**
     * One listener handles the login, forgot-password and register views.
     */
    private View.OnClickListener clickListener = new LoginClickListener(this);
    /**
     * Needs initData's registration before onDestroy, or unregisterReceiver throws
     * IllegalArgumentException.
     */
    private LoginBroadcastReceiver loginReceiver = new LoginBroadcastReceiver(this);

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initView(View parent) {
        accountInput = findView(R.id.etaccount);
        passwordInput = findView(R.id.etpassword);
        ((View) findView(R.id.btnlogin)).setOnClickListener(clickListener);
        ((View) findView(R.id.vforgot)).setOnClickListener(clickListener);
        ((View) findView(R.id.vregister)).setOnClickListener(clickListener);
        ((View) findView(R.id.vqq)).setOnClickListener(new RetryClickListener2(this));
        ((View) findView(R.id.vwebo)).setOnClickListener(new LoginButtonClickListener(this));
        ((View) findView(R.id.vbaidu)).setOnClickListener(new LoginSecondaryClickListener(this));
        ((View) findView(R.id.vweixin)).setOnClickListener(new WeChatLoginClickListener(this));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // userApi stays null until initData, so submitLogin and the OAuth logins depend on it
        // having run.
        userApi = UserApi.getInstance(activity);
        baiduAuth = new Baidu();
        // Registered on the host activity, so the registration follows the activity's context
        // rather than the fragment view.
        activity.registerReceiver(loginReceiver, new IntentFilter("wxlogin2"));
    }

    // 账号、密码都不能为空且不少于6位，第一个不通过的输入框显示错误
    boolean validateInput() {
        // trim means "  abcdef  " passes as "abcdef", while "abc" fails the length-6 check.
        account = accountInput.getText().toString().trim();
        if (CommonUtils.isEmpty(account)) {
            accountInput.setError(getString(R.string.account_empty_hint));
            accountInput.requestFocus();
        } else if (account.length() < 6) {
            accountInput.setError(getString(R.string.account_invalide_hint));
            accountInput.requestFocus();
        } else {
            // The password is read only after the account passes, so a bad account leaves the
            // password field stale.
            password = passwordInput.getText().toString().trim();
            if (CommonUtils.isEmpty(password)) {
                passwordInput.setError(getString(R.string.password_empty_hint));
                passwordInput.requestFocus();
            } else if (password.length() < 6) {
                passwordInput.setError(getString(R.string.password_invalide_hint));
                passwordInput.requestFocus();
            } else {
                // Only this branch returns true; the other branches mark one field with an error
                // and focus it.
                return true;
            }
        }
        return false;
    }

    void submitLogin() {
        // With no network nothing is sent.
        if (checkNetwork()) {
            // Uses the trimmed values stored by the last validateInput.
            userApi.login(account, password, new LoginResponseCallback(this, activity, UserResponse.class));
        }
    }

    void openFindPassword() {
        openActivity(FindPasswordActivity.class);
    }

    void openLoginActivity(Bundle bundle) {
        Intent intent = new Intent(activity, LoginActivity.class);
        // A null bundle opens LoginActivity without extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    // QQ 授权，授权码交给 LoginCallback
    void qqLogin() {
        // LoginCallback gets the code. QqAuthCallback turns auth errors into onCancel as well.
        QqAuth.authorize(new QqAuthCallback(new LoginCallback(this)));
    }

    void loginWithQqCode(String code) {
        // Hands the QQ code to a background task.
        new QqLoginTask(this, code).execute();
    }

    void weiboLogin() {
        new WeiboAuth().authorize(new WeiboLoginListener(this));
    }

    void fetchWeiboUserInfo() {
        // Needs accessToken and uid from the Weibo authorization.
        ThirdPartyAuth.fetchWeiboUser(accessToken, uid, new WeiboUserCallback(this));
    }

    void baiduLogin() {
        baiduAuth.authorize(new BaiduAuthListener(this));
    }

    void fetchBaiduUserInfo() {
        // The Baidu profile reply is handled by UsernameInfoCallback.
        ThirdPartyAuth.fetchBaiduUser(accessToken, new UsernameInfoCallback(this));
    }

    // 第三方登录：1 QQ，2 微博，3 百度
    void loginByType(int type) {
        // LoginUserCallback also gets the type, so it can report which provider logged in.
        userApi.oauthMember(uid, accessToken, type, nickName, avatarUrl, isMale,
                new LoginUserCallback(this, activity, UserResponse.class, type));
    }

    // 微信授权码换 access_token
    void loginWithCode(String code) {
        // The token reply goes to WeChatTokenCallback, which can continue with
        // fetchWeixinUserInfo.
        ThirdPartyAuth.fetchWeChatToken(code, new WeChatTokenCallback(this));
    }

    void fetchWeixinUserInfo(String token, String openId) {
        ThirdPartyAuth.fetchWeChatUser(token, openId, new WeChatUserInfoCallback(this));
    }

    // 微信登录，带上刚取得的授权和资料
    void loginWithUnionId(String unionId) {
        // Reads the shared fields at call time, so they must be filled first.
        userApi.oauthQw(uid, accessToken, nickName, avatarUrl, unionId,
                new ThirdPartyLoginCallback(this, activity, UserResponse.class));
    }

    // 微信登录，只用保存过的 union_id
    void loginByToken(String unionId) {
        // Sends only the union id, without a token or profile.
        userApi.oauthLogin(unionId, new AccountLoginCallback(this, activity, UserResponse.class));
    }

    // 保存登录方式和用户（广播账户变化）后关闭登录界面
    void onLoginSuccess(User user, String type) {
        // The same "otype" key is written to FileCache and to the "oType" preferences. commit
        // writes synchronously before the user is saved.
        FileCache.getInstance(activity).put("otype", type);
        activity.getSharedPreferences("oType", Context.MODE_PRIVATE).edit().putString("otype", type).commit();
        App.saveUser(user);
        showToastRes(R.string.login_success);
        // Closes the whole host activity, not just this fragment.
        activity.finish();
    }

    void onLoginFailed() {
        hideLoading();
        showToast("登录失败");
    }

    @Override
    public void onDestroy() {
        // Unregisters from the activity before super, matching initData.
        activity.unregisterReceiver(loginReceiver);
        super.onDestroy();
    }
}
