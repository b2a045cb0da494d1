/*
 * Runs onAction when the keyboard's search or done action fires, or when Enter is pressed.
 */
package com.bravedor.reader.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 输入框的确认动作（搜索、完成或回车）时调用 onAction
 */
public abstract class ClickCallback implements TextView.OnEditorActionListener {

    public abstract void onAction();

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN)) {
            onAction();
            // Returning true consumes the action so the default behaviour does not run as well.
            return true;
        }
        return false;
    }
}
