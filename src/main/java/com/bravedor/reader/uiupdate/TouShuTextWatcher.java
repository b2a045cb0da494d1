package com.bravedor.reader.uiupdate;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class TouShuTextWatcher implements TextWatcher {
    final TouShuActivity activity;

    TouShuTextWatcher(TouShuActivity toushuactivity) {
        activity = toushuactivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        if (activity.contentEdit.getText().toString() == null || activity.contentEdit.getText().toString().equals(""))
            activity.countText.setText("0");
        else
        if (activity.contentEdit.getText().toString().length() > 100) {
            activity.contentEdit.setText(activity.contentEdit.getText().toString().substring(0, 100));
			activity.countText.setText("100");
			Toast.makeText(activity.activity, "你输入的字数已经超过了限制！", Toast.LENGTH_SHORT).show();
        } else {
            activity.countText.setText((new StringBuilder(String.valueOf(activity.contentEdit.getText().toString().length()))).toString());
            activity.wordCount = activity.contentEdit.getText().toString().length();
        }
    }
}
