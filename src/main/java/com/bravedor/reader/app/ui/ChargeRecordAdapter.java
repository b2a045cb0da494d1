/*
 * List adapter for recharge records: each row uses the item_chargerecord2 layout and is filled by
 * a ChargeRecordViewHolder, so a layout change needs matching view ids there.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;
import android.view.View;

import com.quwang.readToday.R;
import com.bravedor.reader.model.ChargeRecord;
import com.bravedor.reader.view.BaseListAdapter;
import com.bravedor.reader.view.BaseViewHolder;

/**
 * 充值记录
 */
class ChargeRecordAdapter extends BaseListAdapter<ChargeRecord> {

  public ChargeRecordAdapter(Context context) {
    super(context);
  }

  @Override
  public int getItemLayoutId() {
    return R.layout.item_chargerecord2;
  }

  @Override public BaseViewHolder<ChargeRecord> createViewHolder(View layout) {
    return new ChargeRecordViewHolder(layout);
  }
}
