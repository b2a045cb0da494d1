/*
 * Profile page. Each onResume runs updateUserInfo, which picks the current user and fills the
 * avatar, nickname, guest badge, balance and VIP badge. It decides which account controls are
 * visible from a stored "otype" value and from whether the nickname contains the guest-account
 * marker. When the fragment becomes visible after being hidden, it asks BookDao to refresh the
 * user instead. A ChargeDialog is built on first use and receives the fragment's activity results,
 * and initView must run before initData and updateUserInfo touch the views.
 */
package com.bravedor.reader.uiupdate;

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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.quwang.readToday.R;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.app.ui.newui.BaseFragment;
import com.bravedor.reader.dao.BookCaseDao;
import com.bravedor.reader.data.user.UserManager;
import com.bravedor.reader.db.BookCase;
import com.bravedor.reader.db.User;
import com.bravedor.reader.api.ImageUrls;
import com.bravedor.reader.util.BookDao;
import com.bravedor.reader.util.CommonUtils;
import com.bravedor.reader.util.ImageLoader;
import com.bravedor.reader.util.LogUtils;
import com.bravedor.reader.widget.ChargeDialog;

import java.util.List;

public class UserFragment3 extends BaseFragment {
    private com.loopj.android.http.RequestHandle userRequest;
    private View chargeRecordView,changePasswordView, autoBuyView;
    private TextView nameText,feedbackText, settingsText, myCountText;
    private TextView balanceText;
    private Button  bindButton,rechargeButton;
    private RelativeLayout weixinLayout, chargeLayout, changeInfoLayout;
    private TextView expireText;
    private ImageView avatarImage;
    private ImageView vipImage;
    private ImageView  guestImage;
    SharedPreferences oTypePrefs;
    private User currentUser;

    /**
     * onActivityResult forwards to this dialog, so showLoadingDialog must have run before any
     * result arrives.
     */
    private ChargeDialog loadingDialog;
    public static UserFragment3 newInstance() {
        return new UserFragment3();
    }

    private void reloadAccount() {
        reloadUserData();
    }
    /**
     * 激活充值窗口
     */
    final void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new ChargeDialog(activity);
            loadingDialog.attachFragment(this);
        }

        loadingDialog.show();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_user3;

    }
    public void reloadUserData() {
        BookDao.getInstance(activity).refreshUser();
    }
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        loadingDialog.onActivityResult(requestCode, resultCode, data);
    }
    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_user, menu);
    }
    @Override
    protected void initView(View contentView) {
        avatarImage = findView(R.id.ivavatar);
        vipImage = findView(R.id.ivvip);
        chargeRecordView = findView(R.id.vchargerecord);
        autoBuyView = findView(R.id.vautobuy);
        changePasswordView = findView(R.id.vchangepassword);

        nameText = findView(R.id.tvname);
        balanceText = findView(R.id.shubitext123);
        rechargeButton= findView(R.id.chongzhi11);
        weixinLayout = findView(R.id.vweixin55662);
        bindButton=findView(R.id.band_btn);
        settingsText = findView(R.id.set_tv);
        chargeLayout = findView(R.id.charge_rl);
        myCountText = findView(R.id.mycount_tv);
        changeInfoLayout = findView(R.id.changeinfo_rl);
        expireText = findView(R.id.huiyuandaoqi);
        guestImage = findView(R.id.ivyou);
        feedbackText = findView(R.id.toushu_tv);

    }
    /**
     * Prefers the UserManager copy for the current uid. When there is none, it reloads BookDao and
     * uses App.getCurrentUser().
     */
    public void updateUserInfo(Boolean isEvent) {
        // vip_0 stays when uservip is null or outside 0 to 3.
        int vipResId = R.drawable.vip_0;
        currentUser = App.getCurrentUser();
        if(UserManager.getUser(currentUser.getUid())!=null){
            currentUser=UserManager.getUser(currentUser.getUid());
        }
        else{
            // With no UserManager copy, a BookDao refresh is requested and the App user is shown.
            BookDao.getInstance(activity).refreshUser();
        }
        if (currentUser!=null){
            DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.drawable.img_comment_avatar).build();
            // A null or empty avatar URL shows the default comment avatar.
            ImageLoader.displayImage(currentUser.getAvatar(), avatarImage, displayImageOptions);
        }

        // The guest badge shows only for a nickname that contains the guest-account marker.
        if (currentUser!=null&&currentUser.getNickname()!=null&&currentUser.getNickname().contains("游客账号")) {
            guestImage.setVisibility(View.VISIBLE);
        } else {
            guestImage.setVisibility(View.GONE);
        }
        nameText.setText(currentUser.getNickname());
        // Balance is vipMoney plus diamonds, so 120 and 30 show "150". If one is null the other is
        // shown alone, and if both are null a zero with the coin unit is shown.
        if (currentUser.getVipMoney()!=null&&currentUser.getDiamonds()!=null){
            long total = currentUser.getVipMoney()+currentUser.getDiamonds();
            balanceText.setText(total+"");
        }else if(currentUser.getVipMoney()!=null){
                balanceText.setText(currentUser.getVipMoney() + "");
            }
            else if(currentUser.getDiamonds()!=null){
                balanceText.setText(currentUser.getDiamonds() + "");
            }
            else{
                balanceText.setText("0 书币");
            }
        currentUser.getAccount();
        // Reads key "otype" from the "oType" file, defaulting to "99" when nothing was stored.
        SharedPreferences preferences = getActivity().getSharedPreferences("oType", Context.MODE_PRIVATE);
        String oType = preferences.getString("otype", "99");
        Log.i("VVVV", "oType的值：" + oType);
        // An empty oType, or "0" for a non-guest, shows change-password and recharge and hides the
        // charge row and the bind button.
        if (oType == null || "".equals(oType)) {
            changePasswordView.setVisibility(View.VISIBLE);
            rechargeButton.setVisibility(View.VISIBLE);
            chargeLayout.setVisibility(View.GONE);
            bindButton.setVisibility(View.GONE);
        } else {
            if ("0".equals(oType) && !currentUser.getNickname().contains("游客账号")) {
                changePasswordView.setVisibility(View.VISIBLE);
                rechargeButton.setVisibility(View.VISIBLE);
                chargeLayout.setVisibility(View.GONE);
                bindButton.setVisibility(View.GONE);
            } else {
                // Every other case hides change-password. "99" or a guest nickname shows the
                // charge row and bind button, and any other value shows only recharge. Example:
                // "1" for a non-guest shows recharge, while "0" for a guest shows charge and bind.
                changePasswordView.setVisibility(View.GONE);
                if ("99".equals(oType) || currentUser.getNickname().contains("游客账号")) {
                    chargeLayout.setVisibility(View.VISIBLE);
                    bindButton.setVisibility(View.VISIBLE);
                    rechargeButton.setVisibility(View.GONE);
                } else {
                    chargeLayout.setVisibility(View.GONE);
                    bindButton.setVisibility(View.GONE);
                    rechargeButton.setVisibility(View.VISIBLE);
                }
            }
        }
        List<BookCase> bookCases = BookCaseDao.getInstance(activity).getBookCases(
                currentUser.getUid());
        if (!CommonUtils.isEmpty(bookCases))
            String.valueOf(bookCases.size());

        // Maps uservip 0 to 3 to a badge. Only level 3 shows the expiry line, built from the first
        // ten characters of the expiration time, so that string must be at least ten long.
        Integer uservip = currentUser.getUservip();
        if (uservip!=null){
            // Any non-null level hides the expiry line first, so one left from level 3 does not
            // remain.
            expireText.setVisibility(View.GONE);
            if (uservip == 1) {
                vipResId = R.drawable.vip_1;
            } else if (uservip == 2) {
                vipResId = R.drawable.vip_2;
            } else if (uservip == 0) {
                vipResId = R.drawable.vip_0;
            } else if (uservip == 3) {
                vipResId = R.drawable.vip_3;
                expireText.setVisibility(View.VISIBLE);
                if (currentUser.getExpirationTime()!=null){
                    expireText.setText("( " + currentUser.getExpirationTime().substring(0, 10) + " 到期  )");
                }
            }
        }
        vipImage.setImageResource(vipResId);
    }

    /**
     * Coming back into view calls reloadAccount, which goes through BookDao rather than redrawing
     * directly.
     */
    @Override public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
        LogUtils.debug("User fragment is hidden" + isHidden);

        if (!isHidden) {
            reloadAccount();
        }
    }
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The settings item is consumed with no further action.
            case R.id.action_settings:return true;

        }
        return super.onOptionsItemSelected(item);
    }
    @Override protected void initData(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // updateUserInfo does not use this field and opens its own SharedPreferences handle.
        oTypePrefs = getActivity().getSharedPreferences("otype", Context.MODE_PRIVATE);
        // All eleven clickable views share one UserFragmentClickListener.
        chargeRecordView.setOnClickListener(clickListener);
        autoBuyView.setOnClickListener(clickListener);
        changePasswordView.setOnClickListener(clickListener);
        rechargeButton.setOnClickListener(clickListener);
        weixinLayout.setOnClickListener(clickListener);
        bindButton.setOnClickListener(clickListener);
        settingsText.setOnClickListener(clickListener);
        chargeLayout.setOnClickListener(clickListener);
        myCountText.setOnClickListener(clickListener);
        changeInfoLayout.setOnClickListener(clickListener);
        feedbackText.setOnClickListener(clickListener);


    }
    /**
     * Field initializers run at construction, so this listener exists before initData uses it even
     * though it is declared later.
     */
    private View.OnClickListener clickListener = new UserFragmentClickListener(this);

    @Override public void onResume() {
        super.onResume();

        // Redraws the profile each time the fragment resumes.
        updateUserInfo(false);
    }

    @Override public void onDestroy() {
        // Cancels the userRequest handle through ImageUrls before the fragment is torn down.
        ImageUrls.cancelTasks(userRequest);
        super.onDestroy();
    }
}
