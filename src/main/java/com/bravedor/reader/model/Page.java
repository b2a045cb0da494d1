/*
 * One screen of a chapter, serializable; start and end bound its slice of the chapter text, and
 * index and count place it among the chapter's pages.
 */
package com.bravedor.reader.model;

import java.io.Serializable;
import java.util.List;

/**
 * 阅读器的一页：一屏的文字行
 */
public class Page implements Serializable {

	private static final long serialVersionUID = 1L;

	public long bid;
	public long cid;
	public String title;
	/** 本页的行 */
	public List<String> content;
	/** 本页在章节文字中的起止位置 */
	public int start;
	public int end;
	/** 页码和总页数 */
	public int index;
	public int count;

	/** 章节中的位置是否在本页 */
	public boolean isIn(int position) {
		// Half-open range: with start 100 and end 250, positions 100 to 249 are in this page and
		// 250 belongs to the next one.
		return position >= start && position < end;
	}

}
