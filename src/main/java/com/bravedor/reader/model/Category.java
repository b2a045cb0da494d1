/*
 * Read-only id and title pair returned inside BookTypeResponse.BookType.
 */
package com.bravedor.reader.model;

/**
 * 书籍类别
 */
public class Category {

	private int id;

	private String title;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

}
