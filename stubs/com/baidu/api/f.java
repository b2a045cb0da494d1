package com.baidu.api;

import android.os.Bundle;

/** Stand-in for the Baidu SDK's BaiduDialog.BaiduDialogListener: a(values) onComplete, a() onCancel, a(h) onBaiduException, a(i) onError. */
public interface f {
    void a(Bundle values);

    void a();

    void a(h e);

    void a(i e);
}
