package com.bravedor.reader.app.ui;

import android.support.v4.app.Fragment;

import com.quwang.readToday.R;
import com.bravedor.reader.app.ui.base.BaseActivity;

/**
 * 找回密码
 */
public class FindPasswordActivity extends BaseActivity {

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_container;
    }

    @Override
    protected void initViews() {}

    @Override
    protected void initData() {
        // Always starts at step one.
        setTitle("找回密码");
        showFirstStep();
    }

    private void replaceFragment(Fragment fragment) {
        f().a().b(R.id.container, fragment).a();
    }

    /** 第一步 */
    public void showFirstStep() {
        replaceFragment(FindPasswordStep1Fragment.newInstance());
    }

    /** 第二步 */
    public void registerExitReceiver() {
        replaceFragment(FindPasswordStep2Fragment.newInstance());
    }

}
