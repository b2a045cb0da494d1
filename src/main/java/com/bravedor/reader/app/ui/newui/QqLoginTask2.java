/*
 * Completes a QQ login from an authorization code. onPreExecute shows the loading dialog.
 * doInBackground then chains three fetches built by RequestSigner: code to access token, token to
 * openid, and both of them to user info. onPostExecute copies the profile fields into the activity
 * and binds the account. Any failure in the chain yields null, which only hides the dialog. The
 * background thread writes accessToken and uid directly into activity fields.
 */
package com.bravedor.reader.app.ui.newui;

import android.os.AsyncTask;

import com.bravedor.reader.auth.RequestSigner;
import com.bravedor.reader.util.TextCodec;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

// 在另外一个线程中完成实现它的三层回调，请求用户数据
class QqLoginTask2 extends AsyncTask<Void, Object, JSONObject> {
    final BandActivity activity;
    private final String authCode;

    QqLoginTask2(BandActivity activity, String code) {
        this.activity = activity;
        authCode = code;
    }

// 请求用户信息，返回json对象
    protected JSONObject requestUserInfo(Void... params) {
        String tokenUrl = RequestSigner.getTokenUrl(authCode);
        try {
            String tokenString = TextCodec.fetch(tokenUrl);
            final String accessToken = RequestSigner.parseAccessToken(tokenString);
            // A null parsed token ends the chain before any further request is made.
            if (accessToken != null) {
                activity.accessToken = accessToken;
                String openidString = TextCodec.fetch(RequestSigner.getOpenIdUrl(accessToken));
                activity.uid = RequestSigner.parseOpenId(openidString);
                // Reads back the activity fields that were written just above.
                String userInfoUrl = RequestSigner.getUserInfoUrl(activity.accessToken, activity.uid);
                String userInfoString = TextCodec.fetch(userInfoUrl);
                if (userInfoString != null) {
                    try {
                        JSONObject graphUserObj = new JSONObject(userInfoString);
                        if (graphUserObj.has("ret")) {
                            // Success needs ret present and equal to 0. A missing or non-zero ret,
                            // unparseable JSON, or an IOException from any fetch all fall through
                            // to null.
                            if (graphUserObj.optInt("ret") == 0) {
                                return graphUserObj;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 更新用户信息，失败时关闭对话框
    protected void onPostExecute(JSONObject userObj) {
        super.onPostExecute(userObj);
        if (userObj != null) {
            activity.nickName = userObj.optString("nickname");
            activity.avatarUrl = userObj.optString("figureurl_qq_2");
            // optString returns an empty string for a missing key, so a missing gender gives
            // false, as does any value that is not an exact match.
            activity.isMale = userObj.optString("gender").equals("男");
            activity.bindThirdParty(1);
        } else {
            activity.hideLoading();
        }
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        return requestUserInfo(params);
    }

    // 在请求用户信息之前，显示加载中的对话框
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showLoading();
    }

}
