/*
 * Hosts the gifted-coin record list: sets a back-enabled toolbar titled "赠币记录" and inserts
 * ZengBiFragment under tag "DaShang".
 */
package com.bravedor.reader.uiupdate;

import com.bravedor.reader.app.ui.base.ToolbarFragmentActivity;

/**
 * 
 * 赠币纪录
 *
 */
public class ZengBiActivity extends ToolbarFragmentActivity {

	@Override
	protected boolean hasBackButton() {
		return true;
	}


	@Override
	protected void initData() {
		initToolbar();
		setTitleText("赠币记录");
		ZengBiFragment fragment = ZengBiFragment.newInstance();
		replaceFragment(fragment, "DaShang");
	}

}
