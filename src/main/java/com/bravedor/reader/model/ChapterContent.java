/*
 * Carries a list of book chapters together with two long amounts, vipMoney and Diamonds.
 */
package com.bravedor.reader.model;

import java.util.List;

public class ChapterContent {

	public List<BookChapter> chapter;
	public long vipMoney;
	public long Diamonds;

}
