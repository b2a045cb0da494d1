/*
 * Routes clicks in UserCenterFragment by view id. Most ids open a screen through the fragment's
 * openActivity, and the avatar opens the charge dialog. The bind entry starts BandActivity
 * directly with an extra. Ids not listed here are ignored.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Intent;
import android.view.View;

import com.quwang.readToday.R;
import com.bravedor.reader.app.ui.AutoDingyueActivity;
import com.bravedor.reader.app.ui.ChangePasswordActivity;
import com.bravedor.reader.app.ui.ChargeActivity;
import com.bravedor.reader.app.ui.ChargeRecordActivity;
import com.bravedor.reader.app.ui.LevelUpActivity;
import com.bravedor.reader.app.ui.LoginActivity;
import com.bravedor.reader.app.ui.OrderRecordActivity;

/**
 * 我的界面的点击事件
 */
class UserCenterClickListener implements View.OnClickListener {

    final UserCenterFragment fragment;

    UserCenterClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //充值页面
            case R.id.vcharge:
                // Both the charge row and the recharge button lead to ChargeActivity.
                fragment.openActivity(ChargeActivity.class);
                break;
            //充小说币
            case R.id.chongzhi11:
                fragment.openActivity(ChargeActivity.class);
                break;
            //点击头像
            case R.id.ivavatar:
                fragment.showChargeDialog();
                break;
            //充值记录
            case R.id.vchargerecord:
                fragment.openActivity(ChargeRecordActivity.class);
                break;
            // The level-up row and the vweixin55662 layout both open LevelUpActivity.
            case R.id.vlevelup:
                fragment.openActivity(LevelUpActivity.class);
                break;
            case R.id.vweixin55662:
                fragment.openActivity(LevelUpActivity.class);
                break;
            // The rows from here to the browsing history each open their own screen with no
            // extras, through openActivity.
            case R.id.vbookrecord:
                fragment.openActivity(OrderRecordActivity.class);
                break;
            case R.id.vautobuy:
                fragment.openActivity(AutoDingyueActivity.class);
                break;
            case R.id.vchangepassword:
                fragment.openActivity(ChangePasswordActivity.class);
                break;
            case R.id.vbrowsinghistory:
                fragment.openActivity(BrowsingHistoryActivity.class);
                break;
            //退出账号，换号登录
            case R.id.vexitaccount:
                fragment.openActivity(LoginActivity.class);
                break;
            case R.id.band:
                // Built by hand rather than through openActivity so that the intent can carry
                // EXTRA_BOOLEAN set to false. The host activity is the context.
                Intent  intent = new Intent(fragment.activity,BandActivity.class);
                intent.putExtra("EXTRA_BOOLEAN", false);
                fragment.activity.startActivity(intent);
                break;
        }
    }

}
