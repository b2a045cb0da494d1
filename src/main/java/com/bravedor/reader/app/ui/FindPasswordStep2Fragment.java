/*
 * Second page of password recovery, with a code field, new and confirm password fields, a
 * send-code button and a confirm button. initData casts the host to FindPasswordActivity and gives
 * both buttons the same Step2ClickListener. That listener switches on the view id to either send
 * the code or submit the new password through the activity.
 */
package com.bravedor.reader.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quwang.readToday.R;
import com.bravedor.reader.app.ui.base.BaseFragment;

public class FindPasswordStep2Fragment extends BaseFragment {

    private EditText codeInput;
    private TextView sendCodeButton;
    private EditText passwordInput;
    private EditText confirmPasswordInput;
    private View confirmButton;

    /**
     * One instance serves both buttons and tells them apart by view id.
     */
    private View.OnClickListener clickListener = new Step2ClickListener(this);

    FindPasswordActivity findPasswordActivity;

    public static FindPasswordStep2Fragment newInstance() {
        return new FindPasswordStep2Fragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_findpassword_2;
    }

    @Override
    protected void initViews(View rootView) {
        codeInput = findView(R.id.etcode);
        sendCodeButton = findView(R.id.tvsend);
        passwordInput = findView(R.id.etpassword);
        confirmPasswordInput = findView(R.id.etcpassword);
        confirmButton = findView(R.id.vconfirm);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Must be set before any click, because the listener reaches the activity only through
        // this field.
        findPasswordActivity = (FindPasswordActivity) this.activity;

        sendCodeButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
    }
}
