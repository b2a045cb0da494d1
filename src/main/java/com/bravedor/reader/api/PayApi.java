/*
 * Payment requests on the append host, built on BaseApi. Card types are fetched by a GET that
 * carries only the common fields. Order confirmation is a POST whose params the caller builds.
 * Both confirm methods post to the same qw/PayConfirm path.
 */
package com.bravedor.reader.api;

import android.content.Context;

import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.RequestHandle;

public class PayApi extends BaseApi {
	
    private static PayApi instance = new PayApi();
    private Context context;

    public static PayApi getInstance(Context context) {
        if (instance.context == null) {
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    private PayApi() {

    }
    
    /**
     * 获取月卡有效天数和售价
     */
    public RequestHandle getCardTypes(ResponseHandlerInterface responseHandler) {
        CommonParams params = new CommonParams();
        return getAppend("qw/cardType", params, responseHandler);
    }
    
    /**
     * 确认订单并返回支付信息串
     * @param params 订单
     */
    public RequestHandle confirmPay(CommonParams params, ResponseHandlerInterface responseHandler) {
        // Because the parameter type is CommonParams, the common fields are always present; the
        // caller adds the order fields.
        return postAppend("qw/PayConfirm", params, responseHandler);
    }

    /**
     * 购买交易码
     */
    public RequestHandle confirmPayOrder(CommonParams params, ResponseHandlerInterface responseHandler) {
        return postAppend("qw/PayConfirm", params, responseHandler);
    }
}
