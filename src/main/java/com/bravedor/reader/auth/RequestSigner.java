/*
 * Builds the three QQ web OAuth requests and reads their replies. A code is exchanged for a token
 * with getTokenUrl and parseAccessToken. The token is then exchanged for an openid with
 * getOpenIdUrl and parseOpenId. The user info is fetched with getUserInfoUrl. Every URL goes
 * through ApiClient.resolveHost, and the code, token, openid and redirect are Uri-encoded.
 */
package com.bravedor.reader.auth;

import android.net.Uri;

import com.bravedor.reader.api.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * QQ 网页授权：拼出 code 换 token、token 换 openid、取用户信息三步的地址，并解析前两步的应答。
 */
public class RequestSigner {
    public static final String APP_ID = "YOUR_QQ_APP_ID";
    private static final String APP_KEY = "YOUR_QQ_APP_KEY";
    public static final String REDIRECT_URI = "http://reader-host.example/qq/callback";
    private static final String HOST = "https://graph.qq.com";

    public static String getTokenUrl(String code) {
        // The app key travels as client_secret, and redirect_uri must match the one used when
        // asking for the code.
        return ApiClient.resolveHost(HOST + "/oauth2.0/token?grant_type=authorization_code&client_id=" + APP_ID
                + "&client_secret=" + APP_KEY + "&code=" + Uri.encode(code) + "&redirect_uri=" + Uri.encode(REDIRECT_URI));
    }

    /** 应答形如 access_token=..&expires_in=..&refresh_token=..，没有 access_token 时返回 null */
    public static String parseAccessToken(String response) {
        if (response != null) {
            // "access_token=abc&expires_in=60" splits into two pairs, and the first gives "abc". A
            // reply with no such pair, an error body for example, gives null.
            for (String pair : response.trim().split("&")) {
                if (pair.startsWith("access_token=")) {
                    return Uri.decode(pair.substring("access_token=".length()));
                }
            }
        }
        return null;
    }

    public static String getOpenIdUrl(String accessToken) {
        return ApiClient.resolveHost(HOST + "/oauth2.0/me?access_token=" + Uri.encode(accessToken));
    }

    /** 应答形如 callback( {"client_id":"..","openid":".."} );，取不到时返回 null */
    public static String parseOpenId(String response) {
        // Returns null when there is no '{', or when the last '}' comes before the first '{'.
        if (response == null || response.indexOf('{') < 0 || response.lastIndexOf('}') < response.indexOf('{')) {
            return null;
        }
        try {
            // Cuts from the first '{' through the last '}'. optString gives null if "openid" is
            // absent, and bad JSON also gives null.
            return new JSONObject(response.substring(response.indexOf('{'), response.lastIndexOf('}') + 1))
                    .optString("openid", null);
        } catch (JSONException e) {
            return null;
        }
    }

    public static String getUserInfoUrl(String accessToken, String openId) {
        // Needs the openid from the second step together with the token.
        return ApiClient.resolveHost(HOST + "/user/get_user_info?access_token=" + Uri.encode(accessToken)
                + "&oauth_consumer_key=" + APP_ID + "&openid=" + Uri.encode(openId));
    }
}
