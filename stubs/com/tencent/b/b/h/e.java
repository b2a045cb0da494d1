package com.tencent.b.b.h;

import android.content.Context;

/** Stand-in for the WeChat SDK's WXAPIFactory: a(...) = createWXAPI. */
public class e {
    public static a_2 a(Context context, String appId) {
        return new a_2(context);
    }

    public static a_2 a(Context context, String appId, boolean checkSignature) {
        return a(context, appId);
    }
}
