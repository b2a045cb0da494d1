/*
 * Bottom-anchored dialog where the user picks a prop for a book, sets a quantity and an optional
 * note, and sends the choice through BookApi. setData must run before the dialog is used, because
 * it fills props, selectedProp and price, which the radio labels, updatePrice and submit all read.
 * ChargeDialogClickListener and ChargeDialogCheckListener each hold the dialog and drive it by
 * writing its package-private fields and calling increaseCount, decreaseCount, updatePrice and
 * submit. The balance is read from App's current user when the view is built and compared with
 * totalPrice for the shortfall label; submit reads the user's balance again before sending.
 */
package com.bravedor.reader.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.quwang.readToday.R;
import com.bravedor.reader.api.BookApi;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.app.ui.base.BaseActivity;
import com.bravedor.reader.callback.RefreshListener;
import com.bravedor.reader.db.User;
import com.bravedor.reader.model.Prop;
import com.bravedor.reader.response.StringResponse;
import com.bravedor.reader.util.BookOpener;
import com.bravedor.reader.util.CommonUtils;

import java.util.List;

public class ChargeDialog2 extends Dialog {

    /**
     * A field initializer runs before the constructor body, so the listener already exists when
     * initView attaches it to the views.
     */
    private View.OnClickListener clickListener = new ChargeDialogClickListener(this);

    private TextView chargeView;
    private TextView vipMoneyView;
    private TextView requireView;
    private TextView lessView;

    private RadioGroup chargeGroup;
    private ImageButton subButton;
    private ImageButton addButton;
    private EditText countEdit;
    private EditText noteEdit;
    private Button submitButton;

    BaseActivity activity;
    private LayoutInflater inflater;

    List<Prop> props;

    long bookId;
    /**
     * The id of this prop is sent on submit and its price seeds price; setData sets it, and the
     * radio listener changes it.
     */
    Prop selectedProp;

    int count;
    /**
     * Holds count × price, recomputed by updatePrice, increaseCount and decreaseCount; for
     * example, 3 × 50 gives 150.
     */
    long totalPrice; //总价格
    /**
     * Balance cached at construction, with a null balance treated as 0; only the shortfall label
     * uses it.
     */
    long vipMoney;
    long price;

    RefreshListener callback;

    public ChargeDialog2(Context context, RefreshListener callback) {
        super(context, R.style.DialogNoTitle_NullBackground);
        // The cast needs the context to be a BaseActivity, otherwise construction throws
        // ClassCastException.
        activity = (BaseActivity) context;
        this.callback = callback;
        initView();
    }

    private void initView() {
        setTitle(null);
        inflater = LayoutInflater.from(activity);
        View layout = inflater.inflate(R.layout.item_pengchangdialog, null);
        vipMoneyView = (TextView) layout.findViewById(R.id.moneny_count);
        chargeView = (TextView) layout.findViewById(R.id.charge_tv);
        chargeGroup = (RadioGroup) layout.findViewById(R.id.vdjs);
        subButton = (ImageButton) layout.findViewById(R.id.vsub);
        addButton = (ImageButton) layout.findViewById(R.id.vadd);
        countEdit = (EditText) layout.findViewById(R.id.etcount);
        requireView = (TextView) layout.findViewById(R.id.moneny_require);
        lessView = (TextView) layout.findViewById(R.id.moneny_less);
        noteEdit = (EditText) layout.findViewById(R.id.zengyan_et);
        submitButton = (Button) layout.findViewById(R.id.submit_btn);

        chargeView.setOnClickListener(clickListener);
        subButton.setOnClickListener(clickListener);
        addButton.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);
        chargeGroup.setOnCheckedChangeListener(new ChargeDialogCheckListener(this));

        // Runs after the view lookups because it writes into vipMoneyView.
        loadVipMoney();

        setContentView(layout);
        // Makes the window full width and as tall as its content, sitting at the bottom with a
        // slide-up animation and a light dim.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.DialogAnimation_SlideUp;
        params.dimAmount = 0.2f;
    }

    private void loadVipMoney() {
        User user = App.getCurrentUser();
        vipMoney =  user.getVipMoney() == null ? 0 : user.getVipMoney();
        vipMoneyView.setText(vipMoney + "");
    }

    /**
     * 提交
     */
    final void submit() {
        Log.i("VVVV", "confirm");
          User user = App.getCurrentUser();

            // A uid of zero or less counts as not logged in, so the login screen opens and nothing
            // is sent.
            if (user.getUid() <= 0) {
                //未登录
                BookOpener.openLogin(activity);
                Log.i("VVVV", "confirm");
                return;
            }
            // Checks the balance freshly read from the current user, not the cached vipMoney,
            // against totalPrice.
            if (user.getVipMoney() < totalPrice) {
                activity.showToastRes(R.string.not_enough_money_msg);
                return;
            }
            if (!activity.checkNetwork()) {
                return;
            }

            String countStr = countEdit.getText().toString();

            // Empty text and the literal "0" are rejected with a toast. Other text goes through
            // CommonUtils.parseInt, and a result of zero or less is set to 0 and written back into
            // the field.
            if (!TextUtils.isEmpty(countStr) && !countStr.equals("0")) {

                count = CommonUtils.parseInt(countStr);
                if (count <= 0) {
                    count = 0;
                    countEdit.setText(String.valueOf(count));
                }

                String note = noteEdit.getText().toString().trim();

                // The reply goes to ChargeResponseCallback, which gets this dialog and the
                // activity; selectedProp must already be set by setData.
                BookApi.getInstance(activity).getProps(bookId, count, selectedProp.id,note,
                        new ChargeResponseCallback(this, activity, StringResponse.class));
            } else {
                Toast.makeText(activity, "捧场数量不能为空或为0", Toast.LENGTH_SHORT).show();
            }
    }

    /**
     * Reads the quantity field, falling back to 1 when it is empty or does not parse (for example
     * "abc" gives 1); the local count hides the field of the same name.
     */
    private int getCount() {
        int count = 1;
        String text = countEdit.getText().toString();
        if (text.length() > 0) {
            try {
                count = Integer.parseInt(text);
            } catch (NumberFormatException e) {

            }
        }

        return count;
    }

    final void increaseCount() {
        int count = getCount();
        // Caps the quantity at 100, so 99 becomes 100 and 100 stays as it is. The click listener
        // then calls updatePrice, which reads the field again.
        if (count < 100) {
            countEdit.setText((++count) + "");
            totalPrice = count * price;
        }
    }

    final void decreaseCount() {
        int count = getCount();
        // The lower bound is 1, so 2 becomes 1 and 1 stays as it is.
        if (count > 1) {
            countEdit.setText((--count) + "");
            totalPrice = count * price;
        }
    }

    /**
     * Recomputes the total from the field text and shows the shortfall label when the total
     * exceeds the cached balance; for example, balance 100, price 30 and count 4 give 120, so the
     * label appears.
     */
    public void updatePrice() {
        count = CommonUtils.parseInt(countEdit.getText().toString());
        totalPrice = count * price;
        requireView.setText(totalPrice + "");

        if (totalPrice > vipMoney) {
            lessView.setText("书币不够");
        } else {
            lessView.setText("");
        }
    }

    /**
     * A null prop falls back to the first entry, so props must not be empty. Each radio child is
     * labelled from props at the same index, so props needs at least as many items as the group
     * has buttons. Selection is matched by reference, and checking a button fires
     * ChargeDialogCheckListener.
     */
    public void setData(List<Prop> props, long bookId, Prop prop) {
        this.props = props;
        this.bookId = bookId;
        if (prop != null) {
            selectedProp = prop;
        } else {
            selectedProp = props.get(0);
        }
        price = selectedProp.price;
        // Sets the total for a quantity of one; updatePrice below then recomputes it from the
        // field text.
        totalPrice = price * 1;

        for (int i = 0; i < chargeGroup.getChildCount(); i++) {
            RadioButton rb = (RadioButton) chargeGroup.getChildAt(i);
            rb.setText(props.get(i).title);
            if (selectedProp == props.get(i)) {
                rb.setChecked(true);
            }
        }
        updatePrice();
    }
}
