/*
 * Counters attached to a book through the Book.data field.
 */
package com.bravedor.reader.model;

public class Bookdata {

	/** 点赞数 */
	public int recomm;
	/** 捧场数 */
	public int extcredits1;

}
