/*
 * Shows the paywall page for one chapter inside the reader. newInstance stores a status code and
 * the chapter as arguments. initData reads them back, applies the theme colours and picks a page
 * by status range: a network error with retry, a login prompt, or the VIP price panel. The price
 * panel compares the user's two balances with the chapter price and points the button either at
 * the charge flow or at subscribeChapter, which sends a buy request handled by SubscribeCallback.
 * The package-level fields are read by those listener and callback classes.
 */
package com.bravedor.reader.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.quwang.readToday.R;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.app.ui.base.BaseFragment;
import com.bravedor.reader.api.BookApi;
import com.bravedor.reader.data.user.UserManager;
import com.bravedor.reader.db.User;
import com.bravedor.reader.model.BookChapter;
import com.bravedor.reader.response.StringResponse;
import com.bravedor.reader.util.BookDao;
import com.bravedor.reader.util.BookOpener;
import com.bravedor.reader.util.CommonUtils;
import com.bravedor.reader.view.ReaderTheme;

public class ChapterSubscribeFragment extends BaseFragment {

    /**
     * Starts at -1, which falls in none of the ranges checked in initData, so a missing argument
     * leads to no page at all.
     */
    private int status = -1;

    private TextView tvTitle;
    private View vBottom;
    private TextView tvSize;
    private TextView tvTime;
    private TextView tvVipMoney;
    private TextView tvZengbi;
    private TextView tvMoney;
    private TextView tvMore;
    private Button btnCharge;
    private ImageView ivPet;
    private CheckBox cbAuto;

    private int textColor;

    private ReaderTheme theme;

    /**
     * Set from the arguments in initData and read by LoginClickListener, RetryLoadListener and
     * SubscribeCallback.
     */
    BookChapter chapter;
    long bookId;

    /**
     * Set only when the host is a ReaderActivity; otherwise it stays null and SubscribeCallback
     * finishes the host activity instead.
     */
    ReaderActivity readerActivity;

    public static ChapterSubscribeFragment newInstance(int status, BookChapter bookChapter) {
        ChapterSubscribeFragment fragment = new ChapterSubscribeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("EXTRA_INT", status);
        bundle.putSerializable("DATA", bookChapter);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dingyue;
    }

    @Override
    protected void initViews(View rootView) {
        tvTitle = findView(R.id.tvtitle);
        vBottom = findView(R.id.vbottom);
        tvSize = findView(R.id.tvsize);
        tvTime = findView(R.id.tvtime);
        tvVipMoney = findView(R.id.tvvipmoney);
        tvMoney = findView(R.id.tvmoney);
        tvMore = findView(R.id.tvmore);
        ivPet = findView(R.id.ivpet);
        btnCharge = findView(R.id.vcharge);
        cbAuto = findView(R.id.cbauto);
        // Auto subscribe starts ticked, and subscribeChapter sends the box's state with each
        // purchase.
        cbAuto.setChecked(true);
        tvZengbi = findView(R.id.tvzengbi);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (activity instanceof ReaderActivity)
            readerActivity = (ReaderActivity) activity;
        theme = App.appHelper.theme;
        textColor = theme.colors.textColor;
        // Must come after the theme and textColor assignments, because applyTextColor reads both.
        applyTextColor();

        tvMore.setOnClickListener(moreListener);

        // If the key is missing, the default is the current status, -1.
        status = getArguments().getInt("EXTRA_INT", status);
        chapter = (BookChapter) getArguments().getSerializable("DATA");
        bookId = chapter.bid;
        tvTitle.setText(chapter.Title);

        // Status ranges: 0 shows a network error whose button reloads the chapter; 2000 to 2999
        // asks for login; 5000 to 5999 shows the price panel. Any other value leaves the page with
        // none of these panels.
        if (status == 0) {
            statusView.create("网络异常", "请检查网络设置").setButtonText("刷新").display().setOnButtonClickListener(new RetryLoadListener(this));
        }
        else if (2000 <= status && status <= 2999) {
            //提示登录
            statusView.create("请登录", "阅读本章节需要登录").setButtonText("立即登录").display().setOnButtonClickListener(new LoginClickListener(this));
        }
        //5000-5999：显示订阅信息
        else if (5000 <= status && status <= 5999) {
            loadVipInfo();
        }
    }


    private void loadVipInfo() {
        // Non-VIP chapters return here with nothing shown, so the pet image and bottom panel stay
        // as the layout left them.
        if (chapter.isVip) {
            CommonUtils.showViews(ivPet, vBottom);
            tvSize.setText("本章：" + chapter.chargeLength + "字");
            tvTime.setText(chapter.lastUpdate + "更新");
            User user = App.getCurrentUser();
            // For a logged-in uid the stored record from UserManager is preferred. If that lookup
            // gives null, the code falls back to the app's current user.
            if (user.getUid() != 0) {
                user = UserManager.getUser(user.getUid());
            }
            if (user == null) {
                user = App.getCurrentUser();
            }

            // A null balance counts as zero.
            long vipMoney = user.getVipMoney() == null ? 0 : user.getVipMoney();
            long diamonds = user.getDiamonds() == null ? 0 : user.getDiamonds();

            // Both balances count towards the price. With vipMoney 30, diamonds 20 and a chapter
            // price of 45, the total of 50 is enough and the subscribe button appears. At a price
            // of 51, 50 < 51, so the charge button appears instead.
            long totalMoney = vipMoney + diamonds;
            tvVipMoney.setText(BookDao.formatMoney(vipMoney));
            tvZengbi.setText(BookDao.formatDiamonds(diamonds));

            if (totalMoney < chapter.chapterMoney) {
                tvMoney.setText("您的余额不足，请充值");
                btnCharge.setText("立即充值");
                btnCharge.setOnClickListener(new ChargeClickListener(this));
            } else {
                tvMoney.setText("订阅本章需要支付：" + chapter.chapterMoney + "书币");
                btnCharge.setText("立即订阅");
                btnCharge.setOnClickListener(new SubscribeClickListener(this));
            }
        }
    }

    /**
     * 按阅读主题设置文字颜色与图片
     */
    private void applyTextColor() {
        tvTitle.setTextColor(textColor);
        tvSize.setTextColor(textColor);
        tvTime.setTextColor(textColor);
        tvMoney.setTextColor(textColor);
        tvTitle.setTextColor(textColor);
        cbAuto.setTextColor(textColor);
        tvMore.setTextColor(textColor);
        // Night mode uses the light version of the pet image.
        if (theme.nightMode) {
            ivPet.setImageResource(R.drawable.pet_dingyue_light);
        } else {
            ivPet.setImageResource(R.drawable.pet_dingyue);
        }
    }


    /**
     * Built when the field is initialised and attached to tvMore in initData.
     */
    private View.OnClickListener moreListener = new OpenMoreListener(this);


    /**
     * 是否未登录
     *
     * @return
     */
    final boolean isNotLoggedIn() {
        // A uid of zero or below counts as logged out. In that case the method also opens the
        // login screen, so callers only need to return when it gives true.
        long uid = App.getUid2();
        if (uid <= 0) {
            //打开登录界面
            BookOpener.openLogin(activity);
            return true;
        }

        return false;
    }

    /**
     * 弹出充值框
     */
    final void showChargeDialog() {
        // Logged-out users go to login instead of the charge screen.
        if (isNotLoggedIn()) {
            return;
        }
        BookOpener.openCharge(activity);
    }


    /**
     * 执行订阅
     */
    final void subscribeChapter() {
        if (isNotLoggedIn()) {
            return;
        }

        // If checkNetwork returns false, no request is sent.
        if (!checkNetwork()) {
            return;
        }

        BookApi bookApi = BookApi.getInstance(activity);
        // The API takes the chapter id as a string.
        String chapterId = chapter.id + "";
        // The checkbox state is sent as the auto-subscribe flag for this purchase.
        boolean autoSubscribe = cbAuto.isChecked();
        // The callback shows the fragment's loading state during the request and, on a result,
        // tells the reader the chapter is subscribed or closes the host.
        SubscribeCallback callback = new SubscribeCallback(this, activity, StringResponse.class);
        bookApi.buyChapter(bookId, chapterId, autoSubscribe, callback);
    }

}
