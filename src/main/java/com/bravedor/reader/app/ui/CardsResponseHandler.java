package com.bravedor.reader.app.ui;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CardsResponseHandler extends com.b.a.a.ab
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
	public void a(int i, Header aheader[], String s)
	{
		activity.loadingView.hide();
		// 0 is View.VISIBLE; c() below uses 8, View.GONE.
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
					activity.showCards(jsonarray);
				}
			}catch (JSONException e)
			{
				// Malformed JSON is only logged; whatever was shown before stays.
				e.printStackTrace();
			}
		}
	}

	public void a(int i, Header aheader[], String s, Throwable throwable)
	{
	}

	public void c()
	{
		activity.loadingView.show();
		activity.contentLayout.setVisibility(8);
	}
}
