/*
 * Check-in screen. initData shows a toolbar icon with the rules image, sets the title and places
 * SignFragment under the tag "Sign". Tapping that icon opens a RuleDialog.
 */
package com.bravedor.reader.uiupdate;

import android.util.Log;

import com.quwang.readToday.R;
import com.bravedor.reader.app.ui.base.ToolbarFragmentActivity;
import com.bravedor.reader.widget.RuleDialog;

public class SignActivity extends ToolbarFragmentActivity {

    @Override
    protected boolean hasBackButton() {
        return true;
    }


    @Override
    protected void initData() {
        setShareIcon(true, R.drawable.guizhe);
        initToolbar();
        setTitleText("签到");
        replaceFragment(SignFragment.getInstance(), "Sign");
    }


    @Override
    protected void onShareIconClick() {
        Log.i("VVVV", "show");

        new RuleDialog(activity).show();
    }
}
