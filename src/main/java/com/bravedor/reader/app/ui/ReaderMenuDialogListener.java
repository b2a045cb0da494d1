/*
 * Acts on the reader's menu dialog. It maps the chosen item index to the contents menu, the
 * secondary sliding menu or the home screen, all through the ReaderActivity it was built with.
 */
package com.bravedor.reader.app.ui;

import android.content.DialogInterface;

/**
 * 阅读菜单：目录（左侧）、相关推荐（右侧）、首页
 */
class ReaderMenuDialogListener implements DialogInterface.OnClickListener {

    final ReaderActivity activity;

    ReaderMenuDialogListener(ReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the item index: 0 syncs the page list and then opens the contents, 1 opens the
        // secondary menu, 2 goes home. Any other index does nothing.
        switch (which) {
        case 0:
            activity.syncPageList();
            activity.showContentsMenu();
            break;
        case 1:
            activity.getSlidingMenu().showSecondaryMenu();
            break;
        case 2:
            activity.goToHome();
            break;
        }
    }
}
