/*
 * Opens DingyueMoreActivity for the tvmore link after a login check, passing the reader's title
 * and the book id.
 */
package com.bravedor.reader.app.ui;

import android.os.Bundle;
import android.view.View;

import com.quwang.readToday.R;

/**
* 打开更多界面
*/
class OpenMoreListener implements View.OnClickListener {
    final ChapterSubscribeFragment fragment;

    OpenMoreListener(ChapterSubscribeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.tvmore:
                // isNotLoggedIn has already opened the login screen, so nothing more happens here.
                if(fragment.isNotLoggedIn()){
                    return;
                }
                Bundle bundle = new Bundle();
                // Relies on readerActivity, which initData sets only when the host is a
                // ReaderActivity.
                bundle.putString("EXTRA_TITLE", fragment.readerActivity.getTitle().toString());
                bundle.putLong("EXTRA_BOOK_ID", fragment.bookId);
                fragment.navigateTo(DingyueMoreActivity.class, bundle);
                break;
        }
    }
}
