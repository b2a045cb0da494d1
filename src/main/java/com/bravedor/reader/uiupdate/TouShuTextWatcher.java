/*
 * Keeps TouShuActivity's content field at 100 characters or fewer, shows the current length in
 * countText on each change and stores that length in wordCount.
 */
package com.bravedor.reader.uiupdate;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class TouShuTextWatcher implements TextWatcher {
    final TouShuActivity activity;

    TouShuTextWatcher(TouShuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text shows 0 but leaves wordCount unchanged.
        if (activity.contentEdit.getText().toString() == null || activity.contentEdit.getText().toString().equals(""))
            activity.countText.setText("0");
        else
        if (activity.contentEdit.getText().toString().length() > 100) {
            // Text over 100 characters is cut to its first 100 and a toast warns the user. setText
            // fires this watcher again, which then takes the else branch with length 100 and sets
            // wordCount to 100.
            activity.contentEdit.setText(activity.contentEdit.getText().toString().substring(0, 100));
			activity.countText.setText("100");
			Toast.makeText(activity.activity, "你输入的字数已经超过了限制！", Toast.LENGTH_SHORT).show();
        } else {
            activity.countText.setText(String.valueOf(activity.contentEdit.getText().toString().length()));
            activity.wordCount = activity.contentEdit.getText().toString().length();
        }
    }
}
