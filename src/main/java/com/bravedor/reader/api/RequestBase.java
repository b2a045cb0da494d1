/*
 * Holds the single AsyncHttpClient that ApiClient uses for both GET and POST. sendRequest issues a
 * GET with the params appended as a query string.
 */
package com.bravedor.reader.api;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

public class RequestBase {
	static AsyncHttpClient client = new AsyncHttpClient();

	public static RequestHandle sendRequest(String url, RequestParams params,
			ResponseHandlerInterface responseHandler) {
		return client.get(url, params, responseHandler);
	}
}
