package com.bravedor.reader.util;

import android.app.Application;

/**
 * 第三方 SDK 初始化入口（App 启动最后调用）。树里的 SDK（微信、推送、统计、图片）已在 App 中各自初始化，
 * 这里只记下 Application。
 */
public final class ThirdPartySdk {

    private static final ThirdPartySdk instance = new ThirdPartySdk();

    private Application application;

    public static ThirdPartySdk getInstance() {
        return instance;
    }

    public void init(Application application) {
        this.application = application;
    }
}
