/*
 * Serializable comment with author details, pin and highlight flags, a reply count and the latest
 * replies in the Replay array; Vip carries the member level as text.
 */
package com.bravedor.reader.model;

import java.io.Serializable;

/**
 * 评论
 */
public class Topic implements Serializable {

	private static final long serialVersionUID = 1L;

	public long id;
	public long bid;
	public String Title;
	public String contents;
	public String username;
	public String Avatar;
	/** 会员等级 */
	public String Vip;
	public boolean IsAuthor;
	/** 置顶 */
	public boolean isTop;
	/** 精华 */
	public boolean isDigset;
	public String postTime;
	public int replyCount;
	/** 最新的回复 */
	public Reply[] Replay;

}
