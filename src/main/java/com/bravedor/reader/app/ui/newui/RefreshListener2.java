package com.bravedor.reader.app.ui.newui;

import android.widget.ListView;

class RefreshListener2 implements com.a.a.a.l<ListView> {
	final BookCommentsFragment	owner;

	RefreshListener2(BookCommentsFragment bookCommentsFragment) {
		owner = bookCommentsFragment;
	}

	@Override
	public void a(com.a.a.a.e<ListView> refreshView) {
		owner.loadFirstPage();
	}
}
