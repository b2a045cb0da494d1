/*
 * Holds the data shown on one book's detail view: the book, prop lists and totals, suggested
 * books, a class string, a count, and whether the user has saved or liked it.
 */
package com.bravedor.reader.model;

import com.bravedor.reader.db.SBook;

import java.util.List;

public class BookInfoData {

	public Book book;
	
	public List<PropSum> props_Top;
	public List<PropSum> props_Sum;
	/** 道具 */
	public List<Prop> props;
	/** 猜你喜欢 */
	public List<SBook> like;
	
	public String tclass;
	
	public int todays;
	
	/** 是否已收藏 */
	public boolean isMark;
	
	/** 是否已点赞 */
	public boolean isPraise;

}
