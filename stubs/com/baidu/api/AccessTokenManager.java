package com.baidu.api;

/** Stand-in for the Baidu SDK's AccessTokenManager: c() = getAccessToken. */
public class AccessTokenManager {
    String token;

    public String c() {
        return token;
    }
}
