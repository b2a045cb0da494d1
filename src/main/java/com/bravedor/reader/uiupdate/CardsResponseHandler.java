package com.bravedor.reader.uiupdate;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CardsResponseHandler extends com.b.a.a.ab {
    final ChargeActivity3 activity;

    CardsResponseHandler(ChargeActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void a(int arg0, Header[] arg1, String response) {
        if (response != null) {
            try {
                JSONObject js = new JSONObject(response);
                // Only a successful reply with a non-empty data array is cached under "CARDS" and
                // parsed. Otherwise, including parse errors, the current cards stay.
                if (js.optBoolean("Success")) {
                    JSONArray arr = js.optJSONArray("data");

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

    /**
     * Request failures are ignored.
     */
    @Override
    public void a(int arg0, Header[] arg1, String arg2, Throwable arg3) {
    }
}
