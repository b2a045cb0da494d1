/*
 * Restyles every denomination radio button each time the checked denomination changes. Each label
 * gives book coins and price, with different text styles for the checked button than for the rest.
 * The exchange hint is updated only when a button is actually checked.
 */
package com.bravedor.reader.uiupdate;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.quwang.readToday.R;

/**
 * 
 * 选择面值
 *
 */
class DenominationCheckListener implements RadioGroup.OnCheckedChangeListener {
    final ChargeActivity3 activity;

    DenominationCheckListener(ChargeActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // checkedButton can be null when the check is cleared.
        RadioButton checkedButton = (RadioButton) group.findViewById(checkedId);
        int count = activity.denominationGroup.getChildCount();
        Log.i("VVVV", "mFGDenomination");
        // Assumes denominations has at least as many entries as the group has children, each a
        // plain integer string, or parseInt throws.
        for (int i = 0; i < count; ++i) {
            String denomination = activity.denominations[i];
            // Book coins are the price times 100, e.g. "10" gives "1000书币".
            String bookNode = String.valueOf(Integer.parseInt(denomination)*100) + "书币";
            String priceNode = "\n售价" + denomination + "元";
            String tips = bookNode + priceNode;
            SpannableString styledText = new SpannableString(tips);
            RadioButton radio = (RadioButton) activity.denominationGroup.getChildAt(i);
            if (activity.denominationGroup.getChildAt(i).getId() == checkedId) {
                Log.i("VVVV", "mFGDenomination" + i);
                // denomination.length()+4 is the length of the coin part: times 100 adds two
                // digits and "书币" two characters. For "10", indices 0–6 cover "1000书币" and the
                // rest, "\n售价10元", takes the second style.
                styledText.setSpan(new TextAppearanceSpan(activity.activity, R.style.TextStyle2), 0, denomination.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                styledText.setSpan(new TextAppearanceSpan(activity.activity, R.style.TextStyle3), denomination.length() + 4, tips.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                styledText.setSpan(new TextAppearanceSpan(activity.activity, R.style.TextStyle0), 0, denomination.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                styledText.setSpan(new TextAppearanceSpan(activity.activity, R.style.TextStyle1), denomination.length() + 4, tips.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            radio.setText(styledText);
        }
        if (checkedButton != null && checkedButton.isChecked()) {
            activity.updateExchangeHint();
        }
    }
}
