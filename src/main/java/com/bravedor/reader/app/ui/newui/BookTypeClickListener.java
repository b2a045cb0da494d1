/*
 * Opens BookLibraryActivity1 for a tapped button whose tag holds "id,title", the form
 * BookTypeHandler writes.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Intent;
import android.view.View;

class BookTypeClickListener implements View.OnClickListener {

	final BookTypeActivity activity;

	BookTypeClickListener(BookTypeActivity bookTypeActivity) {
		activity=bookTypeActivity;
	}

	@Override
    public void onClick(View v) {
		Intent intent=new Intent(activity, BookLibraryActivity1.class);
		// For a tag of "7,Fantasy", index 1 gives the title "Fantasy" and index 0 gives the id
		// "7".
		intent.putExtra("title", ((String)v.getTag()).split(",")[1]);
		intent.putExtra("id", ((String)v.getTag()).split(",")[0]);
		activity.startActivity(intent);
		
	}
	
}
