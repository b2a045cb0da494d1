/*
 * Once the intro is laid out, decides whether the expand toggle is needed: hidden when the text
 * fits in maxIntroLines, shown otherwise.
 */
package com.bravedor.reader.app.ui.newui;

import android.view.View;
import android.view.ViewTreeObserver;

class ExpandPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final BookDetailActivity fragment;

	ExpandPreDrawListener(BookDetailActivity fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onPreDraw() {
		// The listener is removed first, so this runs only once. Returning false cancels this
		// frame, which is redrawn with the new visibility.
		fragment.introView.getViewTreeObserver().removeOnPreDrawListener(this);
		if (fragment.introView.getLineCount() <= fragment.maxIntroLines)
			fragment.expandView.setVisibility(View.GONE);
		else
			fragment.expandView.setVisibility(View.VISIBLE);
		return false;
	}
}
