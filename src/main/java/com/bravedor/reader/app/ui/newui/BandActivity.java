/*
 * Binds a guest to a real account. BindFragment handles a reading number and password, and the
 * listeners start QQ, Weibo, Baidu or WeChat authorization. uid, accessToken, nickName, avatarUrl
 * and isMale are shared state that the provider callbacks must set before bindThirdParty or
 * bindWeixin send them. WeChat results come on a "wxlogin1" broadcast, a different action from the
 * login screens' "wxlogin2", so a broadcast for one does not reach the other. Success stores the
 * login type and user, then closes the screen.
 */
package com.bravedor.reader.app.ui.newui;

import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.view.View;

import com.baidu.api.Baidu;
import com.quwang.readToday.R;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.tencent.tauth.QqAuth;
import com.bravedor.reader.auth.ThirdPartyAuth;
import com.bravedor.reader.api.UserApi;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.app.ui.BindFragment;
import com.bravedor.reader.app.ui.QqAuthCallback;
import com.bravedor.reader.app.ui.base.ToolbarFragmentActivity;
import com.bravedor.reader.db.User;
import com.bravedor.reader.response.UserResponse;

/**
 * 游客绑定账号：读书号和密码（BindFragment），或 QQ、微博、百度、微信授权后绑定
 */
public class BandActivity extends ToolbarFragmentActivity {

    /**
     * Created in initData and reused by baiduLogin.
     */
    Baidu baiduAuth;
    /**
     * Read by the user-info fetches and both bind calls, so a provider callback has to set it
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

    public View.OnClickListener qqClickListener = new BandUnbindClickListener(this);
    public View.OnClickListener weiboClickListener = new BandLoginClickListener(this);
    public View.OnClickListener baiduClickListener = new BandBaiduClickListener(this);
    public View.OnClickListener weixinClickListener = new BandWeixinClickListener(this);

    /**
     * Registered in initData and unregistered in onDestroy. Without the registration,
     * unregisterReceiver would throw IllegalArgumentException.
     */
    private BandBroadcastReceiver bandReceiver = new BandBroadcastReceiver(this);

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected void initData() {
        initToolbar();
        setTitleText("绑定账号");
        baiduAuth = new Baidu();
        registerReceiver(bandReceiver, new IntentFilter("wxlogin1"));
        replaceFragment(BindFragment.newInstance(), "绑定账号");
    }

    /**
     * 微博授权
     */
    void weiboLogin() {
        new WeiboAuth().authorize(new BandWeiboAuthListener(this));
    }

    void fetchWeiboUserInfo() {
        // Needs accessToken and uid from the Weibo authorization first.
        ThirdPartyAuth.fetchWeiboUser(accessToken, uid, new BandWeiboUserHandler(this));
    }

    /**
     * QQ 授权，授权码交给 ProgressCallback
     */
    void qqLogin() {
        // ProgressCallback gets the code. QqAuthCallback turns auth errors into onCancel as well.
        QqAuth.authorize(new QqAuthCallback(new ProgressCallback(this)));
    }

    void loginWithQqCode(String code) {
        // Hands the QQ code to a background task.
        new QqLoginTask2(this, code).execute();
    }

    void baiduLogin() {
        baiduAuth.authorize(new BandBaiduAuthListener(this));
    }

    void fetchBaiduUserInfo() {
        // The Baidu profile reply is handled by BandQqUserHandler.
        ThirdPartyAuth.fetchBaiduUser(accessToken, new BandQqUserHandler(this));
    }

    /**
     * 绑定第三方账号：1 QQ，2 微博，3 百度
     */
    void bindThirdParty(int type) {
        // The type and the flag go as strings: type 2 with isMale true sends "2" and "true". Note
        // that avatarUrl comes before nickName in this call.
        UserApi.getInstance(this).bindAccountOAuth(String.valueOf(type), uid, accessToken, avatarUrl, nickName,
                String.valueOf(isMale), new BandBindCallback(this, this, UserResponse.class, type));
    }

    // 微信授权码换 access_token
    void requestWeixinAccessToken(String code) {
        // The token reply goes to QqTokenCallback.
        ThirdPartyAuth.fetchWeChatToken(code, new QqTokenCallback(this));
    }

    void fetchWeixinUserInfo(String token, String openId) {
        // Second WeChat step: the token and openId fetch the profile.
        ThirdPartyAuth.fetchWeChatUser(token, openId, new UserInfoCallback(this));
    }

    /**
     * 绑定微信账号（oType 4）
     */
    void bindWeixin(String unionId) {
        // The union id is the first argument, and no numeric type is passed.
        UserApi.getInstance(this).bindAccount(unionId, uid, accessToken, avatarUrl, nickName,
                String.valueOf(isMale), new BandLoginResponseCallback(this, this, UserResponse.class));
    }

    /**
     * 保存登录方式和用户（广播账户变化）后关闭绑定界面
     */
    public void onLoginSuccess(User user, String type) {
        // The type goes to FileCache and to the "oType" preferences under the same "otype" key.
        // commit writes synchronously before the user is saved and the screen closes.
        FileCache.getInstance(this).put("otype", type);
        getSharedPreferences("oType", Context.MODE_PRIVATE).edit().putString("otype", type).commit();
        App.saveUser(user);
        showToastRes(R.string.login_success);
        finish();
    }

    void onLoginFailed() {
        // Hides the loading indicator before the failure toast.
        hideLoading();
        showToast("绑定失败");
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super, matching the registration in initData.
        unregisterReceiver(bandReceiver);
        super.onDestroy();
    }
}
