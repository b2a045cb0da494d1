package com.tencent.mm.sdk.modelbase;

/** Stand-in for the WeChat SDK's BaseResp: errCode 0 ok, -1 failed, -2 user cancelled. */
public abstract class BaseResp {
    public int errCode;

    public abstract int getType();
}
