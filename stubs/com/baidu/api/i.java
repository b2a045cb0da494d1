package com.baidu.api;

/** Stand-in for the Baidu SDK's BaiduDialogError (the authorisation could not be done). */
public class i extends Exception {
    public i(String message) {
        super(message);
    }
}
