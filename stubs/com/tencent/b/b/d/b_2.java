package com.tencent.b.b.d;

/** Stand-in for the WeChat SDK's BaseResp: field a = errCode (0 ok, -1 failed, -2 user cancelled), a() = type. */
public abstract class b_2 {
    public int a;

    public abstract int a();
}
