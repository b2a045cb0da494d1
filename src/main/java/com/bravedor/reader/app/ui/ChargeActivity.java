/*
 * Runs the book-coin recharge screen: loadDenominations asks PayApi for card types, parseCards
 * turns the JSON array into Card objects for the spinner adapter and a Key-indexed SparseArray,
 * and showDenominations fills the FloatGroup with one radio button per denomination of the chosen
 * card. submitCharge and submitWechatCharge read the checked button's tag as the amount and send
 * it with selectedCard.Key, storing the RequestHandle in orderRequest for isProcessing and
 * onDestroy. A receiver for the "wxpay" broadcast action is registered in initViews and
 * unregistered in onDestroy. initData relies on the views and layout params that initViews sets
 * up.
 */
package com.bravedor.reader.app.ui;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.quwang.readToday.R;
import com.bravedor.reader.api.ImageUrls;
import com.bravedor.reader.api.CommonParams;
import com.bravedor.reader.api.PayApi;
import com.bravedor.reader.app.other.AccountReceiver;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.app.ui.base.BaseActivity;
import com.bravedor.reader.data.cache.CacheManager;
import com.bravedor.reader.data.user.UserManager;
import com.bravedor.reader.model.Card;
import com.bravedor.reader.util.BookDao;
import com.bravedor.reader.util.BookOpener;
import com.bravedor.reader.util.CommonUtils;
import com.bravedor.reader.view.LoadingStateView;
import com.bravedor.reader.widget.FloatGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ChargeActivity extends BaseActivity {

    private View confirmView;
    private TextView vipMoneyView;
    private ImageView payWayView;
    private Spinner cardSpinner;
    FloatGroup denominationGroup;
    private EditText cardNumEdit, cardKeyEdit;
    private TextView amountView;
    private TextView attentionView;
    private RadioGroup payTypeGroup;
    private TextView agreementView;
    CardAdapter cardAdapter;
    private com.loopj.android.http.RequestHandle orderRequest;
    private AccountReceiver accountReceiver;
    /**
     * Layout params copied from the layout's first denomination button; every generated button is
     * added with them, so all buttons share its sizing rules.
     */
    private ViewGroup.LayoutParams denominationLayoutParams;
    private PayApi payManager;
    private boolean firstLoad = true;

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge;
    }

    private int level;

    @Override
    protected void initViews() {
        // Read from the "level" extra; 1 when the extra is absent.
        level = getIntent().getIntExtra("level", 1);
        View emptyView = findView(R.id.empty);
        loadingStateView = new LoadingStateView(emptyView);
        scrollView=findView(R.id.scoll);
        contentLayout = findView(R.id.vcontent);
        vipMoneyView = findView(R.id.tvvipmoney);
        payWayView=findView(R.id.ivpayway);
        cardSpinner = findView(R.id.spcards);
        denominationGroup = findView(R.id.rgdenomination);
        cardNumEdit = findView(R.id.etcardnum);
        cardNumEdit.setVisibility(View.GONE);
        cardKeyEdit = findView(R.id.etcardkey);
        cardKeyEdit.setVisibility(View.GONE);
        confirmView = findView(R.id.vconfirm);
        amountView = findView(R.id.tvamount);
        attentionView = findView(R.id.tvattendtion);
        payTypeGroup = findView(R.id.type_rg);
        agreementView=findView(R.id.check_tv);
        agreeCheckBox=findView(R.id.check_cb);
        // 16 dp converted to pixels, e.g. density 2.0 gives 32 px of spacing both vertically and
        // horizontally.
        int padding = (int) (16 * App.density);
        denominationGroup.setVerticalPadding(padding);
        denominationGroup.setHorizontalPadding(padding);
        // The template params must be taken here, before showDenominations calls removeAllViews,
        // because afterwards no layout-defined button is left to copy them from.
        RadioButton radioButton = (RadioButton) denominationGroup.getChildAt(0);
        if (denominationLayoutParams == null) {
            denominationLayoutParams = radioButton.getLayoutParams();
        }
        try {
            // Registration failures are swallowed, which is why onDestroy also wraps
            // unregisterReceiver in a try.
            IntentFilter filter = new IntentFilter();
            filter.addAction("wxpay");
            registerReceiver(payResultReceiver, filter);
        } catch (Exception e) {
        }

    }

    @Override
    protected void initData() {
        initToolbar();
        setTitleText("书币充值");
        loadingStateView.setOnRetryClickListener(new ChargeButtonClickListener(this));
        userManager = UserManager.getInstance(activity);
        cache = CacheManager.getInstance(activity);
        // Shows the cached balance right away, then asks BookDao to refresh the user record.
        refreshVipMoney();
        Log.i("VVVV", "refreshUser");
        refreshUser();
        payManager = PayApi.getInstance(activity);
        // onDestroy calls accountReceiver.unregister unconditionally, so this must be created
        // before the activity can be destroyed.
        accountReceiver = new AccountChangeReceiver(this, this);

        cardAdapter = new CardAdapter(activity);
        payTypeGroup.setOnCheckedChangeListener(new PaymentMethodListener(this));
        // The underline spans the whole label text, from 0 to its length, with no span flags.
        SpannableString spannableString=new SpannableString("《用户充值协议》");
        spannableString.setSpan(new UnderlineSpan(),0,"《用户充值协议》".length(),0);
        agreementView.setText(spannableString);
        agreementView.setOnClickListener(new AgreementClickListener(this));
        cardSpinner.setAdapter(cardAdapter);
        cardSpinner.setOnItemSelectedListener(new CardSpinnerListener(this));
        denominationGroup.setOnCheckedChangeListener(new DenominationCheckListener(this));
        confirmView.setOnClickListener(new PayConfirmClickListener(this));
        // Runs last, after the adapter and every listener are attached, so the card data that
        // arrives can be shown and reacted to.
        loadDenominations();
    }


     final void loadDenominations() {
        // Without a network no request is made: the loading view shows its error and the scroll
        // content is hidden.
        if (!checkNetwork()) {
            loadingStateView.showError();
            scrollView.setVisibility(View.GONE);
            return;
        }
        CardsResponseHandler callback = new CardsResponseHandler(this);
        payManager.getCardTypes(callback);
    }

    /**
     * Checks login. It opens the login screen and returns true when App.getUid2() is zero or
     * negative.
     */
    final boolean isNotLoggedIn() {
        if (App.getUid2() <= 0) {
            BookOpener.openLogin(activity);
            return true;
        }
        return false;
    }


    /**
     * 确认充值
     */
     final void submitCharge() {
        // Checks run in order: amount, then network. Only then is the order posted with ptype =
        // selectedCard.Key and total_amount = amount, and the handle is kept so isProcessing
        // reports true until the request finishes.
        amount = getSelectedAmount();
        if (CommonUtils.isEmpty(amount)) {
            showToast("金额不正确");
            return;
        }
        if (!checkNetwork()) {
            return;
        }
        OrderResponseHandler callback = new OrderResponseHandler(this);
        CommonParams params = new CommonParams();
        params.put("ptype", selectedCard.Key);
        params.put("total_amount", amount);
        Log.i("VVVV", "上传参数：" + params.toString());
        orderRequest = payManager.confirmPay(params, callback);
    }

    /**
     * 是否有微信插件
     */
     final boolean isWxPayAvailable() {
        // Builds a fresh API object on each call; the result is true only when the app is
        // installed and isWXAppSupportAPI also reports support.
        com.tencent.mm.sdk.openapi.IWXAPI payApi = com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(this, null);
        payApi.registerApp("params_appid");
        return payApi.isWXAppInstalled() && payApi.isWXAppSupportAPI();
    }

    /**
     * Static bridges that let other classes in this package reach the private parseCards and
     * showDenominations.
     */
    static void callParseCards(ChargeActivity activity, JSONArray array) throws JSONException {
        activity.parseCards(array);
    }

    static void callShowDenominations(ChargeActivity activity, Card card) {
        activity.showDenominations(card);
    }


     List<Card> cards;
    /**
     * Cards indexed by their Key; a later card with the same Key replaces the earlier one here,
     * while both stay in cards.
     */
    private SparseArray<Card> cardSparseArray;
     Card selectedCard;
     /**
      * Parallel arrays from the shown card: index i gives a denomination (shown in 元) and the
      * coins given with it, so giveMoneys needs at least as many entries as denominations.
      */
     String[] denominations, giveMoneys;
     /**
      * Rebuilds the denomination buttons for a card, clearing the old buttons and the selection
      * first.
      */
     private void showDenominations(Card card) {
        LayoutInflater inflater = getLayoutInflater();
        denominationGroup.removeAllViews();
        denominationGroup.clearCheck();
        denominations = card.denominations;
        giveMoneys = card.giveMoneys;
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int count = denominations.length;
        for (int i = 0; i < count; i++) {
            String denomination = denominations[i];
            String giveMoney = giveMoneys[i];
            RadioButton button = (RadioButton) inflater.inflate(R.layout.item_denomination, null);
            // Ids run from 1 to count, and the tag holds the denomination string that
            // getSelectedAmount returns as the amount.
            button.setId(i + 1);
            button.setTag(denomination);
            // Three buttons per row, less 22 dp of margins: a 1080 px wide screen at density 3
            // gives 360 − 66 = 294 px.
            button.setWidth((int) ((width / 3) - (11 + 11) * App.density));
            // Example: denomination "30" with giveMoney "5" at i = 1 gives "3000书币\n送5书币\n30元".
            // With giveMoney "0" the middle line is "无折扣", or "限时" for i = 0, whose first line is
            // always "年费会员". parseInt is never evaluated at i = 0.
            String tip1 = i == 0 ? "年费会员" : (Integer.parseInt(denomination) * 100) + "书币";//第一行文字
            String tip2 = giveMoney.equals("0") ? ((i == 0) ? "限时" : "无折扣") + "\n" + denomination + "元" : ("送" + giveMoney + "书币" + "\n" + denomination + "元");
            String text = tip1 + "\n" + tip2;//整个文本文字
            SpannableString spanText = new SpannableString(text);
            // For the 15-character example text, TextStyle0 covers indexes 0–5 (the first line),
            // TextStyle1 starts at 15 − 2 − 1 = 12 and covers "30元", and TextStyle4 covers indexes
            // 6–11 between them.
            spanText.setSpan(new TextAppearanceSpan(activity, R.style.TextStyle0), 0, tip1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanText.setSpan(new TextAppearanceSpan(activity, R.style.TextStyle1), text.length() - denomination.length() - 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanText.setSpan(new TextAppearanceSpan(activity, R.style.TextStyle4), tip1.length(), text.length() - denomination.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            button.setText(spanText);
            denominationGroup.addView(button, denominationLayoutParams);
        }
        // Only Key 202 makes editVisibility GONE; for every other Key setEdit is called on
        // selectedCard. Both inputs and the attention text are hidden here either way.
        boolean hideEdit = card.Key == 202;
        // Posted so the selection runs after the newly added buttons are in the group.
        denominationGroup.post(new SelectRadioRunnable(this));
        int editVisibility = hideEdit ? View.GONE : View.VISIBLE;
        cardNumEdit.setVisibility(View.GONE);
        cardKeyEdit.setVisibility(View.GONE);
        attentionView.setVisibility(View.GONE);
        if (editVisibility == View.VISIBLE) {
            selectedCard.setEdit(cardNumEdit, cardKeyEdit);
        }

    }
    /**
     * Null or empty data returns early and keeps the previous cards. Otherwise the lists are
     * rebuilt, the adapter is refreshed, and the first card is selected and displayed.
     * getJSONObject throws JSONException on a non-object element, leaving the lists partly filled.
     */
    private synchronized void parseCards(JSONArray data) throws JSONException {
        if (data == null || data.length() <= 0) {
            return;
        }
        cards = new ArrayList<Card>();
        cardSparseArray = new SparseArray<Card>();
        Card card;
        int size = data.length();
        for (int i = 0; i < size; i++) {
            card = Card.fromJson(data.getJSONObject(i));
            cards.add(card);
            cardSparseArray.put(card.Key, card);
        }
        updateCardAdapter();
        selectedCard = cards.get(0);
        showDenominations(selectedCard);
    }



    /**
     * 检查支付结果
     */
     final void checkOrder(String payInfo) {
        new AlipayPayTask(this, activity, payInfo).execute();
    }


     /**
      * Created by the field initializer, so it exists before initViews registers it.
      */
     private BroadcastReceiver payResultReceiver = new OrderStatusReceiver(this);



     final void waitOrderConfirm(String message) {
        showProgress("正在确认订单...");
        // The progress dialog is shown first, and FinishChargeRunnable runs 5000 ms later through
        // contentLayout.
        contentLayout.postDelayed(new FinishChargeRunnable(this), 5000);
    }



     /**
      * Same checks and parameters as submitCharge, but the order goes through confirmPayOrder with
      * WechatPayCallback. orderRequest holds the handle of whichever submit ran last.
      */
     final void submitWechatCharge() {
        amount = getSelectedAmount();
        if (CommonUtils.isEmpty(amount)) {
            showToast("金额不正确");
            return;
        }
        if (!checkNetwork()) {
            return;
        }
        WechatPayCallback callback = new WechatPayCallback(this);
        CommonParams params = new CommonParams();
        params.put("ptype", selectedCard.Key);
        params.put("total_amount", amount);
        orderRequest = payManager.confirmPayOrder(params, callback);
    }

    final void refreshUser() {
        BookDao.getInstance(activity).refreshUser();
    }

    final void refreshVipMoney() {
        Long vipMoneyLong = App.getCurrentUser().getVipMoney();
        // A null or negative balance leaves the previous text unchanged.
        if (vipMoneyLong != null && vipMoneyLong >= 0) {
            vipMoneyView.setText(BookDao.formatMoney(vipMoneyLong));
        }
    }


     UserManager userManager;
     CacheManager cache;


    /**
     * 更新充值方式列表
     */
    private void updateCardAdapter() {
        cardAdapter.setData(cards);
    }

    private String amount;

    /**
     * 订单请求未结束时为支付中
     */
    final boolean isProcessing() {
        return orderRequest != null && !orderRequest.isFinished();
    }

    /**
     * 获取选择的金额
     */
    private String getSelectedAmount() {
        // Looks up the checked button by id and returns the denomination string tagged on it in
        // showDenominations.
        return (String) denominationGroup.findViewById(denominationGroup.getCheckedRadioButtonId()).getTag();
    }

    @Override
    protected void onDestroy() {
        // accountReceiver is unregistered unconditionally, so initData must have created it. The
        // order handle goes to ImageUrls.cancelTasks, and a failed unregister of the pay receiver
        // is ignored.
        accountReceiver.unregister(this);
        ImageUrls.cancelTasks(orderRequest);
        try {
            unregisterReceiver(payResultReceiver);
        } catch (Exception e) {
        }
        super.onDestroy();
    }


    LoadingStateView loadingStateView;
    ScrollView scrollView;
    CheckBox agreeCheckBox;
    LinearLayout contentLayout;
}
