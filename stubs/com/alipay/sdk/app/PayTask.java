package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK's PayTask. No payment is made: pay answers "user cancelled"
 * (6001) unless a test's own call set {@link #paid}, then it answers success (9000).
 */
public class PayTask {
    /** Test hook: only a test sets this. */
    public static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        return paid ? "resultStatus={9000};memo={};result={}"
                : "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
