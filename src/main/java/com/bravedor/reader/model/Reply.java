/*
 * Serializable reply to a comment; Topic.Replay holds the newest ones as an array.
 */
package com.bravedor.reader.model;

import java.io.Serializable;

/**
 * 评论的回复
 */
public class Reply implements Serializable {

	private static final long serialVersionUID = 1L;

	public String username;
	public String contents;
	public String postTime;

}
