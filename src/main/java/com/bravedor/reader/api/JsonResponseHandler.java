/*
 * Parses a text HTTP response into the given Response subclass and dispatches it. onParsed runs
 * first, then onResult or onError depending on getResult. After that, any message is shown as a
 * toast and any returned Token is saved. Subclasses customize behaviour by overriding onResult,
 * onError, onParsed or onRawFailure. An exception thrown in any of these steps lands in the catch
 * block and shows the parse-failure toast.
 */
package com.bravedor.reader.api;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.TextHttpResponseHandler;
import com.bravedor.reader.response.base.Message;
import com.bravedor.reader.response.base.Response;
import com.bravedor.reader.util.BookOpener;
import com.bravedor.reader.util.CommonUtils;
import com.bravedor.reader.util.JsonParser;
import com.bravedor.reader.util.LogUtils;

import cz.msebera.android.httpclient.Header;

public class JsonResponseHandler<JSON_TYPE extends Response<?>> extends TextHttpResponseHandler {

	private Class<JSON_TYPE> responseClass;
	private Context context;

	public JsonResponseHandler(Context context, Class<JSON_TYPE> responseClass) {
		this.context = context;
		this.responseClass = responseClass;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		
		LogUtils.debug(content);
		try {
			JSON_TYPE response = JsonParser.parse(content, responseClass);
			onParsed(statusCode, headers, content, response);
			
			// A null parse result only reaches onParsed; there is no dispatch, message or token
			// update.
			if (response != null) {
				if (response.getResult()) {
					onResult(response);
				} else {
					onError(response);
				}
				
				if (response.getMessage() != null) {
					showMessage(response.getMessage());	
				}
				
				// The token is saved last, so if onResult, onError or showMessage throws, the new
				// token is not stored.
				if (response.Token != null) {
					CommonParams.setToken(response.Token);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (context != null) {
				try {
					CommonUtils.showToast(context, "解析失败");
					Log.i("VVVV", "message"+e);
				} catch (Exception ex) {
				}
			}
		}
	}

	public void onParsed(int statusCode, Header[] headers, String content, JSON_TYPE typedResponse) {
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable) {
		LogUtils.error(responseString);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		// The superclass decodes the body and calls the String overload, which logs it.
		// onRawFailure then receives the raw bytes.
		super.onFailure(statusCode, headers, responseBody, error);
		onRawFailure(statusCode, headers, responseBody, error);
	}

	public void showMessage(Message msg) {
		if (msg.Code == 1008 || msg.Code == 0)
			return;
		
		CommonUtils.showToast(context, msg.Content);
	}

	public void onResult(JSON_TYPE response) {
	}

	public void onError(JSON_TYPE response) {
		
		Message msg = response.getMessage();
		if (msg != null) {
			int code = msg.Code;
	        // Codes from 2000 through 2999 inclusive open the login screen. showMessage still runs
	        // afterwards in onSuccess, so code 2001, for example, both opens login and shows its
	        // content.
	        if (2000<=code && code<=2999) {
	        	Log.i("VVVV", "message"+msg.Content);
	        	BookOpener.openLogin(context);
	            return;
	        }
		}	
	}

	public void onRawFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
	}

}
