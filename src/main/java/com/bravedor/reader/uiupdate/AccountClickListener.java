/*
 * Sends taps on the account screen to other screens. Each known view id maps to one activity
 * class, which is passed to MyAccountActivity.navigateTo. An id not listed reaches the default
 * case, and the tap does nothing.
 */
package com.bravedor.reader.uiupdate;

import android.view.View;

import com.quwang.readToday.R;
import com.bravedor.reader.app.ui.ChargeActivity;
import com.bravedor.reader.app.ui.OrderRecordActivity;

class AccountClickListener implements View.OnClickListener {
	final MyAccountActivity activity;

	AccountClickListener(MyAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dingyue_tv:
			activity.navigateTo(OrderRecordActivity.class);
			break;
		case R.id.dashang_tv:
			activity.navigateTo(DaShangActivity.class);
			break;
		case R.id.zengbi_tv:
			activity.navigateTo(ZengBiActivity.class);
			break;
		case R.id.charge_btn:
			activity.navigateTo(ChargeActivity.class);
			break;
		case R.id.huifu_tv:
			activity.navigateTo(HuiFuRecordActivity.class);
			break;

		default:
			break;
		}
	}
}
