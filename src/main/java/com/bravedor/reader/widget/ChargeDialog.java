/*
 * A "recharge" dialog that shows the current user's balance every time it opens. The positive
 * button has the attached fragment start the recharge screen. That fragment's onActivityResult
 * must forward to this dialog, which then refreshes the user so the new balance shows.
 */
package com.bravedor.reader.widget;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import com.bravedor.reader.app.other.App;
import com.bravedor.reader.app.ui.ChargeActivity;
import com.bravedor.reader.util.BookDao;

/**
 * 充值窗口：显示书币余额，“去充值”经页面打开充值界面，回来后刷新余额
 */
public class ChargeDialog extends AlertDialog {

    /**
     * Only has to be unique among the attached fragment's own request codes.
     */
    static final int REQUEST_CHARGE = 0x3c;

    final Activity activity;
    Fragment fragment;

    public ChargeDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setTitle("充值");
        setButton(BUTTON_POSITIVE, "去充值", new ChargeDialogChargeListener(this));
        // A null listener means the button only dismisses the dialog.
        setButton(BUTTON_NEGATIVE, "取消", (OnClickListener) null);
    }

    /**
     * 充值界面由这个页面打开，结果回到它的 onActivityResult
     */
    public void attachFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void show() {
        // A missing balance shows as 0.
        Long vipMoney = App.getCurrentUser().getVipMoney();
        setMessage("余额：" + BookDao.formatMoney(vipMoney == null ? 0 : vipMoney));
        super.show();
    }

    final void openCharge() {
        // attachFragment must have been called before the positive button is pressed.
        fragment.startActivityForResult(new Intent(activity, ChargeActivity.class), REQUEST_CHARGE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CHARGE) {
            // resultCode is not checked, so the user is refreshed even when the recharge screen
            // was cancelled.
            BookDao.getInstance(activity).refreshUser();
        }
    }
}
