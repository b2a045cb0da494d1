/*
 * Shows the subscription records: a toolbar with a back button and the BookRecordActivity fragment
 * under it.
 */
package com.bravedor.reader.app.ui;

import com.bravedor.reader.app.ui.base.ToolbarFragmentActivity;

/**
 * 订阅记录
 */
public class OrderRecordActivity extends ToolbarFragmentActivity {

	@Override
	protected boolean hasBackButton() {
		return true;
	}

	@Override
	protected void initData() {
		initToolbar();
		setTitleText("订阅记录");
		replaceFragment(new BookRecordActivity(), "订阅记录");
	}
}
