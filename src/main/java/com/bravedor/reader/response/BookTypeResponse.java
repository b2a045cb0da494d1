/*
 * Response envelope whose data carries the book category and label lists.
 */
package com.bravedor.reader.response;

import com.bravedor.reader.model.Category;
import com.bravedor.reader.model.Labels;
import com.bravedor.reader.response.base.Response;

import java.util.ArrayList;

public class BookTypeResponse extends Response<BookTypeResponse.BookType> {

	/** 类别和风格 */
	public static class BookType {

		private ArrayList<Category> category;

		private ArrayList<Labels> labels;

		/**
		 * Returns the stored list itself, so a caller's changes show up in this object too.
		 */
		public ArrayList<Category> getCategory() {
			return category;
		}

		public ArrayList<Labels> getLabels() {
			return labels;
		}
	}

}
