/*
 * Comment-posting screen for a book or, when a chapter id is passed, a chapter. The toolbar's 发表
 * action runs validateInput, which stores the trimmed title and the encoded content, then
 * submitComment sends them through BookApi. The face button, the face grid and touches on the text
 * fields are wired to helper listeners built with this activity, and toggleFace, hideFacePanel and
 * showBottomBar swap between the soft keyboard and the face grid.
 */
package com.bravedor.reader.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.loopj.android.http.RequestHandle;
import com.quwang.readToday.R;
import com.bravedor.reader.api.BookApi;
import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.app.ui.base.BaseActivity;
import com.bravedor.reader.response.StringResponse;
import com.bravedor.reader.util.CommonUtils;
import com.bravedor.reader.util.ContentFormatter;
import com.bravedor.reader.util.LogUtils;
import com.bravedor.reader.widget.EmotionListener;
import com.bravedor.reader.widget.FaceWidget;

public class AddCommentActivity extends BaseActivity {
	
	/**
	 * Zero means no book or chapter; these values also serve as defaults for the intent extras.
	 */
	private long bookId = 0;
	private long chapterId = 0;
	private String title;
	
	private String content;
	private FaceWidget faceWidget;
	private View bottomView;
	private View sendView;
	private ImageView faceButton;
	private ContentFormatter formatter;
	
	EditText contentView;
	private EditText titleView;
	private BookApi bookApi;
	private JsonResponseHandler<StringResponse> responseHandler;
	private RequestHandle request;
	
	private EmotionListener emotionListener = new EmotionInsertListener(this);
	private View.OnTouchListener touchListener = new AddCommentTouchListener(this);
	private View.OnClickListener clickListener = new AddCommentClickListener2(this);

	/**
	 * Checks the title before the content and stops at the first empty one, showing its error,
	 * keyboard and focus; only on success are title and content overwritten, the content after
	 * encoding by ContentFormatter.
	 */
	final boolean validateInput() {
		boolean valid = false;
		String title = titleView.getText().toString().trim();
		if (CommonUtils.isEmpty(title)) {
			titleView.setError(getString(R.string.title_empty_msg));
			CommonUtils.showSoftInput(titleView);
			titleView.requestFocus();
		} else {
			String content = contentView.getText().toString().trim();
			if (CommonUtils.isEmpty(content)) {
				contentView.setError(getString(R.string.content_empty_msg));
				CommonUtils.showSoftInput(contentView);
				contentView.requestFocus();
			} else {
				this.title = title;
				this.content = formatter.encodeContent(content);
				LogUtils.debug("content: " + this.content);
				valid = true;
			}
		}
		return valid;
	}

	/**
	 * Sends the title and content stored by validateInput, so it must follow a true result from
	 * it; nothing is sent when checkNetwork fails.
	 */
	final void submitComment() {
		CommonUtils.hideSoftInput(contentView);
		if (checkNetwork()) {
			responseHandler = new AddCommentCallback(this, activity, StringResponse.class);
			request = bookApi.addTopic(bookId, chapterId, title, content, responseHandler);
		}
	}

	final void hideFacePanel() {
		CommonUtils.hidePanel(faceWidget, bottomView);
		resetFacePanel();
	}
	

	/**
	 * Makes the bottom bar visible only if it is not already, then collapses the face grid.
	 */
	final void showBottomBar() {
		if (bottomView.getVisibility() != View.VISIBLE) {
			bottomView.setVisibility(View.VISIBLE);
		}
		resetFacePanel();
	}

	/**
	 * Returns the face button to its face icon as the grid hides.
	 */
	private void resetFacePanel() {
		faceWidget.setVisibility(View.GONE);
		faceButton.setImageResource(R.drawable.ic_face);
	}


	private void switchToFaceInput() {
		faceButton.setImageResource(R.drawable.ic_keyboard);
		CommonUtils.hideSoftInput(contentView);
	}



	/**
	 * If the grid is showing it hides and the keyboard returns; otherwise the button shows a
	 * keyboard icon, the keyboard hides and the grid appears.
	 */
	final void toggleFace() {
		if (faceWidget.getVisibility() == View.VISIBLE) {
			resetFacePanel();
			CommonUtils.showSoftInput(contentView);
		} else {
			switchToFaceInput();
			CommonUtils.hideSoftInput(contentView);
			faceWidget.setVisibility(View.VISIBLE);
		}
	}


	@Override
	protected boolean hasBackButton() {
		return true;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_add_commnet;
	}

	@Override
	protected void initViews() {
		titleView = findView(R.id.ettitle);
		contentView = findView(R.id.etcontent);
		faceButton = findView(R.id.vface);
		sendView = findView(R.id.vsend);
		faceWidget = findView(R.id.gridface);
		bottomView = findView(R.id.vbottom);
	}

	@Override
	protected void initData() {
		setShareText(true,"发表");
		initToolbar();
		setTitleText("发表评论");
		
		Intent intent = getIntent();
		bookId = intent.getLongExtra("EXTRA_BOOK_ID", bookId);
		chapterId = intent.getLongExtra("EXTRA_CHAPTER_ID", chapterId);
		title = intent.getStringExtra("EXTRA_TITLE");
		
		bookApi = BookApi.getInstance(this);
		formatter = ContentFormatter.getInstance(activity);
		sendView.setOnClickListener(clickListener);
		// a chapter comment takes the chapter title, so the title field is hidden
		if (chapterId > 0) {
			titleView.setText(title);
			titleView.setVisibility(View.GONE);
		} else {
			// Only an editable title field gets the touch listener.
			titleView.setOnTouchListener(touchListener);
		}
		contentView.setOnTouchListener(touchListener);
		faceButton.setOnClickListener(clickListener);
		faceWidget.setOnFaceClickListener(emotionListener);
	}

	@Override
	protected void onShareTextClick() {
	    // Nothing is sent unless both fields pass validation.
	    if(validateInput()){
        	submitComment();
        }
	}
}
