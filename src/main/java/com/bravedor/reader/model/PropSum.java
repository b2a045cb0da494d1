/*
 * One gift record naming who gave how many of which prop, and when.
 */
package com.bravedor.reader.model;

/**
 * 道具赠送记录
 */
public class PropSum {

	public String username;
	/** 数量 */
	public int score;
	/** 道具类别 1-5 */
	public int iCate;
	public String addtime;

}
