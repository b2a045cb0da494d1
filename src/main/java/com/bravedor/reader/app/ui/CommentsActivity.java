/*
 * Hosts the comment list: initData puts a CommentFragment into R.id.container with the intent's
 * extras as its arguments, and sets the toolbar title from EXTRA_TITLE when present. The toolbar's
 * share icon shows an add-comment drawable, and clicking it opens AddCommentActivity with the same
 * bundle.
 */
package com.bravedor.reader.app.ui;

import android.os.Bundle;

import com.quwang.readToday.R;
import com.bravedor.reader.app.ui.base.ToolbarFragmentActivity;
import com.bravedor.reader.util.BookOpener;

/**
 * 评论列表
 */
public class CommentsActivity extends ToolbarFragmentActivity {

	@Override
	protected boolean hasBackButton() {
		return true;
	}
	
	@Override
	protected void initData() {
		setShareIcon(true, R.drawable.ic_action_add_commnet);
		initToolbar();
		// The extras are read unconditionally. The same bundle goes to CommentFragment and to
		// AddCommentActivity.
		arguments = getIntent().getExtras();
		String title = arguments.getString("EXTRA_TITLE");
		if (title != null) {
			setTitleText(title);
		}
		CommentFragment fragment = CommentFragment.newInstance();
		fragment.setArguments(arguments);
		getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment)
				.commit();
	}

	Bundle arguments;


	@Override
	protected void onShareIconClick() {
		// Opens the add-comment screen before the base class handles the click.
		openAddComment();
		super.onShareIconClick();
	}

	/**
	 * 打开添加评论界面
	 */
	private void openAddComment() {
		// A user who is not logged in goes to login first; after that, a null bundle stops
		// navigation.
		if (!BookOpener.isLoggedIn()) {
			BookOpener.openLogin(activity);
			return;
		}
		if (arguments == null) {
			return;
		}
		navigateTo(AddCommentActivity.class, arguments);
	}
}
