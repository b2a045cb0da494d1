/*
 * Handles the response to adding a book to the shelf for BookDetailActivity. On success it updates
 * the shelf icon, the follower count and the mark flag, saves the book to the shelf and broadcasts
 * the bookcase action. On an error response it shows the server message in a toast. The follow
 * button is re-enabled in every case.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.quwang.readToday.R;
import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.app.other.BookShelfReceiver;
import com.bravedor.reader.response.StringResponse;
import com.bravedor.reader.response.base.Message;

/**
 * 收藏图书的处理器
 */
class MarkBookHandler extends JsonResponseHandler {

	final BookDetailActivity owner;

	MarkBookHandler(BookDetailActivity bookDetailActivity, Context context,
                    Class<StringResponse> responseClass) {
		super(context, responseClass);
		owner=bookDetailActivity;
	}

    public void showResult(StringResponse response){
		Log.i("VVVV", response.Message.Content);
		Toast.makeText(owner.context2, response.Message.Content , Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showMessage(Message resp) {
		// giftPending is set only after super.onResult in onMarkSuccess, so it silences messages
		// from that point on.
		if(!owner.giftPending){
			super.showMessage(resp);
		}
	}

	@Override
	public void onResult(com.bravedor.reader.response.base.Response resp) {
		onMarkSuccess((StringResponse) resp);
	}

	public void onMarkSuccess(StringResponse response) {
		super.onResult(response);
		owner.giftPending = true;

		owner.shelfIcon.setImageResource(R.drawable.zhuishu_green);
		// This increments the stored count and then displays it, e.g. 41 becomes 42.
		owner.zhuiCountView.setText((owner.bookData.saveNumber += 1) + "");
		owner.bookInfo.isMark = true;

		owner.saveToShelf();
		owner.updateZhuiText();

		// Sends the bookcase action through BookShelfReceiver so that listeners for it can react
		// to the new shelf entry.
		BookShelfReceiver.sendAction(owner.context2, "com.xiaoshu520.reader.ACTION_BOOKCASE");
	}
	
	@Override
	public void onError(com.bravedor.reader.response.base.Response resp) {
		// An error response is cast to StringResponse, and its Message.Content is logged and shown
		// as a toast.
		showResult((StringResponse) resp);
	}
	
	@Override
	public void onFinish() {
		super.onFinish();
        // The follow button is re-enabled in onFinish(), not in onMarkSuccess or onError.
        owner.zhuiButton.setEnabled(true);
	}
}
