/*
 * Static helpers that send third-party profile and token requests and pass each raw response to a
 * handler the caller supplies, without parsing it here. The Weibo and Baidu profile lookups go
 * through ApiClient.getUrl with loopj RequestParams. The two WeChat calls build a full query URL,
 * pass it through ApiClient.resolveHost and send it with the xUtils HTTP client.
 */
package com.bravedor.reader.auth;

import com.bravedor.reader.api.ApiClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import org.xutils.common.Callback.CommonCallback;
import org.xutils.x;

/**
 * 第三方授权和资料的请求，登录（LoginActivity、LoginFragment2）和绑定（BandActivity）共用
 */
public final class ThirdPartyAuth {

    /**
     * Private constructor: the class is used only through its static methods.
     */
    private ThirdPartyAuth() {
    }

    /**
     * Sends access_token and uid as query parameters; the handler receives the response as it
     * arrives.
     */
    public static void fetchWeiboUser(String accessToken, String uid, ResponseHandlerInterface handler) {
        RequestParams params = new RequestParams();
        params.put("access_token", accessToken);
        params.put("uid", uid);
        ApiClient.getUrl("https://api.weibo.com/2/users/show.json", params, handler);
    }

    public static void fetchBaiduUser(String accessToken, ResponseHandlerInterface handler) {
        RequestParams params = new RequestParams();
        params.put("access_token", accessToken);
        ApiClient.getUrl("https://openapi.baidu.com/rest/2.0/passport/users/getInfo", params, handler);
    }

    /** 微信授权码换 access_token */
    public static void fetchWeChatToken(String code, CommonCallback<String> callback) {
        // The authorization code is appended to the query as given, and the callback receives the
        // response body as a String.
        x.http().get(new org.xutils.http.RequestParams(ApiClient.resolveHost("https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID"
                + "&secret=YOUR_WECHAT_APP_SECRET&code=" + code + "&grant_type=authorization_code")), callback);
    }

    public static void fetchWeChatUser(String token, String openId, CommonCallback<String> callback) {
        x.http().get(new org.xutils.http.RequestParams(ApiClient.resolveHost("https://api.weixin.qq.com/sns/userinfo?access_token=" + token + "&openid=" + openId)),
                callback);
    }
}
