/*
 * Routes clicks on a phone-binding screen to its activity by view id. One view clears the phone
 * field, one requests a verification code and one submits the binding, while other ids do nothing.
 */
package com.bravedor.reader.uiupdate;

import android.view.View;

import com.quwang.readToday.R;

class BandPhoneClickListener implements View.OnClickListener {

	final BandPhoneActivity activity;

	BandPhoneClickListener(BandPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.guanbi_iv: // 关闭
			activity.phoneEt.setText("");
			break;
		case R.id.yanzheng_btn: // 验证码
			activity.requestVerifyCode();
			break;
		case R.id.band_btn: // 绑定
			activity.bindPhone();
			break;
		default:
			break;
		}

	}
}
