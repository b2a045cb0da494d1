package com.bravedor.reader.uiupdate;

/**
 * 
 * 订单支付完成
 *
 */
class OrderPaidRunnable implements Runnable {
    final OrderPaidReceiver outer;

    OrderPaidRunnable(OrderPaidReceiver receiver) {
        this.outer = receiver;
    }

    @Override
    public void run() {
        outer.activity.hideLoading();
        // Refreshes the stored user before finish, so the new balance is loaded.
        outer.activity.refreshUser();
        // 充值成功，结果码设置为-1
        outer.activity.setResult(ChargeActivity3.RESULT_OK);
        outer.activity.finish();
    }
}
