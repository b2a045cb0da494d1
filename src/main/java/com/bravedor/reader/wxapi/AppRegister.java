package com.bravedor.reader.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.b.b.h.a_2;
import com.tencent.b.b.h.e;

public class AppRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        final a_2 msgApi = e.a(context, null);

        msgApi.a("YOUR_WECHAT_APP_ID");
    }
}
