/*
 * Handles the unfollow response for the detail screen. On success it removes the book from
 * shelfStore, lowers and shows the save count, and greys the shelf icon. It then clears isMark,
 * refreshes the follow text and sends the bookcase action through BookShelfReceiver. Messages are
 * held back while giftPending is set.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Context;

import com.quwang.readToday.R;
import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.app.other.BookShelfReceiver;
import com.bravedor.reader.response.StringResponse;
import com.bravedor.reader.response.base.Message;

class UnfollowBookCallback extends JsonResponseHandler<StringResponse> {
    final BookDetailActivity fragment;

    UnfollowBookCallback(BookDetailActivity fragment, Context context, Class<StringResponse> cls) {
        super(context, cls);
        this.fragment = fragment;
    }

    @Override
    public void onResult(StringResponse result) {
        super.onResult(result);
        fragment.shelfStore.removeBook(fragment.bookId);
        // The count is lowered from the loaded value, not re-read; 10 becomes 9.
        fragment.bookData .saveNumber = fragment.bookData.saveNumber - 1;
        fragment.zhuiCountView.setText(fragment.bookData .saveNumber+ "");
        fragment.shelfIcon.setImageResource(R.drawable.zhuishu_gray);
        fragment.bookInfo.isMark=false;
        fragment.updateZhuiText();
        BookShelfReceiver.sendAction(fragment.context2, "com.xiaoshu520.reader.ACTION_BOOKCASE");

    }

    @Override
    public void showMessage(Message message) {
        if (!fragment.giftPending)
            super.showMessage(message);
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

}
