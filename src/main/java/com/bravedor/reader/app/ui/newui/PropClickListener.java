/*
 * Opens the gift dialog preselected with the Prop from the tapped view's tag. The props list and
 * book id are set only when the activity has props loaded; otherwise the dialog opens without
 * data.
 */
package com.bravedor.reader.app.ui.newui;

import android.view.View;

import com.bravedor.reader.model.Prop;
import com.bravedor.reader.widget.ChargeDialog2;

class PropClickListener implements View.OnClickListener {
	final BookDetailActivity fragment;

	PropClickListener(BookDetailActivity fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Prop prop = (Prop) v.getTag();
		ChargeDialog2 dialog = new ChargeDialog2(fragment.context2, fragment.detailActivity);
		if (fragment.props != null && dialog != null)
			dialog.setData(fragment.props, fragment.bookId, prop);
		dialog.show();
	}
}
