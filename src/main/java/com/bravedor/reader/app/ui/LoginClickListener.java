/*
 * Opens LoginActivity from the chapter paywall. It passes true under EXTRA_BOOLEAN and the id of
 * the chapter being shown under EXTRA_CHAPTER_ID.
 */
package com.bravedor.reader.app.ui;

import android.os.Bundle;
import android.view.View;

/**
* 跳转到登录界面
*/
class LoginClickListener implements View.OnClickListener {
    final ChapterSubscribeFragment fragment;

    LoginClickListener(ChapterSubscribeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("EXTRA_BOOLEAN", true);
        bundle.putLong("EXTRA_CHAPTER_ID", fragment.chapter.id);
        fragment.navigateTo(LoginActivity.class, bundle);
    }
}
