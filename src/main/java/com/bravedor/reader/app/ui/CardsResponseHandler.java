package com.bravedor.reader.app.ui;

import cz.msebera.android.httpclient.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CardsResponseHandler extends com.loopj.android.http.TextHttpResponseHandler
{
	final ChargeActivity activity;

	CardsResponseHandler(ChargeActivity chargeactivity)
	{
		super();
		activity = chargeactivity;
	}

	/**
	 * Content is shown again before parsing. Cards are cached under "CARDS" and shown only when
	 * Success is true and data is a non-empty array.
	 */
	public void onSuccess(int i, Header aheader[], String s)
	{
		activity.loadingStateView.hide();
		// 0 is View.VISIBLE; onStart() below uses 8, View.GONE.
		activity.contentLayout.setVisibility(0);
		if (s != null)
		{
			try
			{
				JSONArray jsonarray;
				JSONObject jsonobject = new JSONObject(s);
				boolean flag = jsonobject.optBoolean("Success");
				jsonarray = null;
				if (flag)
					jsonarray = jsonobject.optJSONArray("data");
				if (jsonarray != null && jsonarray.length() > 0) {
					activity.cache.put("CARDS", jsonarray.toString());
					ChargeActivity.callParseCards(activity, jsonarray);
				}
			}catch (JSONException e)
			{
				// Malformed JSON is only logged; whatever was shown before stays.
				e.printStackTrace();
			}
		}
	}

	public void onFailure(int i, Header aheader[], String s, Throwable throwable)
	{
		// Replaces the loading view from onStart() with an error; tapping it loads the cards again.
		activity.loadingStateView.showError(i, throwable);
	}

	public void onStart()
	{
		activity.loadingStateView.showLoading();
		activity.contentLayout.setVisibility(8);
	}
}
