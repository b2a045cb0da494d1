/*
 * Screen with a back button that shows the app version, built from a string resource prefix
 * followed by the installed package's versionName.
 */
package com.bravedor.reader.app.ui;

import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.quwang.readToday.R;
import com.bravedor.reader.app.ui.base.BaseActivity;
import com.bravedor.reader.util.CommonUtils;

public class AboutActivity extends BaseActivity {

	private TextView versionView;
	
	@Override
	protected boolean hasBackButton() {
		return true;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_about;
	}

	@Override
	protected void initViews() {
		versionView = findViewById(R.id.tvversion);
	}

	@Override
	protected void initData() {
		initToolbar();
		setTitleText("关于");
		String version = getString(R.string.version_name_);
		PackageInfo info = CommonUtils.getPackageInfo(this);
		// When package info is unavailable only the prefix is shown.
		if (info != null) {
			version += info.versionName;
		}
		versionView.setText(version);
	}

}
