/*
 * Drives the like request on the detail screen. onStart shows an empty animation view and prepares
 * the animation from its position. A result fills the view with "+1", turns the like icon green,
 * plays the animation, shows a toast and updates the counts, and two seconds later a
 * DelayedHidePraiseTask hides the view. An error hides it at once.
 */
package com.bravedor.reader.app.ui.newui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.quwang.readToday.R;
import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.model.Bookdata;
import com.bravedor.reader.response.StringResponse;
import com.bravedor.reader.response.base.Message;

class PraiseCallback extends JsonResponseHandler<StringResponse> {
    final BookDetailActivity fragment;

    PraiseCallback(BookDetailActivity fragment, Context context, Class<StringResponse> responseClass) {
        super(context, responseClass);
        this.fragment = fragment;
    }

    @Override
    public void onResult(StringResponse response) {
        super.onResult(response);
        fragment.animationView.setText("+1");
        fragment.likeIcon.setImageResource(R.drawable.zan_green);
        fragment.animationView.startAnimation(fragment.animationSet);
        // The context must be an Activity for this cast, because the hide task needs
        // runOnUiThread.
        Activity activity = (Activity) fragment.context2;
        // new Handler() binds to the calling thread's looper, so the delayed task is posted back
        // to that thread after 2000 ms.
        new Handler().postDelayed(new DelayedHidePraiseTask(this, activity), 2000);
        Toast.makeText(fragment.context2, "点赞成功", Toast.LENGTH_SHORT).show();
        Bookdata counts = fragment.bookData.data;
        if (counts != null) {
            // The shown like count is recomm plus one, taken from the values of the last book
            // load; for example, recomm 41 displays 42.
            fragment.luView.setText((counts.recomm + 1) + "");
            fragment.pengCountView.setText(counts.extcredits1 + "");
        }
    }

    @Override
    public void showMessage(Message message) {
        if (!fragment.zhuiPending)
            super.showMessage(message);
    }

    @Override
    public void onError(StringResponse response) {
        fragment.animationView.setVisibility(View.GONE);
        super.onError(response);
    }

    @Override
    public void onStart() {
        // prepare the "+1" animation from the view's current position
        fragment.startPraiseAnimation(fragment.animationView.getLeft(), fragment.animationView.getTop());
        fragment.animationView.setVisibility(View.VISIBLE);
        fragment.animationView.setText("");
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

}
