/*
 * Scrolls the library list back to its top when the back-to-top button is clicked, and does
 * nothing if the first row is already showing.
 */
package com.bravedor.reader.app.ui.newui;

import android.view.View;
import android.widget.ListView;

class BackToTopListener implements View.OnClickListener {

	final BookLibraryFragment owner;

	BackToTopListener(BookLibraryFragment bookLibraryFragment) {
		owner=bookLibraryFragment;
	}

	@Override
	public void onClick(View v) {
		ListView lv = owner.listView.getRefreshableView();
		int firstPosition = lv.getFirstVisiblePosition();
		 if (firstPosition > 0) {
			 
			 // Jumping to row 3 first means the smooth scroll travels at most three rows, e.g.
			 // from row 40.
			 if (firstPosition > 3) 
				 lv.setSelection(3);
			 
			 lv.smoothScrollToPosition(0);
			 
			 return;
		    }
	}
	
}
