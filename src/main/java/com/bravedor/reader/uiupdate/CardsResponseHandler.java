/*
 * Loads the payment-card list from the server, caching the raw JSON array and handing it to the
 * activity for parsing.
 */
package com.bravedor.reader.uiupdate;

import cz.msebera.android.httpclient.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CardsResponseHandler extends com.loopj.android.http.TextHttpResponseHandler {
    final ChargeActivity3 activity;

    CardsResponseHandler(ChargeActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        if (response != null) {
            try {
                JSONObject js = new JSONObject(response);
                if (js.optBoolean("Success")) {
                    JSONArray arr = js.optJSONArray("data");

                    // A missing or empty data array leaves both the cache and the parsed cards
                    // untouched; the cache is written before parsing, so it holds the array even
                    // if parsing fails.
                    if (arr != null && arr.length() > 0) {
                        activity.balanceManager.put("CARDS", arr.toString());
                        activity.parseCards(arr);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
    }
}
