/*
 * Shows one book's recent gift records. The title comes from EXTRA_TITLE, and PropRecordFragment
 * fills the body.
 */
package com.bravedor.reader.app.ui;

import com.bravedor.reader.app.ui.base.ToolbarFragmentActivity;

/**
 * 一本书最近赠送的礼物记录
 */
public class MorePengchangRecordActivity extends ToolbarFragmentActivity {

	@Override
	protected boolean hasBackButton() {
		return true;
	}

	@Override
	protected void initData() {
		initToolbar();
		setTitleText(getIntent().getStringExtra("EXTRA_TITLE"));
		PropRecordFragment fragment = new PropRecordFragment();
		// The whole extras bundle is forwarded, so the fragment reads the same keys the caller put
		// in.
		fragment.setArguments(getIntent().getExtras());
		replaceFragment(fragment, "PropRecord");
	}
}
