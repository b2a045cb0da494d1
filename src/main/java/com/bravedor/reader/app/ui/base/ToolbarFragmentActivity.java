package com.bravedor.reader.app.ui.base;

import com.quwang.readToday.R;

/**
 * ContainerActivity with a toolbar above the fragment container; subclasses call initToolbar in
 * initData, then replaceFragment.
 */
public abstract class ToolbarFragmentActivity extends ContainerActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_toolbar_container;
    }
}
