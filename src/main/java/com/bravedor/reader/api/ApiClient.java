package com.bravedor.reader.api;

import com.b.a.a.g;
import com.b.a.a.t;
import com.b.a.a.u;
import com.bravedor.reader.util.LogUtils;

public class ApiClient extends RequestBase {

    private static final String baseUrl = "http://sdk.android.novel-site.example" + "/" + CommonParams.getVersionCode() + "/";
    private static final String appendUrl = "http://sdk.append.novel-site.example" + "/" + CommonParams.getVersionCode() + "/";

    private static String buildApiUrl(String appendUrl) {
        return baseUrl + appendUrl;
    }

    public static t getApi(String appendUrl, u params, g responseHandler) {

        String url = buildApiUrl(appendUrl);

        // params carry the token and passwords, so only the url is logged
        LogUtils.debug(url);

        return sendRequest(url, params, responseHandler);
    }

    private static String buildAppendUrl(String appendUrl) {
        return ApiClient.appendUrl + appendUrl;
    }

    public static t getAppendApi(String appendUrl, u params,
                                             g responseHandler) {

        String url = buildAppendUrl(appendUrl);

        LogUtils.debug(url);

        return sendRequest(url, params, responseHandler);
    }
    
    public static t getUrl(String url, u params,
			g responseHandler) {

		LogUtils.debug(url);
		
		return sendRequest(url, params, responseHandler);
    }

    public static t postApi(String appendUrl,
                                        u params, g responseHandler) {
        String url = buildApiUrl(appendUrl);

        LogUtils.debug(url);

        return client.b(url, params, responseHandler);
    }

    public static t postAppendApi(String appendUrl,
                                              u params, g responseHandler) {
        String url = buildAppendUrl(appendUrl);

        LogUtils.debug(url);

        return client.b(url, params, responseHandler);
    }
}
