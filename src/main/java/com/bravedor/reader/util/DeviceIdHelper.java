/*
 * Reads the device's ANDROID_ID, falls back to a random UUID when none is available, and hands the
 * value to CommonParams.
 */
package com.bravedor.reader.util;

import android.content.Context;
import android.provider.Settings;

import com.bravedor.reader.api.CommonParams;

import java.util.UUID;

/**
 * 取设备标识（ANDROID_ID，取不到时生成一个 UUID），交给 CommonParams 保存，之后每个请求带上 device_id
 */
public class DeviceIdHelper {

    private final Context context;

    public DeviceIdHelper(Context context) {
        this.context = context;
    }

    public void request() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (CommonUtils.isEmpty(id)) {
            // A fresh UUID is made on each call that reaches here, because this class keeps no
            // earlier value.
            id = UUID.randomUUID().toString();
        }
        CommonParams.setDeviceId(id);
    }
}
