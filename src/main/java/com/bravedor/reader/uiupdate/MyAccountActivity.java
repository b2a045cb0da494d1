/*
 * Shows the current user's account balance and gift coins. initData depends on the views found in
 * initViews. It starts from App.getCurrentUser() but switches to the UserManager copy for the same
 * uid when one exists. The charge button and four text rows share one AccountClickListener.
 */
package com.bravedor.reader.uiupdate;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quwang.readToday.R;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.app.ui.base.BaseActivity;
import com.bravedor.reader.data.user.UserManager;
import com.bravedor.reader.db.User;

public class MyAccountActivity extends BaseActivity {
    private TextView moneyText, rewardText, dingyueText, huifuText;
    private TextView getMoneyText;
    private TextView giftCoinText;
    private Button chargeButton;
    private User currentUser;

    private View.OnClickListener clickListener = new AccountClickListener(this);
    @Override
    protected boolean hasBackButton() {

        return true;
    }
    @Override protected int getLayoutId() {
        return R.layout.activity_myaccount;
    }
    @Override
    protected void initViews() {

        moneyText = findView(R.id.money_tv);
        chargeButton = findView(R.id.charge_btn);
        rewardText = findView(R.id.dashang_tv);
        dingyueText = findView(R.id.dingyue_tv);
        huifuText = findView(R.id.huifu_tv);
        giftCoinText = findView(R.id.zengbi_tv);
        getMoneyText = findView(R.id.moneny_get_tv);

    }

    @Override
    protected void initData() {
        initToolbar();
        setTitleText("我的账户");

        currentUser = App.getCurrentUser();
        // UserManager is queried twice, and the App user is kept when the lookup returns null.
        if(UserManager.getUser(currentUser.getUid())!=null){
            currentUser=UserManager.getUser(currentUser.getUid());
        }
        // A null balance is shown as "0" rather than "null".
        if(null!=currentUser.getVipMoney()){
            moneyText.setText(currentUser.getVipMoney()+"");
        }
        else{
            moneyText.setText("0");
        }
        if(null!=currentUser.getDiamonds()){
            // The gift-coin count is written into getMoneyText with its label, while giftCoinText
            // only receives the click listener below.
            getMoneyText.setText("赠币  "+currentUser.getDiamonds());
        }else{
            getMoneyText.setText("赠币  "+0);
        }

        chargeButton.setOnClickListener(clickListener);
        rewardText.setOnClickListener(clickListener);
        dingyueText.setOnClickListener(clickListener);
        huifuText.setOnClickListener(clickListener);
        giftCoinText.setOnClickListener(clickListener);
    }

    @Override protected void onResume() {
        super.onResume();

    }
}
