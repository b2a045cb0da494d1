/*
 * Sign-in reward plus balances; diamonds and vipMoney are boxed Long values, so either may be
 * null.
 */
package com.bravedor.reader.model;

/**
 * 签到（或绑定手机）的奖励和余额
 */
public class SignData {

	private int receiveMoney;
	private Long diamonds;
	private Long vipMoney;

	public int getReceiveMoney() {
		return receiveMoney;
	}

	public Long getDiamonds() {
		return diamonds;
	}

	public Long getVipMoney() {
		return vipMoney;
	}

}
