/*
 * Shows the recharge record screen: a back-button toolbar titled 充值记录 that hosts a
 * ChargeRecordFragment placed through replaceFragment.
 */
package com.bravedor.reader.app.ui;

import com.bravedor.reader.app.ui.base.ToolbarFragmentActivity;

/**
 * 充值记录
 */
public class ChargeRecordActivity extends ToolbarFragmentActivity {

	@Override
	protected boolean hasBackButton() {
		return true;
	}

	@Override
	protected void initData() {
		initToolbar();
		setTitleText("充值记录");
		replaceFragment(new ChargeRecordFragment(),"充值记录");
	}
	
}
