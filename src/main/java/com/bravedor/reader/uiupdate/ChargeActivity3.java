/*
 * Runs the coin-recharge screen. initData gets the PayApi, loads the payment-channel list (cards),
 * shows the stored balance and wires the listeners; parseCards stores the cards, selects the first
 * and builds one radio button per denomination. A pay click goes through the listener classes to
 * createOrder or createWxOrder, which send the chosen channel key and amount; the request handle
 * is kept so onDestroy can cancel it. Results come back through response handlers, an async task
 * and a broadcast receiver registered for the "wxpay" action, each of which holds this activity.
 */
package com.bravedor.reader.uiupdate;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quwang.readToday.R;
import com.bravedor.reader.api.CommonParams;
import com.bravedor.reader.api.ImageUrls;
import com.bravedor.reader.api.PayApi;
import com.bravedor.reader.app.other.AccountReceiver;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.app.ui.base.BaseActivity;
import com.bravedor.reader.data.cache.CacheManager;
import com.bravedor.reader.model.Card;
import com.bravedor.reader.util.BookDao;
import com.bravedor.reader.util.BookOpener;
import com.bravedor.reader.util.CommonUtils;
import com.bravedor.reader.widget.FloatGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 书币充值
 */

public class ChargeActivity3 extends BaseActivity {

    View contentView;
    private TextView vipMoneyTv, amountTv, attentionTv;
    private RadioButton payWayIv, payWayIv2;
    FloatGroup denominationGroup;
    private RadioGroup payWayGroup;
    private View confirmView;

    String[] denominations;

    int level;

    private ViewGroup.LayoutParams itemLayoutParams;

    private com.loopj.android.http.RequestHandle payRequest;

    private AccountReceiver accountReceiver;
    private BroadcastReceiver payResultReceiver = new OrderPaidReceiver(this);
    private boolean isFirstLoad = true;

    private PayApi payService;
    CacheManager balanceManager;
    Card selectedCard;
    private String amount;
    /**
     * 支付渠道列表
     */
    List<Card> cards;
    /**
     * 支付渠道映射表
     */
    private SparseArray<Card> cardsById;

    /**
     * Returns true and opens the login screen when App.getUid2() is zero or negative; otherwise
     * returns false with no side effect.
     */
    final boolean isBalanceEmpty() {
        if (App.getUid2() <= 0) {
            BookOpener.openLogin(activity);
            return true;
        }
        return false;
    }

    /**
     * 从网上加载支付渠道
     */
    final void loadCards() {
        Log.i("VVVV", "getCardsFromNet");
        // Without network nothing is requested, so the card list is not filled.
        if (checkNetwork()) {
            CardsResponseHandler handler = new CardsResponseHandler(this);
            payService.getCardTypes(handler);
        }

    }

    final void createOrder() {
        // The amount is stored in the field as well as checked; an empty amount only shows a toast
        // and sends no request.
        amount = getSelectedAmount();

        if (CommonUtils.isEmpty(amount)) {
            showToast("金额不正确");
        } else if (checkNetwork()) {
            AliPayResponseHandler handler = new AliPayResponseHandler(this);
            CommonParams params = new CommonParams();
            // selectedCard must already be set (parseCards sets it to the first card); its Key is
            // sent as ptype.
            params.put("ptype", selectedCard.Key);
            params.put("total_amount", amount);
            Log.i("VVVV", "上传参数：" + params.toString());
            // The handle is kept in payRequest so onDestroy can cancel it through
            // ImageUrls.cancelTasks.
            payRequest = payService.confirmPay(params, handler);
        }
    }

    // 注册微信 SDK 并检查其可用状态
    final boolean isWxPayAvailable() {
        com.tencent.mm.sdk.openapi.IWXAPI wxapi = com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(this, null);
        wxapi.registerApp("params_appid");
        // True only when both checks pass on the API object after registration.
        return wxapi.isWXAppInstalled() && wxapi.isWXAppSupportAPI();
    }

    final void checkOrder(String orderNo) {
        // Starts AlipayTask asynchronously with the order number.
        new AlipayTask(this, activity, orderNo).execute();
    }

    void showDenominations(Card card) {
        LayoutInflater inflater = this.getLayoutInflater();
        // Old buttons and the checked state are cleared first, so switching cards replaces the
        // denominations instead of appending to them.
        denominationGroup.removeAllViews();
        denominationGroup.clearCheck();
        denominations = card.denominations;
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        float density = metric.density;
        int screenWidth = metric.widthPixels;
        int screenHeight = metric.heightPixels;
        RadioButton moneyRb;
        for (int i = 0, len = denominations.length; i < len; i++) {
            Log.i("VVVV", "updateLayout" + card);
            String denomination = denominations[i];
            moneyRb = (RadioButton) inflater.inflate(R.layout.item_denomination, null);
            // Ids run 1..n in list order; updateExchangeHint treats id 1 as the first
            // denomination, and getSelectedAmount reads the tag back through the checked id.
            moneyRb.setId(1 + i);
            moneyRb.setTag(denomination);
            // Each button is a third of the screen width minus 22 dp. Example: 1080 px at density 3 gives 360 − 66 = 294 px.
            moneyRb.setWidth((int) (screenWidth / 3 - 22 * App.density));
            // For "30" the label is "3000书币\n售价30元"; the coin part is the denomination's length
            // plus 4 characters (two extra digits from ×100 and two for 书币), so TextStyle0 covers
            // "3000书币" and TextStyle1 the rest.
            String label = (100 * Integer.parseInt(denomination)) + "书币\n售价" + denomination + "元";
            SpannableString styledLabel = new SpannableString(label);
            styledLabel.setSpan(new TextAppearanceSpan(activity, R.style.TextStyle0), 0, denomination.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledLabel.setSpan(new TextAppearanceSpan(activity, R.style.TextStyle1), denomination.length() + 4, label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            moneyRb.setText(styledLabel);
            new NoOpClickableSpan(this);
            denominationGroup.addView(moneyRb, itemLayoutParams);
        }
        // Card key 202 is passed to the runnable as a flag; posting runs the default selection
        // after the current UI work, once the new buttons are in the group.
        final boolean isSpecialCard = 202 == card.Key;
        denominationGroup.post(new SelectDefaultRunnable(this, isSpecialCard));
    }

    synchronized void parseCards(JSONArray cardsJson) throws JSONException {
        // Null or empty input returns early, keeping any earlier cards and selection.
        if (cardsJson == null || cardsJson.length() <= 0) return;
        cards = new ArrayList<>();
        cardsById = new SparseArray<>();
        Card card;
        for (int i = 0, len = cardsJson.length(); i < len; i++) {
            card = Card.fromJson(cardsJson.getJSONObject(i));
            cards.add(card);
            // SparseArray.put replaces on a repeated key, so for a duplicate Key cardsById keeps
            // the last card while cards keeps them all.
            cardsById.put(card.Key, card);
        }
        selectedCard = cards.get(0);
        showDenominations(selectedCard);
    }


    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge3;
    }

    @Override
    protected void initViews() {


        Intent intent = getIntent();
        // The level defaults to 1 when the extra is missing.
        this.level = intent.getIntExtra("level", 1);
        this.contentView = findView(R.id.vcontent);
        this.vipMoneyTv = findView(R.id.tvvipmoney);
        this.payWayIv = findView(R.id.ivpayway);
        this.payWayIv2 = findView(R.id.ivpayway2);
        this.denominationGroup = findView(R.id.rgdenomination);
        this.payWayGroup = findView(R.id.pay_rg);

        this.confirmView = findView(R.id.vconfirm);
        this.amountTv = findView(R.id.tvamount);
        this.attentionTv = findView(R.id.tvattendtion);

        int horizontalPadding = (int) (16 * App.density);

        denominationGroup.setVerticalPadding(horizontalPadding);
        denominationGroup.setHorizontalPadding(horizontalPadding);
        // Requires the layout to hold at least one button in the group; its layout params are
        // reused for every inflated denomination button.
        RadioButton childView = (RadioButton) denominationGroup.getChildAt(0);
        if (this.itemLayoutParams == null) this.itemLayoutParams = childView
                .getLayoutParams();
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("wxpay");
            // Registration failures are swallowed; onDestroy wraps unregistering the same way, so
            // a missing registration does not throw there.
            registerReceiver(this.payResultReceiver,filter);
        } catch (Exception e) {
        }
    }

    @Override
    protected void initData() {
        initToolbar();
        setTitleText("书币充值");

        // payService must be set before loadCards, which calls it.
        this.payService = PayApi.getInstance(activity);
        loadCards();

        this.balanceManager = CacheManager.getInstance(activity);
        showVipMoney();
        Log.i("VVVV", "refreshUser");
        refreshUser();
        this.accountReceiver = new AccountChangeReceiver(this, this);

        this.payWayGroup.setOnCheckedChangeListener(new CardCheckListener(this));
        this.denominationGroup.setOnCheckedChangeListener(new DenominationCheckListener(this));
        this.confirmView.setOnClickListener(new PayClickListener(this));
    }

    @Override
    protected void onDestroy() {

        // Unregisters the account receiver and cancels any pending pay request before the base
        // class tears down.
        this.accountReceiver.unregister(this);
        ImageUrls.cancelTasks(this.payRequest);
        try {
            unregisterReceiver(this.payResultReceiver);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    private String getSelectedAmount() {
        // Expects a checked button; the returned tag is the denomination string set in
        // showDenominations.
        return (String) ((RadioButton) denominationGroup
                .findViewById(denominationGroup.getCheckedRadioButtonId()))
                .getTag();
    }

    /**
     * 查询订单
     *
     * @param orderNo 订单号
     */
    final void waitForOrder(String orderNo) {
        showProgress("正在确认订单...");
        // After 5000 ms on contentView, FinishPayRunnable runs; the order number is not passed on.
        contentView.postDelayed(new FinishPayRunnable(this), 5000);
    }

    final void createWxOrder() {
        amount = getSelectedAmount();

        if (CommonUtils.isEmpty(amount)) {
            showToast("金额不正确");
        } else if (checkNetwork()) {
            WxPayResponseHandler handler = new WxPayResponseHandler(this);
            CommonParams params = new CommonParams();
            params.put("ptype", selectedCard.Key);
            params.put("total_amount", amount);
            // Same parameters as createOrder, but sent through confirmPayOrder with a
            // WxPayResponseHandler.
            payRequest = payService.confirmPayOrder(params, handler);
        }
    }

    final void refreshUser() {
        BookDao.getInstance(activity).refreshUser();
    }


    final void showVipMoney() {
        Long money = App.getCurrentUser().getVipMoney();
        // A null or negative balance leaves the text as it was.
        if (money != null && money >= 0) {
            this.vipMoneyTv.setText(BookDao.formatMoney(money.longValue()));
        }
    }

    /**
     * 更新可兑换書币数量
     */
    final void updateExchangeHint() {

        int amount = CommonUtils.parseInt(getSelectedAmount());
        String hint = "可兑换：  包年会员";
        // Coins are the amount times the card's level: 30 yuan at level 100 gives "可兑换：3000书币
        // (1元=100书币)"; button id 1, the first denomination, shows the annual-member hint instead.
        String exchange = "可兑换：" + String.valueOf(amount * selectedCard.level) + "书币";
        String rate = " (1元=" + selectedCard.level + "书币)";
        if (denominationGroup.getCheckedRadioButtonId() == 1) {
            amountTv.setText(hint);
        } else {
            amountTv.setText(exchange + rate);
        }
    }
}
