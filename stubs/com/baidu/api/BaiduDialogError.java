package com.baidu.api;

/** Stand-in for the Baidu SDK's BaiduDialogError (the authorisation could not be done). */
public class BaiduDialogError extends Exception {
    public BaiduDialogError(String message) {
        super(message);
    }
}
