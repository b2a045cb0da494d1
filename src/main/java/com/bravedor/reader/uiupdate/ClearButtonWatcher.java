/*
 * Shows the clear icon while the phone field has text and removes it from layout when empty.
 */
package com.bravedor.reader.uiupdate;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ClearButtonWatcher implements TextWatcher {
    final ChangePassWordActivity activity;

    ClearButtonWatcher(ChangePassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s){

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after){

    }

    // 输入框有任意输入，关闭按钮可见，如果输入框为空，关闭按钮不可见
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count){

        // Reads phoneEt directly rather than the changed text s, so it tracks the phone field
        // whichever field it is attached to.
        if (activity.phoneEt.getText().toString() != null
                && !activity.phoneEt.getText().toString().equals("")) {
            activity.closeIv.setVisibility(View.VISIBLE);
        } else {
            activity.closeIv.setVisibility(View.GONE);
        }
    }
}
