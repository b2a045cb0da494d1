/*
 * Each of the four lists holds SBook entries, the same type that is stored in the local books
 * table.
 */
package com.bravedor.reader.model;

import com.bravedor.reader.db.SBook;

import java.util.List;

/**
 * 推荐页：轮播、本周新书、热门、完结
 */
public class TuiData {

	public List<SBook> slide;
	public List<SBook> thisWeek;
	public List<SBook> hot;
	public List<SBook> over;

}
