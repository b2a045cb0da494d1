/*
 * Centred dialog announcing a coin reward, with the amount highlighted in colour. Any dismiss,
 * including the close button, broadcasts a reward action through JiangLiResceiver and finishes the
 * host activity. The constructor needs a BaseActivity context.
 */
package com.bravedor.reader.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.quwang.readToday.R;
import com.bravedor.reader.app.other.JiangLiResceiver;
import com.bravedor.reader.app.ui.base.BaseActivity;

public class RewardDialog extends Dialog {

    private View.OnClickListener clickListener = new RewardDialogClickListener(this);

    private TextView textView;
    private ImageView closeButton;
    private View contentView;

    private BaseActivity activity;

    public RewardDialog(Context context) {
        super(context, R.style.DialogNoTitle_NullBackground);
        activity = (BaseActivity) context;
        initView();

    }


    private void initView() {
        contentView = LayoutInflater.from(activity).inflate(R.layout.jiangli_dialog_item, null);
        textView = (TextView) contentView.findViewById(R.id.text);
        // Text shown until setRewardCount replaces it.
        SpannableString spannableString = new SpannableString("恭喜你！\n获得2000书币");
        ForegroundColorSpan redSpan = new ForegroundColorSpan(0xFFE93E67);
        // The prefix before the number is 7 characters (four characters, a newline and two more),
        // and the last 2 characters are the unit, so the span covers only the number. For 2000 the
        // text has 13 characters and the span covers 7 to 11.
        spannableString.setSpan(redSpan, 7, "恭喜你！\n获得2000书币".length() - 2, 0);
        textView.setText(spannableString);
        closeButton = (ImageView) contentView.findViewById(R.id.close_btn);
        closeButton.setOnClickListener(clickListener);
        setContentView(contentView);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
    }

    public void setRewardCount(int count) {
        String text = "恭喜你！\n获得" + count + "书币";
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(0xFFE93E67);
        // Same span rule as above: a count of 50 gives a 11-character text and a span from 7 to 9.
        spannableString.setSpan(redSpan, 7, text.length() - 2, 0);
        if(textView != null) {
            textView.setText(spannableString);
        }
    }

    @Override
    public void dismiss() {
        // The order is broadcast, then finish the host activity, then close the dialog, so every
        // way of closing this dialog also ends the activity.
        JiangLiResceiver.sendAction(activity, "com.xiaoshu520.reader.JiangLi");
        activity.finish();
        super.dismiss();
    }

}
