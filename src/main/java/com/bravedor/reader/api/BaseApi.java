/*
 * Base class for the API singletons. Each helper passes a relative path through resolveUrl and
 * hands it to the matching ApiClient method, which picks the base or append host and uses GET or
 * POST.
 */
package com.bravedor.reader.api;

import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

public class BaseApi {

	protected RequestHandle getBase(String url, RequestParams params,
			ResponseHandlerInterface responseHandler) {
		return ApiClient.getApi(resolveUrl(url), params, responseHandler);
	}
	
	/**
	 * A hook that is applied only to relative paths. Here it returns the path unchanged.
	 */
	protected String resolveUrl(String url) {
		return url;
	}

	protected RequestHandle getAppend(String url, RequestParams params,
			ResponseHandlerInterface responseHandler) {
		return ApiClient.getAppendApi(resolveUrl(url), params, responseHandler);
	}

	protected RequestHandle postBase(String url, RequestParams params,
			ResponseHandlerInterface responseHandler) {
		return ApiClient.postApi(resolveUrl(url), params, responseHandler);
	}
	
	protected RequestHandle postAppend(String url, RequestParams params,
			ResponseHandlerInterface responseHandler) {
		return ApiClient.postAppendApi(resolveUrl(url), params, responseHandler);
	}
	
	/**
	 * This takes a complete URL, so resolveUrl is skipped. ApiClient.getUrl still applies
	 * resolveHost to it.
	 */
	protected RequestHandle getFullUrl(String url, RequestParams params,
			ResponseHandlerInterface responseHandler) {
		return ApiClient.getUrl(url, params, responseHandler);
	}
}
