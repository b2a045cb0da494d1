/*
 * Binds one ZengBi record to a row: its type text, the received money and the add time, plus a
 * charge amount taken from the remark through the fragment's extractAmount.
 */
package com.bravedor.reader.uiupdate;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quwang.readToday.R;
import com.bravedor.reader.model.ZengBi;
import com.bravedor.reader.view.BaseViewHolder;

class ZengBiViewHolder extends BaseViewHolder<ZengBi> {
    final ZengBiFragment fragment;
    private TextView descriptionTv;
    private TextView amountTv;
    private TextView chargeTv;
    private TextView timeTv;
    private RelativeLayout amountLayout; 

    public ZengBiViewHolder(ZengBiFragment fragment, View view) {
        super(view);
        descriptionTv = findView(R.id.zengbishuoming_tv);
        amountTv = findView(R.id.zengbi_tv);
        chargeTv = findView(R.id.charge_tv);
        timeTv = findView(R.id.time_tv);
        amountLayout = findView(R.id.rl2);
        this.fragment = fragment;
    }


     @Override
     public void bind(ZengBi record) {
    	descriptionTv.setText(record.getrType());
        // extractAmount returns "0" when the remark has no charge amount, so the amount layout is
        // hidden for such rows. A remark with 充值金额：30 shows the layout with 30.
        String chargeAmount = fragment.extractAmount(record.getRemark());
        if (chargeAmount != null && chargeAmount.equals("0"))
        	amountLayout.setVisibility(View.GONE);
        else
        	amountLayout.setVisibility(View.VISIBLE);
        chargeTv.setText(chargeAmount);
        amountTv.setText(String.valueOf(record.getReceiveMoney()));
        timeTv.setText(record.getAddTime());
     
    }
}
