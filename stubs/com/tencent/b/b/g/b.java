package com.tencent.b.b.g;

/** Stand-in for the WeChat SDK's PayResp (type 5). */
public class b extends com.tencent.b.b.d.b_2 {
    @Override
    public int a() {
        return 5;
    }
}
