/*
 * A book on auto-subscribe; bid is a boxed Long, so it may be null.
 */
package com.bravedor.reader.model;

/**
 * 自动订阅的书籍
 */
public class DingYue {

	public Long bid;

	public String booktitle;

}
