/*
 * Read-only tip record returned in DaShangResponce lists; every field has a getter and none has a
 * setter, so screens can only display it.
 */
package com.bravedor.reader.model;

/**
 * 打赏记录
 */
public class DaShangRecord {

	private String author;
	private int score;
	private String addtime;
	private String booktitle;
	/** 道具类别 1-5 */
	private int iCate;

	public String getAuthor() {
		return author;
	}

	public int getScore() {
		return score;
	}

	public String getAddtime() {
		return addtime;
	}

	public String getBooktitle() {
		return booktitle;
	}

	public int getiCate() {
		return iCate;
	}

}
