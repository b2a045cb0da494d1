/*
 * One day of the sign-in calendar as listed by SignInResponse; every field is read-only except
 * dayType, which callers can overwrite through setDayType, and isIsSpecial and isIsToday return
 * the special-day and today flags.
 */
package com.bravedor.reader.model;

/**
 * 签到日历的一天，id 不为 0 表示已签到
 */
public class SignEntity {

	private long id;
	private int dayType;
	private int receiveMoney;
	private String addtime;
	private long diamonds;
	/** 连续签到天数 */
	private int sort;
	private boolean isSpecial;
	private boolean isToday;

	public long getId() {
		return id;
	}

	public int getDayType() {
		return dayType;
	}

	public void setDayType(int dayType) {
		this.dayType = dayType;
	}

	public int getReceiveMoney() {
		return receiveMoney;
	}

	public String getAddtime() {
		return addtime;
	}

	public long getDiamonds() {
		return diamonds;
	}

	public int getSort() {
		return sort;
	}

	public boolean isIsSpecial() {
		return isSpecial;
	}

	public boolean isIsToday() {
		return isToday;
	}

}
