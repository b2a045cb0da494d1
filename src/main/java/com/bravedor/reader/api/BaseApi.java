package com.bravedor.reader.api;

import com.b.a.a.g;
import com.b.a.a.t;
import com.b.a.a.u;

public class BaseApi {

	protected t getBase(String url, u params,
			g responseHandler) {
		return ApiClient.getApi(resolveUrl(url), params, responseHandler);
	}
	
	protected String resolveUrl(String url) {
		return url;
	}

	protected t getAppend(String url, u params,
			g responseHandler) {
		return ApiClient.getAppendApi(resolveUrl(url), params, responseHandler);
	}

	protected t postBase(String url, u params,
			g responseHandler) {
		return ApiClient.postApi(resolveUrl(url), params, responseHandler);
	}
	
	protected t postAppend(String url, u params,
			g responseHandler) {
		return ApiClient.postAppendApi(resolveUrl(url), params, responseHandler);
	}
	
	protected t getFullUrl(String url, u params,
			g responseHandler) {
		return ApiClient.getUrl(url, params, responseHandler);
	}
}
