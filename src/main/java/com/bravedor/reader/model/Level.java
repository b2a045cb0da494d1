/*
 * One membership level number with its upgrade condition and privilege text.
 */
package com.bravedor.reader.model;

/**
 * 会员等级
 */
public class Level {

	public int level;

	/** 升级条件 */
	public String condition;

	/** 特权说明 */
	public String policy;

}
