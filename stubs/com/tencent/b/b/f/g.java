package com.tencent.b.b.f;

/** Stand-in for the WeChat SDK's SendAuth.Resp (type 1): e = code. */
public class g extends com.tencent.b.b.d.b_2 {
    public String e;

    @Override
    public int a() {
        return 1;
    }
}
