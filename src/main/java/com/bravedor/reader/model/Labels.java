/*
 * Read-only id and title pair listed in the labels of BookTypeResponse.BookType.
 */
package com.bravedor.reader.model;

/**
 * 书籍风格
 */
public class Labels {

	private int id;

	private String title;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

}
