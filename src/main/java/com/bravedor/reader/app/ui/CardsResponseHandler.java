/*
 * Handles the HTTP reply that lists charge cards for ChargeActivity. onStart hides the content
 * behind a loading view, and onSuccess shows it again. When the JSON reports Success with a
 * non-empty data array, onSuccess caches that array under CARDS and hands it to
 * ChargeActivity.callParseCards. A parse error is only printed, so the content stays visible
 * without new cards.
 */
package com.bravedor.reader.app.ui;

import android.view.View;

import cz.msebera.android.httpclient.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CardsResponseHandler extends com.loopj.android.http.TextHttpResponseHandler
{
	final ChargeActivity activity;

	CardsResponseHandler(ChargeActivity activity)
	{
		super();
		this.activity = activity;
	}

	public void onSuccess(int statusCode, Header headers[], String responseString)
	{
		activity.loadingStateView.hide();
		activity.contentLayout.setVisibility(View.VISIBLE);
		if (responseString != null)
		{
			try
			{
				JSONArray cards;
				JSONObject json = new JSONObject(responseString);
				boolean success = json.optBoolean("Success");
				cards = null;
				if (success)
					cards = json.optJSONArray("data");
				// An empty or absent array leaves both the cache and the screen untouched, so an
				// earlier CARDS entry survives.
				if (cards != null && cards.length() > 0) {
					activity.cache.put("CARDS", cards.toString());
					ChargeActivity.callParseCards(activity, cards);
				}
			}catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
	}

	public void onFailure(int statusCode, Header headers[], String responseString, Throwable throwable)
	{
		// Replaces the loading view from onStart() with an error; tapping it loads the cards again.
		activity.loadingStateView.showError(statusCode, throwable);
	}

	public void onStart()
	{
		activity.loadingStateView.showLoading();
		activity.contentLayout.setVisibility(View.GONE);
	}
}
