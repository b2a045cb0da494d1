/*
 * Read-only bonus-coin entry listed by ZengBiResponse: the type text, a remark, the amount
 * received and the time it was added.
 */
package com.bravedor.reader.model;

/**
 * 赠币记录
 */
public class ZengBi {

	private String rType;
	private String remark;
	private long receiveMoney;
	private String addTime;

	public String getrType() {
		return rType;
	}

	public String getRemark() {
		return remark;
	}

	public long getReceiveMoney() {
		return receiveMoney;
	}

	public String getAddTime() {
		return addTime;
	}

}
