/*
 * Book detail screen that hosts a comments fragment and a bottom bar for commenting, sending props
 * and starting to read. initData reads the book id and title from the intent extras and installs
 * BookCommentsFragment. onRefresh, and a RESULT_OK for request 16, reload the fragment's first
 * page and its header data. The props button takes its props from the fragment's header view, so
 * it depends on that header having loaded. The share menu item sends a text message built from the
 * title, book id and channel id.
 */
package com.bravedor.reader.uiupdate;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quwang.readToday.R;
import com.bravedor.reader.app.ui.AddCommentActivity;
import com.bravedor.reader.app.ui.ReaderActivity;
import com.bravedor.reader.app.ui.base.BaseActivity;
import com.bravedor.reader.app.ui.newui.BookCommentsFragment;
import com.bravedor.reader.app.ui.newui.FileCache;
import com.bravedor.reader.download.DownloadManager;
import com.bravedor.reader.util.BookDao;
import com.bravedor.reader.util.BookOpener;
import com.bravedor.reader.model.Prop;
import com.bravedor.reader.widget.ChargeDialog2;

import java.util.List;

public class BookDetialActivity3 extends BaseActivity implements
		View.OnClickListener, com.bravedor.reader.callback.RefreshListener {

	private TextView commentTv;

	Bundle extras;
	private BookDao bookDao;
	BookCommentsFragment detailFragment;
	private String bookTitle;
	LinearLayout layout1;
	long bookId;
	RelativeLayout vipZhuiLayout, propLayout, readLayout;
	TextView pengchangText, startReadText;

	private List<Prop> props;

	private ChargeDialog2 propDialog;

	private boolean loaded = false;

	private boolean paused = false;

	@Override
	protected boolean shouldFitWindows() {
		return true;
	}

	/**
	 * Uses a fresh Bundle so the screen's own extras stay unchanged when the reader opens.
	 */
	private void openReader() {
		Bundle extras = new Bundle();
		extras.putLong("EXTRA_BOOK_ID", bookId);
		extras.putString("EXTRA_TITLE", bookTitle);
		navigateTo(ReaderActivity.class, extras);
	}

	@Override
	public void onRefresh() {
		detailFragment.loadFirstPage();
		// The header view is reached through the fragment's adapter, so the fragment must be
		// created and its adapter set before this runs.
		detailFragment.adapter.headerView.getDataFromNet();
	}

	@Override
	protected boolean hasBackButton() {
		return true;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_bookdetail1;
	}

	@Override
	protected void initViews() {
		// Any exception while finding views is swallowed, and the fields not yet assigned stay
		// null.
		try {
			layout1 = findView(R.id.layout1);
			vipZhuiLayout = findView(R.id.mVZhui);
			propLayout = findView(R.id.bt2);
			readLayout = findView(R.id.btnread);
			vipZhuiLayout.setOnClickListener(this);
			pengchangText = findView(R.id.textpengchang1);
			startReadText = findView(R.id.textstartread);
			commentTv = findView(R.id.commend_tv);

			propLayout.setOnClickListener(this);
			readLayout.setOnClickListener(this);
		} catch (Exception e) {
		}

	}

	@Override
	protected void initData() {
		try {
			extras = getIntent().getExtras();
			bookTitle = extras.getString("EXTRA_TITLE");
			// A null or blank title falls back to 作品信息.
			if (bookTitle == null || "".equals(bookTitle.trim())) {
				setTitle("作品信息");
			} else {
				setTitle(bookTitle);
			}
			// Bundle.getLong returns 0 when EXTRA_BOOK_ID is missing.
			this.bookId = extras.getLong("EXTRA_BOOK_ID");

			// 文件缓存
			FileCache fileCache = FileCache.getInstance(this);

			if (fileCache != null) {
				fileCache.getAsString("dianzhan" + this.bookId);

			}

			bookDao = BookDao.getInstance(activity);
			DownloadManager downloadManager = new DownloadManager(this);

			detailFragment = new BookCommentsFragment(this, this, extras,
					downloadManager);
			// initData (and the first page) runs once the fragment is attached; onRefresh and
			// onActivityResult reload it later.
			detailFragment.initialized = false;
			detailFragment.setArguments(extras);
			FragmentManager manager = getSupportFragmentManager();
			if (detailFragment != null) {
				manager.beginTransaction().replace(R.id.layout11224, detailFragment).commit();
			}

		} catch (Exception e) {
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK combined with request code 16 triggers the reload. Exceptions from a
		// fragment that is not yet ready are swallowed.
		if (resultCode == RESULT_OK) {
			if (requestCode == 16) {
				try {
					detailFragment.loadFirstPage();
					detailFragment.adapter.headerView.getDataFromNet();

				} catch (Exception e) {
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.mVZhui) {

			// A user who is not logged in gets the login screen instead of the comment screen.
			if (!BookOpener.isLoggedIn()) {

				BookOpener.openLogin(activity);

			} else {

				// These puts write the bundle's own values back into the same bundle, so the
				// comment screen receives the book id, chapter id and title from the original
				// intent.
				extras.putLong("EXTRA_BOOK_ID",
						this.extras.getLong("EXTRA_BOOK_ID"));
				extras.putLong("EXTRA_CHAPTER_ID",
						this.extras.getLong("EXTRA_CHAPTER_ID"));
				extras.putString("EXTRA_TITLE",
						this.extras.getString("EXTRA_TITLE"));
				navigateTo(AddCommentActivity.class, extras);
			}
		} else if (v.getId() == R.id.bt2) {

			props = detailFragment.adapter.headerView.props;
			propDialog = new ChargeDialog2(activity, this);
			// With props null, the dialog still opens, just without data set.
			if (props != null) {
				if (propDialog != null) {
					propDialog.setData(props, bookId, null);
				}
			}
			propDialog.show();

		} else if (v.getId() == R.id.btnread) {
			openReader();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_bookdetail, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();

		// This item shares instead of shelving. The message joins the title, the book id and the
		// channel_id string resource.
		if (id == R.id.action_bookshelf) {
			Intent intent = new Intent(Intent.ACTION_SEND);

			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, bookTitle);
			intent.putExtra(
					Intent.EXTRA_TEXT,
					"我在书香阅读上发现一本超好看的小说“" + bookTitle
							+ "”，快来和我一起看吧！"
							+ "http://m.bookreader.example/book/"
							+ bookId + "/?u="
							+ getString(R.string.channel_id) + "。");
			startActivity(Intent.createChooser(intent, "分享"));
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * The body is empty, so super is not called and nothing is written to outState.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

}
