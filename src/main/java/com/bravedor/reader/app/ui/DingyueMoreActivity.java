/*
 * Lets the user buy several chapters of one book at once. loadChapters fetches the chapter list
 * for EXTRA_BOOK_ID, and showChapters resets chapterSelected to all false and shows the coin and
 * diamond balances. selectAllChapters sets every flag, and updateAmount sums chapterMoney over the
 * selected entries, enabling the confirm button only when coins plus diamonds cover the total.
 * submitOrder sends the selected ids as a comma-separated string to BookApi.buyChapter with the
 * auto-renew flag.
 */
package com.bravedor.reader.app.ui;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.quwang.readToday.R;
import com.bravedor.reader.api.BookApi;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.app.ui.base.BaseActivity;
import com.bravedor.reader.data.user.UserManager;
import com.bravedor.reader.db.User;
import com.bravedor.reader.model.BookChapter;
import com.bravedor.reader.response.ChaptersResponse;
import com.bravedor.reader.response.StringResponse;
import com.bravedor.reader.util.BookDao;
import com.bravedor.reader.util.BookOpener;
import com.bravedor.reader.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅更多章节
 */
public class DingyueMoreActivity extends BaseActivity {

	@Override
	protected boolean hasBackButton() {
		return true;
	}

	private com.loopj.android.http.RequestHandle chapterRequest;
	private View bottomView;
	private ToggleButton selectAllToggle;
	private Button confirmButton;
	private ListView chapterListView;
	private TextView amountView, vipMoneyView, chargeView, giftView;
	private CheckBox autoRenewCheckBox;
	ChapterAdapter chapterAdapter;
	private long bookId;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_dingyue_more;
	}

	@Override
	protected void initViews() {
		bottomView = findView(R.id.vbottom);
		selectAllToggle = findView(R.id.btnselect);
		confirmButton = findView(R.id.vconfirm);
		chapterListView = findView(R.id.listview);
		amountView = findView(R.id.tvamount);
		vipMoneyView = findView(R.id.tvvipmoney);
		chargeView = findView(R.id.vcharge);
		autoRenewCheckBox = findView(R.id.cbauto);
		giftView = findView(R.id.tvzengbi);
	}

	@Override
	protected void initData() {
		setTitle(getIntent().getStringExtra("EXTRA_TITLE"));
		bookId = getIntent().getLongExtra("EXTRA_BOOK_ID", 0);
		chapterAdapter = new ChapterAdapter(this, activity);
		loadChapters();
		chapterListView.setAdapter(chapterAdapter);
		chapterListView.setOnItemClickListener(new ChapterItemClickListener(this));
		/**
		 *  全选按钮点击事件
		 */
		selectAllToggle.setOnCheckedChangeListener(new ChapterCheckedChangeListener(this));
		confirmButton.setOnClickListener(clickListener);
	}



	/**
	 * chapters and chapterSelected are parallel by index. chapterSelected is built only in
	 * showChapters, so that must run before any selection or total.
	 */
	List<BookChapter> chapters;
	List<Boolean> chapterSelected;
	/**
	 * Set by buildChapterIds to the first selected chapter's id; it keeps its old value when
	 * nothing is selected.
	 */
	long firstChapterId;

	/**
	 * Example: ids 101, 102, 103 with flags true, false, true give "101,103" and firstChapterId
	 * 101. No selection gives an empty string, and chapters reported empty by CommonUtils.isEmpty
	 * gives null.
	 */
	private String buildChapterIds() {
		if (CommonUtils.isEmpty(chapters)) {
			return null;
		}
		StringBuilder builder = new StringBuilder();
		boolean isFirst = true;

		int count = chapters.size();
		BookChapter chapter;
		for (int i = 0; i < count; i++) {
			if (!chapterSelected.get(i)) {
				continue;
			}
			chapter = chapters.get(i);
			if (isFirst) {
				isFirst = false;
				firstChapterId = chapter.id;
				builder.append(chapter.id);
			} else {
				builder.append("," + chapter.id);
			}
		}
		return builder.toString();
	}

    private boolean isNotLoggedIn() {
        if (App.getUid2() <= 0) {
            BookOpener.openLogin(activity);
            return true;
        }
        return false;
    }

	/**
	 * 提交订单
	 */
	 final void submitOrder() {
        // Checks run login, then network, then selection, so an empty selection is only reported
        // to a logged-in user with a network.
        if (isNotLoggedIn()) {
			return;
		}
		if (!checkNetwork()) {
			return;
		}
		String chapterId = buildChapterIds();
		if (CommonUtils.isEmpty(chapterId)) {
			showToast("请选择要订阅的章节");
			return;
		}
		BookApi api = BookApi.getInstance(activity);
		// The auto-renew checkbox state goes to buyChapter as autoBuy.
		boolean autoBuy = autoRenewCheckBox.isChecked();
		SubscribeAllCallback callback = new SubscribeAllCallback(this,
				activity, StringResponse.class);
		api.buyChapter(bookId, chapterId, autoBuy,
				callback);
	}


	private View.OnClickListener clickListener=new ConfirmClickListener(this);

	/**
	 * 显示总金额
	 */
	private void showAmount(long amount) {
		amountView.setText("订阅所选章节需要支付：" + amount + "书币");
	}

	static void callSelectAllChapters(DingyueMoreActivity activity, boolean selected) {
		activity.selectAllChapters(selected);
	}

	/**
	 * Coins from the current user, with null treated as 0.
	 */
	private long getVipMoney2() {
		return App.getCurrentUser().getVipMoney() != null ? App.getCurrentUser()
				.getVipMoney() : 0;
	}

	/**
	 * Prefers the stored record for the current uid. Falls back to App.getCurrentUser() when the uid is 0
	 * or no record is found, and null diamonds count as 0.
	 */
	private long getDiamonds() {
		User user = App.getCurrentUser();
		if (user.getUid() != 0) {
			user = UserManager.getUser(
					user.getUid());
		}
		if (user == null)
			user = App.getCurrentUser();
		return user.getDiamonds() != null ? user.getDiamonds() : 0;
	}


	/**
	 * 全选或全不选
	 */
	private void selectAllChapters(boolean selected) {
		// Iterates over chapterSelected, not chapters; both have the same size after showChapters.
		int count = chapterSelected.size();
		for (int i = 0; i < count; i++) {
			chapterSelected.set(i, selected);
		}
		updateAmount();
		chapterAdapter.notifyDataSetChanged();
	}

	/**
	 * 计算总价格
	 */
	 final void updateAmount() {
		// Example: chapterMoney 10, 20, 30 with the first and third selected gives 40. A balance
		// of 25 coins plus 15 diamonds also makes 40, so the button is enabled and the charge view
		// hidden. Nothing changes while chapters is empty.
		if (!CommonUtils.isEmpty(chapters)) {
			long amount = 0;
			int size = chapterSelected.size();
			for (int i = 0; i < size; i++) {
				amount += chapterSelected.get(i) ? chapters.get(i).chapterMoney : 0;
			}
			long vipMoneyLong = getVipMoney2();
			vipMoneyLong += getDiamonds();
			// A balance exactly equal to the total is enough.
			boolean btnEnable = vipMoneyLong >= amount;
			confirmButton.setEnabled(vipMoneyLong >= amount);
			chargeView.setVisibility(btnEnable ? View.GONE : View.VISIBLE);
			showAmount(amount);
		}
	}


	/**
	 * 加载章节
	 */
	private void loadChapters() {
		if (!checkNetwork()) {
			return;
		}
		// An earlier request that was not cancelled is cancelled before the new one starts, so
		// chapterRequest always holds the latest handle.
		if (chapterRequest != null && !chapterRequest.isCancelled()) {
			chapterRequest.cancel(true);
		}
		ChaptersCallback callback = new ChaptersCallback(this,
				activity, ChaptersResponse.class);
		chapterRequest = BookApi.getInstance(activity).getChapters(
				bookId, callback);
	}



	/**
	 * 显示章节列表
	 */
	 final void showChapters() {
		// Every chapter starts unselected, so the total shown is 0. Here the charge view appears
		// only when coins plus diamonds equal 0, whereas updateAmount compares the balance against
		// the selected total.
		if (chapters == null) {
			return;
		}
		int count = chapters.size();
		chapterSelected = new ArrayList<Boolean>(count);
		for (int i = 0; i < count; i++) {//初始化选中为false
			chapterSelected.add(false);
		}
		bottomView.setVisibility(View.VISIBLE);
		chapterAdapter.setData(chapters);
		long vipMoneyLong = getVipMoney2();
		long diamondLong = getDiamonds();
		boolean btnEnable = (vipMoneyLong + diamondLong) > 0;
		chargeView.setVisibility(btnEnable ? View.GONE : View.VISIBLE);
		showAmount(0);
		vipMoneyView.setText(BookDao.formatMoney(vipMoneyLong));
		giftView.setText(BookDao.formatDiamonds(diamondLong));

	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.charge, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_charge:
			// The charge item opens the recharge screen, and the base class still gets the event
			// afterwards.
			BookOpener.openCharge(activity);
			break;

		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
}
