/*
 * Read-only pair wrapped by YanZhengResponse; both values are reached only through getters.
 */
package com.bravedor.reader.model;

/**
 * 验证码请求的结果，oType 为账号类型（0 可用）
 */
public class YanZheng {

	private long id;

	private int oType;

	public long getId() {
		return id;
	}

	public int getoType() {
		return oType;
	}

}
