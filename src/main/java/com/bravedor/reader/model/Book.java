/*
 * Plain data holder for a book's detail fields as received from the server; the nested Info
 * carries the introduction and Bookdata carries the like and support counts.
 */
package com.bravedor.reader.model;

/**
 * 书籍详情（BookInfoData.book）
 */
public class Book {

	public String booktitle;
	public String author;
	public String cover;
	public boolean isVip;
	/** 分类 */
	public String tclass;
	/** 最后更新时间 */
	public String lastUpdate;
	/** 字数 */
	public int booklength;
	/** 9 为完结 */
	public int state;
	/** 标签 */
	public String Labels;
	/** 追书人数 */
	public int saveNumber;
	public Bookdata data;
	public Info info;

	public static class Info {
		/** 简介 */
		public String Introduction;
	}

}
