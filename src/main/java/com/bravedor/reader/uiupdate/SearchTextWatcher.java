/*
 * Keeps ChoiceSearchFragment.keyword equal to the trimmed input on each change. Empty input shows
 * the hint icon and the history; any text shows the clear button and hides the results.
 */
package com.bravedor.reader.uiupdate;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.bravedor.reader.util.CommonUtils;

class SearchTextWatcher implements TextWatcher {
    final ChoiceSearchFragment owner;

    SearchTextWatcher(ChoiceSearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // Because of the trim, input made only of spaces counts as empty and shows the history.
        String content = s.toString().trim();
        owner.keyword = content;  //输入的内容
        if (CommonUtils.isEmpty(content)) {  //搜索的内容为空
            owner.showHintIcon();  //显示的提示图片
            owner.showHistory();
        } else {
            owner.showClearButton();
            // Typing hides old results until a new search is started.
            owner.hideResults();
        }
        Log.i("VVVV","onTextChanged");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        Log.i("VVVV","beforeTextChanged");

    }

    @Override
    public void afterTextChanged(Editable s) {
        Log.i("VVVV","afterTextChanged");

    }
}
