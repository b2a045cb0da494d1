/*
 * Fills one recharge-record row with the order number, payment type, amount, time and paid state
 * of a ChargeRecord.
 */
package com.bravedor.reader.app.ui;

import android.view.View;
import android.widget.TextView;

import com.quwang.readToday.R;
import com.bravedor.reader.model.ChargeRecord;
import com.bravedor.reader.view.BaseViewHolder;

/**
 * 充值记录
 */
class ChargeRecordViewHolder extends BaseViewHolder<ChargeRecord> {

  private TextView orderNumberView = findView(R.id.bianhaoshu_tv);//订单号
  //订单类型
  private TextView typeView = findView(R.id.zhifufangsi_tv);
  private TextView amountView = findView(R.id.jinges_tv);//充值金额
  private TextView timeView = findView(R.id.shijian_tv);//充值时间
  //支付状态

  private TextView statusView = findView(R.id.zhuangtai_tv);

  public ChargeRecordViewHolder(View v) {
    super(v);
  }

  @Override
  public void bind(ChargeRecord item) {
    orderNumberView.setText(item.orderNumber);
    typeView.setText(item.pType);
    // The amount gets the yuan suffix; for example, 30 is shown as "30元".
    amountView.setText(item.payAmount+"元");
    timeView.setText(item.addtime);
    // Shows 已支付 (paid) when isSuccess is true, otherwise 未支付 (unpaid).
    statusView.setText(item.isSuccess ? "已支付" : "未支付");
  }
}
