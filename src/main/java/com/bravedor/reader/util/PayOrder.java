/*
 * Holds the order fields the server returns and assembles them into the payment string. Call parse
 * before getPayInfo or toString.
 */
package com.bravedor.reader.util;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 服务器生成的支付宝订单：data 为 {orderInfo, sign, sign_type}，拼成交给 PayTask.pay 的支付串
 */
public class PayOrder {

    private String orderInfo;
    private String sign;
    private String signType;

    public PayOrder parse(JSONObject data) {
        // optString yields an empty string when a key is missing, so a missing field shows up as
        // empty text rather than null.
        orderInfo = data.optString("orderInfo");
        sign = data.optString("sign");
        // Falls back to RSA when the server sends no sign_type.
        signType = data.optString("sign_type", "RSA");
        return this;
    }

    /** orderInfo&sign="URL 编码的签名"&sign_type="RSA" */
    public String getPayInfo() {
        try {
            // Only the signature is URL-encoded; orderInfo and signType are inserted as they are.
            return orderInfo + "&sign=\"" + URLEncoder.encode(sign, "UTF-8") + "\"&sign_type=\"" + signType + "\"";
        } catch (UnsupportedEncodingException e) {
            // Every Java runtime supports UTF-8, so this branch should not be reached in practice.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return getPayInfo();
    }
}
