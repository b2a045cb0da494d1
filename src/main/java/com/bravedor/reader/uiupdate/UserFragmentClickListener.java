/*
 * Routes clicks on UserFragment3's user page: the clicked view's id picks the screen to open,
 * mostly through the fragment's openActivity. The customer service and band entries instead build
 * their Intent and start it on the fragment's activity. The avatar id shows a loading dialog
 * instead of navigating, and ids not listed here do nothing.
 */
package com.bravedor.reader.uiupdate;

import android.content.Intent;
import android.view.View;

import com.quwang.readToday.R;
import com.bravedor.reader.app.ui.AutoDingyueActivity;
import com.bravedor.reader.app.ui.ChangePasswordActivity;
import com.bravedor.reader.app.ui.ChargeActivity;
import com.bravedor.reader.app.ui.ChargeRecordActivity;
import com.bravedor.reader.app.ui.LevelUpActivity;
import com.bravedor.reader.app.ui.OrderRecordActivity;
import com.bravedor.reader.app.ui.newui.BandActivity;
import com.bravedor.reader.app.ui.newui.BrowsingHistoryActivity;

class UserFragmentClickListener implements View.OnClickListener {
    final UserFragment3 fragment;

    UserFragmentClickListener(UserFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Two ids, chongzhi11 and charge_rl, both lead to ChargeActivity.
        switch (view.getId()) {
        case R.id.vchangepassword:
            fragment.openActivity(ChangePasswordActivity.class);
            break;
		case R.id.vlevelup: //  升级特权
			fragment.openActivity(LevelUpActivity.class);
			break;
		case R.id.ivavatar:
				fragment.showLoadingDialog();
			break;
        case R.id.vbookrecord: //  书币兑换记录
            fragment.openActivity(OrderRecordActivity.class);
            break;

        case R.id.vchargerecord: //  充值记录 
            fragment.openActivity(ChargeRecordActivity.class);
            break;

        case R.id.vautobuy: //  自动订阅
            fragment.openActivity(AutoDingyueActivity.class);
            break;

		case R.id.vbrowsinghistory://  浏览记录
			fragment.openActivity(BrowsingHistoryActivity.class);
			break;
			
		case R.id.vweixin55662:
			fragment.openActivity(LevelUpActivity3.class);
			break;

        case R.id.chongzhi11:
            fragment.openActivity(ChargeActivity.class);
            break;
            
        case R.id.mycount_tv:
            fragment.openActivity(MyAccountActivity.class);
            break;

        case R.id.charge_rl:
            fragment.openActivity(ChargeActivity.class);
            break;

        case R.id.set_tv:
            // Started directly on the host activity rather than through openActivity.
            Intent serviceIntent = new Intent(fragment.activity, KeFuActivity.class);
            fragment.activity.startActivity(serviceIntent);
            break;

        case R.id.toushu_tv:
            fragment.openActivity(TouShuActivity.class);
            break;

        case R.id.band_btn:
            // Started directly with EXTRA_BOOLEAN set to false, so BandActivity gets that extra,
            // which openActivity does not add.
            Intent intent = new Intent(fragment.activity, BandActivity.class);
            intent.putExtra("EXTRA_BOOLEAN", false);
            fragment.activity.startActivity(intent);
            break;

        }
    }
}
