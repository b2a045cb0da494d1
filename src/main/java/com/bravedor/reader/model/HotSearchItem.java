/*
 * A hot-search entry pairing a book id with its title.
 */
package com.bravedor.reader.model;

/**
 * 热门搜索
 */
public class HotSearchItem {

	public long id;

	public String booktitle;

}
