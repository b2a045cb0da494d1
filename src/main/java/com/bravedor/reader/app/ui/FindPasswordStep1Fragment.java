/*
 * First page of password recovery, hosted by FindPasswordActivity. initViews finds the account and
 * password inputs and the next button. initData then casts the host to FindPasswordActivity and
 * wires the next button to Step1NextClickListener, which reaches that activity through the stored
 * reference to move to step 2.
 */
package com.bravedor.reader.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.quwang.readToday.R;
import com.bravedor.reader.app.ui.base.BaseFragment;

public class FindPasswordStep1Fragment extends BaseFragment {

    private EditText accountInput;
    private EditText passwordInput;
    private View nextButton;

    private View.OnClickListener nextClickListener = new Step1NextClickListener(this);

    FindPasswordActivity findPasswordActivity;

    public static FindPasswordStep1Fragment newInstance() {
        return new FindPasswordStep1Fragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_findpassword_1;
    }

    @Override
    protected void initViews(View rootView) {
        accountInput = findView(R.id.etaccount);
        passwordInput = findView(R.id.etpassword);
        nextButton = findView(R.id.vnext);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The cast throws ClassCastException if this fragment is placed in any other activity.
        findPasswordActivity = (FindPasswordActivity) this.activity;
        nextButton.setOnClickListener(nextClickListener);
    }

}
