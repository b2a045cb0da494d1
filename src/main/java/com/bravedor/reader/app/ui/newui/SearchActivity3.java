/*
 * Container activity for search. It uses the toumingq status bar colour, fits system windows and
 * shows a back button. initData sets the title and passes a ChoiceSearchFragment to
 * replaceFragment with the same label.
 */
package com.bravedor.reader.app.ui.newui;

import com.quwang.readToday.R;
import com.bravedor.reader.app.ui.base.ContainerActivity;
import com.bravedor.reader.uiupdate.ChoiceSearchFragment;

public class SearchActivity3 extends ContainerActivity {

    @Override
    protected int getStatusBarColorRes() {
        return R.color.toumingq;
    }

    @Override
    protected boolean shouldFitWindows() {
        return true;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected void initData() {
        setTitle("搜索");
        ChoiceSearchFragment fragment = new ChoiceSearchFragment();

        replaceFragment(fragment, "搜索");
    }
}
