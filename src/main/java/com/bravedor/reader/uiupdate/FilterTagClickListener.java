/*
 * Removes a tapped filter tag and clears its filter id using the index stored in the tag. It then
 * resets the matching choice in the parent's filter dialog and reloads page 1.
 */
package com.bravedor.reader.uiupdate;

import android.util.Log;
import android.view.View;

class FilterTagClickListener implements View.OnClickListener {

	final BookLibraryFragment library;

	FilterTagClickListener(BookLibraryFragment library) {
		this.library = library;
	}

	@Override
	public void onClick(View v) {
		library.headLayout.removeView(v);
		library.updateHeadVisibility();
		int tag = (Integer) v.getTag();
		Log.i("VVVV", "i" + tag);
		library.filterIds[tag] = 0;
		ChoiceFragment choiceFragment = (ChoiceFragment) library.getParentFragment();
		// Tags exist only after a confirmed filter dialog, so filterDialogBase is set by the time
		// one is tapped.
		choiceFragment.filterDialogBase.resetFilter(tag);
		Log.i("VVVV", "i" + tag);
		library.loadBooks(1, library.filterIds[0], library.filterIds[1],
				library.filterIds[2], library.filterIds[3],
				library.filterIds[4], library.filterIds[5]);
	}
}
