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

    public ZengBiViewHolder(ZengBiFragment zengbifragment, View view) {
        super(view);
        descriptionTv = (TextView)findView(R.id.zengbishuoming_tv);
        amountTv = (TextView)findView(R.id.zengbi_tv);
        chargeTv = (TextView)findView(R.id.charge_tv);
        timeTv = (TextView)findView(R.id.time_tv);
        amountLayout = (RelativeLayout)findView(R.id.rl2);
        fragment = zengbifragment;
    }


     @Override
     public void bind(ZengBi zengbi) {
    	descriptionTv.setText(zengbi.getrType());
        String s = fragment.extractAmount(zengbi.getRemark());
        if (s != null && s.equals("0"))
        	amountLayout.setVisibility(View.GONE);
        else
        	amountLayout.setVisibility(View.VISIBLE);
        chargeTv.setText(s);
        amountTv.setText((new StringBuilder(String.valueOf(zengbi.getReceiveMoney()))).toString());
        timeTv.setText(zengbi.getAddTime());
     
    }
}
