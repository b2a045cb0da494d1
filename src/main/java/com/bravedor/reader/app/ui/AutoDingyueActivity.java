/*
 * Back-enabled screen titled 自动订阅 that hosts a DingYueFragment under the same title.
 */
package com.bravedor.reader.app.ui;

import com.bravedor.reader.app.ui.base.ToolbarFragmentActivity;

public class AutoDingyueActivity extends ToolbarFragmentActivity {
	@Override
	protected boolean hasBackButton() {
		return true;
	}

	@Override
	protected void initData() {
		initToolbar();
		setTitleText("自动订阅");
		replaceFragment(new DingYueFragment(), "自动订阅");
	}
}
