/*
 * Read-only record of one of the user's own comments, listed by HuiFuResponse, with its book
 * title, heading, body, post time and count of replies.
 */
package com.bravedor.reader.model;

/**
 * 我的评论（回复记录）
 */
public class HuiFuRecord {

	private int replyCount;
	private String booktitle;
	private String title;
	private String postTime;
	private String contents;

	public int getReplyCount() {
		return replyCount;
	}

	public String getBooktitle() {
		return booktitle;
	}

	public String getTitle() {
		return title;
	}

	public String getPostTime() {
		return postTime;
	}

	public String getContents() {
		return contents;
	}

}
