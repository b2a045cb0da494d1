/*
 * Text handler for the update-info request. While the request runs it sets the checking flag on
 * UpgradeService. It parses the response body into UpgradeInfo and then asks the service whether
 * to show the upgrade screen.
 */
package com.bravedor.reader.download;

import com.bravedor.reader.model.UpgradeInfo;
import com.bravedor.reader.util.JsonParser;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * 取升级信息（update.json），取到后由服务决定是否显示升级界面
 */
class UpgradeCheckCallback extends TextHttpResponseHandler {
    final UpgradeService service;

    UpgradeCheckCallback(UpgradeService service) {
        this.service = service;
    }

    @Override
    public void onStart() {
        // checking stays true until onFinish, which runs after both success and failure.
        service.checking = true;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        // Stored on the service before showUpgradeIfNeeded reads it.
        service.upgradeInfo = JsonParser.parse(responseString, UpgradeInfo.class);
        service.showUpgradeIfNeeded();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // 取不到升级信息时不提示，下次启动再查
    }

    @Override
    public void onFinish() {
        service.checking = false;
    }
}
