/*
 * Relabels every denomination radio button whenever the checked one changes. For each child index
 * it builds a three-line label (title, gift or discount line, price) from the amount and gift
 * arrays. It then styles the title and price one way for the checked button and another way for
 * the rest, with one shared style for the middle line. All buttons are rewritten on each change,
 * so the previously checked one loses its highlight.
 */
package com.bravedor.reader.app.ui;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.quwang.readToday.R;

/**
 * 面值选择监听 用于选择后控制支付显示内容信息动态改变
 */
class DenominationCheckListener implements RadioGroup.OnCheckedChangeListener {
    final ChargeActivity chargeActivity;

    DenominationCheckListener(ChargeActivity chargeActivity) {
        this.chargeActivity = chargeActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton radioButton = group.findViewById(checkedId);
        int count = chargeActivity.denominationGroup.getChildCount();

        Log.i("VVVV", "mFGDenomination");

        // denominations and giveMoneys must have at least as many entries as the group has
        // children, aligned by index.
        for (int i = 0; i < count; ++i) {
            String money = chargeActivity.denominations[i];
            String gift = chargeActivity.giveMoneys[i];
            String title = null;
            // Index 0 is always the annual-membership entry, and its title does not depend on the
            // amount.
            if (i == 0) {
                title = "年费会员";
            } else {
                // Other entries show coins at 100 per unit, so money "6" gives the title "600"
                // plus the coin suffix. money must be an integer string here, or parseInt throws
                // NumberFormatException.
                int coins = Integer.parseInt(money) * 100;
                title = coins + "书币";//按100书币
            }
            String value = null;
            // A gift of "0" means there is no bonus: index 0 gets a limited-time middle line and
            // the others a no-discount line. Any other gift text is shown as a bonus coin count.
            if (gift.equals("0")) {
                if (i == 0) {
                    value = title + "\n" + "限时\n" + money + "元";
                } else {
                    value = title + "\n" + "无折扣\n" + money + "元";
                }

            } else {
                value = title + "\n送" + gift + "书币" + "\n" + money + "元";
            }

            SpannableString ss = new SpannableString(value);
            RadioButton rbChild = (RadioButton) chargeActivity.denominationGroup.getChildAt(i);

            boolean isChecked = chargeActivity.denominationGroup.getChildAt(i).getId() == checkedId;
            if (isChecked) {
                Log.i("VVVV", "mFGDenomination" + i);
                ss.setSpan(new TextAppearanceSpan(chargeActivity.activity, R.style.TextStyle2), 0,
                        title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The price span starts money.length()+1 characters from the end, covering the
                // amount and its one-character currency suffix. With money "6" it covers the last
                // two characters.
                ss.setSpan(new TextAppearanceSpan(chargeActivity.activity, R.style.TextStyle3), value.length()
                                - money.length() - 1, value.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                ss.setSpan(new TextAppearanceSpan(chargeActivity.activity, R.style.TextStyle0), 0,
                        title.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new TextAppearanceSpan(chargeActivity.activity, R.style.TextStyle1), value.length()
                                - money.length() - 1, value.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The middle span runs from the end of the title to the start of the price span,
            // covering the gift or discount line and its newlines.
            ss.setSpan(new TextAppearanceSpan(chargeActivity.activity, R.style.TextStyle4), title.length(),
                    value.length() - money.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            rbChild.setText(ss);
        }

        if (radioButton != null) {
            radioButton.isChecked();
        }
    }
}
