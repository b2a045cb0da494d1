/*
 * Parses the QQ user profile text returned over HTTP and stores the id, nickname and gender on
 * BandActivity. It then asks the activity to bind with 3. Bad JSON and HTTP failures both end in
 * onLoginFailed.
 */
package com.bravedor.reader.app.ui.newui;

import android.util.Log;

import cz.msebera.android.httpclient.Header;
import org.json.JSONException;
import org.json.JSONObject;

class BandQqUserHandler extends com.loopj.android.http.TextHttpResponseHandler {

    final BandActivity activity;

    BandQqUserHandler(BandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        try {
            JSONObject json = new JSONObject(responseString);
            activity.uid = json.optString("userid");
            activity.nickName = json.optString("username");
            // Only the value "1" sets isMale. A missing sex field defaults to "" and so counts as
            // not male.
            activity.isMale = json.optString("sex", "").equals("1");
            Log.i("VVVV","mOpenId"+activity.uid);
            activity.bindThirdParty(3);
        } catch (JSONException e) {
            onFailure(statusCode, headers, responseString, e);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        activity.onLoginFailed();
    }
}
