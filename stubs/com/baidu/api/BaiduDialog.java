package com.baidu.api;

import android.os.Bundle;

/** Stand-in for the Baidu SDK's BaiduDialog: only its listener, which Baidu.authorize calls. */
public class BaiduDialog {
    public interface BaiduDialogListener {
        void onComplete(Bundle values);

        void onCancel();

        void onBaiduException(BaiduException e);

        void onError(BaiduDialogError e);
    }
}
