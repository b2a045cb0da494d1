package com.tencent.b.b.f;

/** Stand-in for the WeChat SDK's SendAuth.Req: c = scope, d = state. */
public class f extends com.tencent.b.b.d.a_2 {
    public String c;
    public String d;
}
