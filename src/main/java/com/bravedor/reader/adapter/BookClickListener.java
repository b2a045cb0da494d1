/*
 * Opens the book held by its BookHolder on tap, reading the holder's book at click time rather
 * than at construction.
 */
package com.bravedor.reader.adapter;

import android.view.View;

import com.bravedor.reader.util.BookOpener;

class BookClickListener implements View.OnClickListener{
	
	final BookHolder owner;
	
	BookClickListener(BookHolder holder){
		this.owner = holder;
	}

	@Override
	public void onClick(View v) {
		BookOpener.openBook(v.getContext(), owner.book.id.longValue(), owner.book.booktitle);
	}

}
