/*
 * Shows the current user's account page. initView binds the widgets, and initData registers one
 * shared click listener on them. onResume redraws everything from App.getCurrentUser() through
 * updateUserInfo. When a hidden fragment is shown again, it only asks BookDao to refresh the
 * stored user. The login type kept in the "oType" preferences decides whether the change-password
 * row or the bind entry is visible. The charge dialog is created on first use and receives
 * activity results forwarded from the fragment.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestHandle;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.quwang.readToday.R;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.app.other.BookShelfReceiver;
import com.bravedor.reader.dao.BookCaseDao;
import com.bravedor.reader.db.BookCase;
import com.bravedor.reader.db.User;
import com.bravedor.reader.api.ImageUrls;
import com.bravedor.reader.util.BookDao;
import com.bravedor.reader.util.CommonUtils;
import com.bravedor.reader.util.ImageLoader;
import com.bravedor.reader.util.LogUtils;
import com.bravedor.reader.widget.ChargeDialog;

import java.util.List;

/**
 * 用户中心
 */
public class UserCenterFragment extends BaseFragment {

    /**
     * 头像
     */
    private ImageView avatarView, vipIconView;
    private View chargeView, chargeRecordView, levelUpView, bookRecordView, autoBuyView, changePasswordView,
            exitAccountView, browsingHistoryView;
    /**
     * 用户名
     */
    private TextView nameText, vipMoneyText, integrationText, bookCountText, bandText;
    private RequestHandle request;
    /**
     * 点击监听器
     */
    private View.OnClickListener clickListener = new UserCenterClickListener(this);
    /**
     * 书币
     */
    private TextView balanceText;
    /**
     * 充值
     */
    private Button rechargeButton;
    /**
     * 微信号
     */
    private RelativeLayout weixinLayout;

    private User user;

    /**
     * Stays null until showChargeDialog first runs. After that the same instance is reused.
     */
    private ChargeDialog chargeDialog;

    SharedPreferences sharedPreferences;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_user;
    }

    /**
     * Used by onHiddenChanged. It only triggers BookDao's refresh and does not redraw any view
     * itself.
     */
    private void refreshUser() {
        syncUser();
    }

    public void syncUser() {
        BookDao.getInstance(activity).refreshUser();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        chargeDialog.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_user, menu);
    }

    @Override
    protected void initView(View parent) {
        avatarView = findView(R.id.ivavatar);
        vipIconView = findView(R.id.ivvip);
        chargeView = findView(R.id.vcharge);
        chargeRecordView = findView(R.id.vchargerecord);
        levelUpView = findView(R.id.vlevelup);
        bookRecordView = findView(R.id.vbookrecord);
        autoBuyView = findView(R.id.vautobuy);
        changePasswordView = findView(R.id.vchangepassword);
        exitAccountView = findView(R.id.vexitaccount);
        nameText = findView(R.id.tvname);
        vipMoneyText = findView(R.id.tvvipmoney);
        integrationText = findView(R.id.tvintergration);
        bookCountText = findView(R.id.tvbookcount);
        balanceText = findView(R.id.shubitext123);
        rechargeButton = findView(R.id.chongzhi11);
        weixinLayout = findView(R.id.vweixin55662);
        browsingHistoryView = findView(R.id.vbrowsinghistory);
        bandText = findView(R.id.band);
    }

    /**
     * Redraws the user views from App.getCurrentUser(). With no current user the text views keep
     * their old values, but the VIP icon is still reset to vip_0.
     */
    public void updateUserInfo(Boolean notifyBookcase) {
        user = App.getCurrentUser();
        if (user != null) {
            // An empty avatar URI shows the default comment avatar image instead.
            DisplayImageOptions options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.img_comment_avatar).build();
            ImageLoader.displayImage(user.getAvatar(), avatarView, options);
            nameText.setText(user.getNickname());
            // String concatenation turns a null balance into the text "null" here. The balance
            // line below checks for null and shows "0 书币" instead. For a balance of 120 it shows
            // "120 书币".
            vipMoneyText.setText(user.getVipMoney() + "");
            if (user.getVipMoney() != null) {
                balanceText.setText(user.getVipMoney() + " 书币");
            } else {
                balanceText.setText("0 书币");
            }
            integrationText.setText(CommonUtils.formatIntegration(user.getIntegration()));
            user.getAccount();
            // Login type from the "oType" preferences. A missing key defaults to "99".
            String otype = getActivity().getSharedPreferences("oType", Context.MODE_PRIVATE).getString("otype", "99");
            Log.i("VVVV", "oType的值：" + otype);
            // Null, empty or "0" shows the change-password row and hides the bind entry. Any other
            // value hides change-password, and only "99" shows the bind entry. For example, "4"
            // hides both, and a missing key shows only bind.
            if (otype == null || "".equals(otype) || "0".equals(otype)) {
                changePasswordView.setVisibility(View.VISIBLE);
                bandText.setVisibility(View.GONE);
            } else {
                changePasswordView.setVisibility(View.GONE);
                if ("99".equals(otype)) {
                    bandText.setVisibility(View.VISIBLE);
                } else {
                    bandText.setVisibility(View.GONE);
                }

            }
            // The bookcase count comes from BookCaseDao for this uid. When CommonUtils.isEmpty
            // reports the list empty, the count shows "0"; otherwise it shows the size, e.g. seven
            // books give "7".
            List<BookCase> bookCases = BookCaseDao.getInstance(activity).getBookCases(user.getUid());
            String bookCount = CommonUtils.isEmpty(bookCases) ? "0" : bookCases.size() + "";
            bookCountText.setText(bookCount);
        }
        // Levels 1, 2 and 3 get their own icons. Level 0, any other value, and a missing user or
        // level all use vip_0.
        Integer uservip = user != null ? user.getUservip() : null;
        int vip = R.drawable.vip_0;
        if (uservip != null) {
            if (uservip == 1) {
                vip = R.drawable.vip_1;
            } else if (uservip == 2) {
                vip = R.drawable.vip_2;
            } else if(uservip == 0){
                vip = R.drawable.vip_0;
            }else if(uservip == 3){
                vip = R.drawable.vip_3;
            }else{
                vip = R.drawable.vip_0;
            }
        } else {
            vip = R.drawable.vip_0;
        }
        vipIconView.setImageResource(vip);
        // Only callers passing true broadcast the bookcase action; onResume() passes false.
        if (notifyBookcase) {
            BookShelfReceiver.sendAction(activity, "com.xiaoshu520.reader.ACTION_BOOKCASE");
        }
    }

    /**
     * Package-private so the click listener can call it. The dialog is built and attached to this
     * fragment once, then shown again on later calls.
     */
    final void showChargeDialog() {
        if (this.chargeDialog == null) {
            this.chargeDialog = new ChargeDialog(activity);
            this.chargeDialog.attachFragment(this);
        }

        this.chargeDialog.show();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.debug("User fragment is hidden" + hidden);
        // Only becoming visible triggers a refresh. Hiding does nothing beyond the log line.
        if (!hidden) refreshUser();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The settings item is consumed here with no action, so it never reaches the superclass.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initData(Bundle state) {
        // Needed for onCreateOptionsMenu to be called and inflate the fragment_user menu.
        setHasOptionsMenu(true);
        sharedPreferences = getActivity().getSharedPreferences("otype", Context.MODE_PRIVATE);
        // Relies on initView having already looked up these views.
        avatarView.setOnClickListener(clickListener);
        chargeView.setOnClickListener(clickListener);
        chargeRecordView.setOnClickListener(clickListener);
        levelUpView.setOnClickListener(clickListener);
        bookRecordView.setOnClickListener(clickListener);
        autoBuyView.setOnClickListener(clickListener);
        changePasswordView.setOnClickListener(clickListener);
        exitAccountView.setOnClickListener(clickListener);
        rechargeButton.setOnClickListener(clickListener);
        weixinLayout.setOnClickListener(clickListener);
        bandText.setOnClickListener(clickListener);
        browsingHistoryView.setOnClickListener(clickListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateUserInfo(false);
    }

    @Override
    public void onDestroy() {
        // Cancels whatever task is held in request before the fragment is torn down.
        ImageUrls.cancelTasks(request);
        super.onDestroy();
    }


}
