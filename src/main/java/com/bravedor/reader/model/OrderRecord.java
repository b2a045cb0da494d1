/*
 * One chapter purchase: book and chapter ids, both titles, the price and the time.
 */
package com.bravedor.reader.model;

/**
 * 消费记录（订阅的章节）
 */
public class OrderRecord {

	public long bid;
	public long cid;
	public String booktitle;
	public String chapterTitle;
	public long chapterMoney;
	public String addtime;

}
