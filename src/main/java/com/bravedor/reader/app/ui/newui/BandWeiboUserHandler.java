/*
 * Parses the Weibo user profile returned over HTTP and copies the nickname, large avatar URL and
 * gender onto BandActivity. It then asks the activity to bind with 2. Any HTTP failure or
 * unparseable body ends in onLoginFailed.
 */
package com.bravedor.reader.app.ui.newui;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import org.json.JSONException;
import org.json.JSONObject;

class BandWeiboUserHandler extends TextHttpResponseHandler {

    final BandActivity activity;

    BandWeiboUserHandler(BandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        try {
            JSONObject json = new JSONObject(responseString);
            // optString returns "" for a missing key, so absent fields do not throw. Only
            // unparseable JSON skips the bind, and ends in onFailure.
            activity.nickName = json.optString("screen_name");
            activity.avatarUrl = json.optString("avatar_large");
            // Gender counts as male only when the field is exactly "男". A missing field defaults
            // to "" and so counts as not male.
            activity.isMale = json.optString("gender", "").equals("男");
            activity.bindThirdParty(2);
        } catch (JSONException e) {
            onFailure(statusCode, headers, responseString, e);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        activity.onLoginFailed();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
