package com.baidu.api;

/** Stand-in for the Baidu SDK's AccessTokenManager. */
public class AccessTokenManager {
    String token;

    public String getAccessToken() {
        return token;
    }
}
