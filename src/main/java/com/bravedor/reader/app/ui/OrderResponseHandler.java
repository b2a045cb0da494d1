/*
 * Handles the server reply that creates a payment order for ChargeActivity. onStart and onFinish
 * show the loading dialog for the length of the request. On Success, the JSON's data object is
 * parsed into a PayOrder and its pay info is passed to ChargeActivity.checkOrder. A null body and
 * a transport failure both show the same order-failure toast.
 */
package com.bravedor.reader.app.ui;

import android.util.Log;

import com.bravedor.reader.util.CommonUtils;
import com.bravedor.reader.util.PayOrder;

import cz.msebera.android.httpclient.Header;
import org.json.JSONException;
import org.json.JSONObject;

class OrderResponseHandler extends com.loopj.android.http.TextHttpResponseHandler
{

	final ChargeActivity activity;

	OrderResponseHandler(ChargeActivity chargeActivity)
	{
		super();
		activity = chargeActivity;
	}

	public void onSuccess(int statusCode, Header headers[], String responseString)
	{

		if (responseString == null) {
			activity.showToast("\u8ba2\u5355\u751f\u6210\u5931\u8d25");
		} else {
			Log.i("VVVV", (new StringBuilder("\u652f\u4ed8\u5b9d\u670d\u52a1\u5668\u8fd4\u56de\u5b57\u7b26\u4e32\uff1a")).append(responseString).toString());
			String message = null;
			try {
				JSONObject json = new JSONObject(responseString);
				boolean success = json.optBoolean("Success");
				// Message.Content is read before the Success check, so a server message is toasted
				// whether or not the order succeeded.
				JSONObject messageJson = json.optJSONObject("Message");
				if (messageJson != null)
					message = messageJson.optString("Content");
				if (success) {
					JSONObject data = json.getJSONObject("data");
					PayOrder payorder = (new PayOrder()).parse(data);
					Log.i("VVVV", (new StringBuilder("\u652f\u4ed8\u5b9d\u53c2\u6570\uff1a")).append(payorder.toString()).toString());
					activity.checkOrder(payorder.getPayInfo());
				}
			}  catch (JSONException jsonexception) {
				jsonexception.printStackTrace();
				// A parse failure, including a missing data object when Success is true, replaces
				// any server message with the fixed parse-error text.
				message = "\u89E3\u6790\u5931\u8D25";
			}
			if (!CommonUtils.isEmpty(message))
				activity.showToast(message);
		}
	}

	public void onFailure(int statusCode, Header headers[], String responseString, Throwable throwable)
	{
		activity.showToast("\u8ba2\u5355\u751f\u6210\u5931\u8d25");
	}

	public void onStart()
	{
		super.onStart();
		activity.showLoading();
	}

	public void onFinish()
	{
		super.onFinish();
		activity.hideLoading();
	}
}
