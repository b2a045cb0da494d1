/*
 * Serializable chapter record from the catalogue and content requests;
 * ChapterRepository.getChapter looks entries up by id, and pages holds the local split of the text
 * into Page objects.
 */
package com.bravedor.reader.model;

import java.io.Serializable;
import java.util.List;

/**
 * 章节
 */
public class BookChapter implements Serializable {

	private static final long serialVersionUID = 1L;

	public long id;
	public long bid;
	public String Title;
	/** 内容，VIP章节为密文 */
	public String Contents;
	public boolean isVip;
	/** VIP章节的解密密钥 */
	public String vipKey;
	/** 章节价格（书币） */
	public long chapterMoney;
	/** 收费字数 */
	public int chargeLength;
	public String lastUpdate;
	public long NextID;
	public long PrevID;
	/** 分页结果，只在本地使用 */
	public List<Page> pages;

}
