package com.bravedor.reader.uiupdate;

import android.view.KeyEvent;
import android.widget.TextView;

import com.bravedor.reader.util.CommonUtils;

class TouShuEditorActionListener implements TextView.OnEditorActionListener {
    final TouShuActivity activity;

    TouShuEditorActionListener(TouShuActivity toushuactivity) {
        activity = toushuactivity;
    }

    @Override
    public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {
        boolean flag = false;
        // IME actions deliver no key event
        if (keyevent != null && keyevent.getKeyCode() == 66) {
            CommonUtils.hideSoftInput(activity.contentEdit);
            flag = true;
        }
        return flag;
    }
}
