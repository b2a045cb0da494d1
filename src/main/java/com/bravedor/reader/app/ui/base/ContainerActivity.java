/*
 * Activity whose activity_container layout hosts one fragment at a time: replaceFragment swaps the
 * container's fragment under the given tag, and initData passes false and white to
 * StatusBarUtils.setupStatusBar.
 */
package com.bravedor.reader.app.ui.base;

import android.support.v4.app.Fragment;

import com.quwang.readToday.R;
import com.bravedor.reader.util.StatusBarUtils;

public class ContainerActivity extends BaseActivity {
    protected void replaceFragment(Fragment fragment, String tag) {
        // commit is asynchronous, so the new fragment is not yet attached when this returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, tag).commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_container;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        StatusBarUtils.setupStatusBar(this.getWindow(), this, false, R.color.white);
    }
}
