/*
 * Builds request URLs for two API hosts and sends them on the shared client from RequestBase. The
 * get methods go out as GET through sendRequest, and the post methods go out as POST on the same
 * client. Each URL is a fixed host prefix, then the app's version code, then the caller's path.
 * Every final URL passes through resolveHost, so one reader.server system property can redirect
 * all traffic. Only the URL is logged before sending.
 */
package com.bravedor.reader.api;

import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.bravedor.reader.util.LogUtils;

public class ApiClient extends RequestBase {

    /**
     * This is built once when the class initializes, so the version-code segment stays fixed for
     * the whole process. The host is not swapped here; resolveHost does that on each request.
     */
    private static final String baseUrl = "http://sdk.android.novel-site.example" + "/" + CommonParams.getVersionCode() + "/";
    private static final String appendUrl = "http://sdk.append.novel-site.example" + "/" + CommonParams.getVersionCode() + "/";

    /**
     * 服务器地址设置：系统属性 reader.server（如 http://127.0.0.1:8080）设置时，
     * 所有固定地址的主机部分都换成它；未设置时保持原地址。
     */
    public static String resolveHost(String url) {
        // The property is read on every call, so setting or clearing it affects the next request.
        // The regex replaces the scheme and host up to the first slash and keeps the path after
        // it. For example, the version segment followed by book/top ends up right after the new
        // server value.
        String server = System.getProperty("reader.server");
        if (server == null || server.length() == 0 || url == null) {
            return url;
        }
        return url.replaceFirst("^https?://[^/]+", server);
    }

    private static String buildApiUrl(String appendUrl) {
        return resolveHost(baseUrl + appendUrl);
    }

    public static RequestHandle getApi(String appendUrl, RequestParams params, ResponseHandlerInterface responseHandler) {

        String url = buildApiUrl(appendUrl);

        // params carry the token and passwords, so only the url is logged
        LogUtils.debug(url);

        return sendRequest(url, params, responseHandler);
    }

    private static String buildAppendUrl(String appendUrl) {
        return resolveHost(ApiClient.appendUrl + appendUrl);
    }

    public static RequestHandle getAppendApi(String appendUrl, RequestParams params,
                                             ResponseHandlerInterface responseHandler) {

        String url = buildAppendUrl(appendUrl);

        LogUtils.debug(url);

        return sendRequest(url, params, responseHandler);
    }
    
    public static RequestHandle getUrl(String url, RequestParams params,
			ResponseHandlerInterface responseHandler) {

		url = resolveHost(url);
		LogUtils.debug(url);
		
		return sendRequest(url, params, responseHandler);
    }

    public static RequestHandle postApi(String appendUrl,
                                        RequestParams params, ResponseHandlerInterface responseHandler) {
        String url = buildApiUrl(appendUrl);

        LogUtils.debug(url);

        return client.post(url, params, responseHandler);
    }

    public static RequestHandle postAppendApi(String appendUrl,
                                              RequestParams params, ResponseHandlerInterface responseHandler) {
        String url = buildAppendUrl(appendUrl);

        LogUtils.debug(url);

        return client.post(url, params, responseHandler);
    }
}
