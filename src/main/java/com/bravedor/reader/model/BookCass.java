/*
 * Serializable holder whose single title field has a getter but no setter.
 */
package com.bravedor.reader.model;

import java.io.Serializable;

/**
 * 书架记录（SBook.bookcase）：读到的章节
 */
public class BookCass implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;

	public String getTitle() {
		return title;
	}

}
