package com.tencent.b.b.d;

/** Stand-in for the WeChat SDK's BaseReq. */
public abstract class a_2 {
}
