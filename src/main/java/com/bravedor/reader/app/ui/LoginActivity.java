/*
 * Hosts login and registration as swapped fragments and runs sign-in through QQ, Weibo, Baidu and
 * WeChat. The fields accessToken, userId, nickname, avatarUrl and isMale are shared state. The
 * provider callbacks must fill them before loginByType or loginWithPlatformToken read them for the
 * server call. WeChat results arrive on a "wxlogin2" broadcast. Its receiver is registered in
 * initData and unregistered in onDestroy. Every path ends in onLoginSuccess or showLoginFailed.
 */
package com.bravedor.reader.app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.baidu.api.Baidu;
import com.quwang.readToday.R;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.tencent.tauth.QqAuth;
import com.bravedor.reader.auth.ThirdPartyAuth;
import com.bravedor.reader.api.UserApi;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.app.ui.base.ToolbarFragmentActivity;
import com.bravedor.reader.db.User;
import com.bravedor.reader.response.UserResponse;

/**
 * 登录、注册，以及 QQ、微博、百度、微信授权登录
 */
public class LoginActivity extends ToolbarFragmentActivity {

	/**
	 * Created once in initData, so loginWithBaidu always authorizes through the same instance.
	 */
	Baidu baiduApi;
	/**
	 * Read at call time by fetchSinaUserInfo, fetchBaiduUserInfo and both server logins, so a
	 * provider callback has to set it first.
	 */
	String accessToken;
	/**
	 * Provider user id, passed as is to the Weibo profile call and the server logins.
	 */
	String userId;
	/** 第三方昵称 */
	String nickname;
	/** 第三方头像地址 */
	String avatarUrl;
	/** 性别为男 */
	boolean isMale;
	Dialog loginDialog;
	/**
	 * Opened on the "oType" preferences file in initData; this class only keeps the reference.
	 */
	SharedPreferences oTypePrefs;

	/**
	 * Each listener is created with the activity and holds a reference to it.
	 */
	View.OnClickListener qqLoginListener = new QqLoginClickListener(this);
	View.OnClickListener weiboLoginListener = new WeiboLoginClickListener(this);
	View.OnClickListener baiduLoginListener = new BaiduLoginClickListener(this);
	View.OnClickListener weixinLoginListener = new WeixinLoginClickListener(this);

	/**
	 * Registered only in initData. If onDestroy ran without that registration, unregisterReceiver
	 * would throw IllegalArgumentException.
	 */
	private WxLoginReceiver wxLoginReceiver = new WxLoginReceiver(this);

	@Override
	protected boolean hasBackButton() {
		return true;
	}

	@Override
	protected void initData() {
		initToolbar();
		oTypePrefs = getSharedPreferences("oType", Context.MODE_PRIVATE);
		baiduApi = new Baidu();
		registerReceiver(wxLoginReceiver, new IntentFilter("wxlogin2"));
		// Starts on the login fragment with no arguments.
		showLogin(null);
	}

	/**
	 * bundle may be null. It becomes the fragment's arguments, and the title also serves as the
	 * fragment tag.
	 */
	void showLogin(Bundle bundle) {
		setTitleText("登录");
		LoginFragment fragment = LoginFragment.newInstance();
		fragment.setArguments(bundle);
		replaceFragment(fragment, "登录");
	}

	void showRegisterFragment(Bundle bundle) {
		setTitleText("注册");
		RegisterFragment fragment = RegisterFragment.newInstance();
		fragment.setArguments(bundle);
		replaceFragment(fragment, "注册");
	}

	/**
	 * 保存用户（广播账户变化）后关闭登录界面；从阅读页打开的（EXTRA_BOOLEAN）回到那一章
	 */
	void onLoginSuccess(User user) {
		showToastRes(R.string.login_success);
		App.saveUser(user);
		// -1 means no chapter was passed. The reader is reopened only when EXTRA_BOOLEAN is true
		// and a real chapter id came in.
		long chapterId = getIntent().getLongExtra("EXTRA_CHAPTER_ID", -1);
		if (getIntent().getBooleanExtra("EXTRA_BOOLEAN", false) && chapterId != -1) {
			// CLEAR_TOP with SINGLE_TOP brings an existing ReaderActivity in the task to the front
			// and closes the screens above it, instead of stacking a new reader.
			startActivity(new Intent(this, ReaderActivity.class).putExtra("EXTRA_CHAPTER_ID", chapterId)
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
		}
		// finish runs in both cases, so the login screen is always gone after a success.
		finish();
	}

	void showLoginFailed() {
		hideLoading();
		showToast("登录失败");
	}

	/**
	 * 微博授权
	 */
	void loginWithWeibo() {
		new WeiboAuth().authorize(new WeiboAuthListener(this));
	}

	void fetchSinaUserInfo() {
		// Uses accessToken and userId from the Weibo authorization. WeiboUserInfoCallback
		// continues the flow from there.
		ThirdPartyAuth.fetchWeiboUser(accessToken, userId, new WeiboUserInfoCallback(this));
	}

	/**
	 * QQ 授权，授权码交给 LoginResultCallback
	 */
	void loginWithQq() {
		// LoginResultCallback gets the code. Auth errors and cancels both reach it as onCancel
		// through QqAuthCallback.
		QqAuth.authorize(new QqAuthCallback(new LoginResultCallback(this)));
	}

	void loginInBackground(String code) {
		// Hands the QQ code to a background task.
		new QqUserInfoTask(this, code).execute();
	}

	void loginWithBaidu() {
		baiduApi.authorize(new BaiduLoginListener(this));
	}

	void fetchBaiduUserInfo() {
		// The Baidu profile reply goes straight to ServerLoginCallback.
		ThirdPartyAuth.fetchBaiduUser(accessToken, new ServerLoginCallback(this));
	}

	/**
	 * 第三方登录：1 QQ，2 微博，3 百度
	 */
	void loginByType(int otype) {
		// Sends the shared fields as they stand when called. OtypeLoginCallback also gets otype,
		// so it knows which provider succeeded.
		UserApi.getInstance(this).oauthMember(userId, accessToken, otype, nickname, avatarUrl, isMale,
				new OtypeLoginCallback(this, this, UserResponse.class, otype));
	}

	void fetchWeChatAccessToken(String code) {
		// First WeChat step: the code is exchanged for a token, and fetchWeChatUserInfo follows
		// with the token and openId.
		ThirdPartyAuth.fetchWeChatToken(code, new QqTokenCallback(this));
	}

	void fetchWeChatUserInfo(String token, String openId) {
		ThirdPartyAuth.fetchWeChatUser(token, openId, new WxUserInfoCallback(this));
	}

	/**
	 * 微信登录（otype 4）
	 */
	void loginWithPlatformToken(String unionId) {
		// Unlike loginByType, no otype is passed; the union id travels with the shared fields.
		UserApi.getInstance(this).oauthQw(userId, accessToken, nickname, avatarUrl, unionId,
				new ThirdPartyLoginCallback(this, this, UserResponse.class));
	}

	@Override
	protected void onDestroy() {
		// Unregisters before super, matching the registration in initData.
		unregisterReceiver(wxLoginReceiver);
		super.onDestroy();
	}
}
