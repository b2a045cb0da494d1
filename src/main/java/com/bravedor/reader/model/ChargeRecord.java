/*
 * One top-up entry as listed by ChargeRecordResponse; the amount is kept as text, not as a number.
 */
package com.bravedor.reader.model;

/**
 * 充值记录
 */
public class ChargeRecord {

	public String orderNumber;
	/** 支付方式 */
	public String pType;
	/** 金额（元） */
	public String payAmount;
	public String addtime;
	public boolean isSuccess;

}
