/*
 * Turns a QQ authorization code into profile data for LoginFragment2. In the background it fetches
 * a token URL, an open-id URL and a user-info URL built by RequestSigner, storing the token and
 * uid in the fragment along the way. It returns the user-info JSON only when "ret" is present and
 * 0. On the main thread, loading is shown before the work starts. Afterwards the profile fields go
 * into the fragment and loginByType(1) runs, or loading is hidden when no JSON came back.
 */
package com.bravedor.reader.app.ui.newui;

import android.os.AsyncTask;

import com.bravedor.reader.auth.RequestSigner;
import com.bravedor.reader.util.LogUtils;
import com.bravedor.reader.util.TextCodec;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class QqLoginTask extends AsyncTask<Void, Void, JSONObject> {
    final LoginFragment2 fragment;
    private final String code;

    QqLoginTask(LoginFragment2 fragment, final String code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    protected JSONObject doInBackground(final Void... params) {
        String tokenUrl = RequestSigner.getTokenUrl(code);
        try {
            String response = TextCodec.fetch(tokenUrl);
            String token = RequestSigner.parseAccessToken(response);
            // Without a token no further request is made and the task returns null.
            if (token != null) {
                fragment.accessToken = token;
                response = TextCodec.fetch(RequestSigner.getOpenIdUrl(fragment.accessToken));
                fragment.uid = RequestSigner.parseOpenId(response);
                String userInfoUrl = RequestSigner.getUserInfoUrl(fragment.accessToken, fragment.uid);
                LogUtils.debug(userInfoUrl);
                response = TextCodec.fetch(userInfoUrl);
                if (response != null) {
                    try {
                        JSONObject json = new JSONObject(response);
                        // has is checked first because optInt gives 0 for a missing key, which
                        // would otherwise pass as success.
                        if (json.has("ret") && json.optInt("ret") == 0) {
                            return json;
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

    @Override
    protected void onPostExecute(final JSONObject result) {
        super.onPostExecute(result);
        if (result != null) {
            fragment.nickName = result.optString("nickname");
            fragment.avatarUrl = result.optString("figureurl_qq_2");
            // isMale is true only for gender "男".
            fragment.isMale = result.optString("gender").equals("男");
            fragment.loginByType(1);
        } else {
            fragment.hideLoading();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        fragment.showLoading();
    }
}
