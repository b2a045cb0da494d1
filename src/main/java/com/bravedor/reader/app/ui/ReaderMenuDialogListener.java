package com.bravedor.reader.app.ui;

import android.content.DialogInterface;

/**
 * 阅读菜单：目录、书架、首页
 */
class ReaderMenuDialogListener implements DialogInterface.OnClickListener {

    final ReaderActivity activity;

    ReaderMenuDialogListener(ReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
        case 0:
            activity.syncPageList();
            activity.showContentsMenu();
            break;
        case 1:
            activity.goToBookShelf();
            break;
        case 2:
            activity.goToHome();
            break;
        }
    }
}
