/*
 * Binds one SBook into a list row: cover thumbnail, title, author, when the book was last read,
 * the last chapter read, and download progress. The title gets a reading marker span when bookDao
 * reports the book as marked. The bookcase record from the same DAO supplies the read time, and
 * the owner's downloader supplies the progress wheel for a download still in flight. All shared
 * state comes through the adapter's owner fragment.
 */
package com.bravedor.reader.app.ui.newui;

import android.text.SpannableString;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quwang.readToday.R;
import com.bravedor.reader.api.ImageUrls;
import com.bravedor.reader.db.BookCase;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.download.DownloadStatus;
import com.bravedor.reader.download.DownloadTask;
import com.bravedor.reader.util.TimeFormatter;
import com.bravedor.reader.view.BaseViewHolder;
import com.bravedor.reader.widget.ProgressWheel;

class BookViewHolder extends BaseViewHolder<SBook> {
	private final BookAdapter	adapter;
	View		itemView;
	ImageView	coverView;
	TextView	titleView;
	TextView	authorView;
	TextView	timeView;
	TextView	infoView;
	View		progressLayout;
	ProgressWheel	progressWheel;

	public BookViewHolder(BookAdapter adapter, View convertView) {
		super(convertView);
		this.adapter = adapter;
		itemView = findView(R.id.item);
		coverView = findView(R.id.ivthumb);
		titleView = findView(R.id.tvtitle);
		authorView = findView(R.id.tvauthor);
		timeView = findView(R.id.tvtime);
		infoView = findView(R.id.tvinfo);
		progressLayout = findView(R.id.vprogress);
		progressWheel = findView(R.id.progress);
	}

	@Override
	public void bind(SBook item) {
		loadImage(ImageUrls.getThumbUrl(item.getCover()), coverView);
		if (this.adapter.owner.bookDao.isMarked(item.getId().longValue())) {
			// The three trailing spaces give readingSpan room after the title. For title "AB", the
			// length is 5 and the span covers index 3 up to 4, the second-to-last space.
			SpannableString spanString = new SpannableString(
					item.getBooktitle() + "   ");
			int stringLength = spanString.length();
			spanString.setSpan(this.adapter.owner.readingSpan, stringLength - 2,
					stringLength - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			this.titleView.setText(spanString);
		} else {
			titleView.setText(item.getBooktitle());
		}
		authorView.setText(item.getAuthor() + " 著");
		String readString;
		BookCase mark = this.adapter.owner.bookDao.getBookCase(item.getId().longValue());
		// Every part is checked so that a bookcase record without a positive chapter id or a mark
		// time falls back to the unread text instead of throwing while unboxing.
		if (mark != null && mark.getCid() != null && mark.getCid() > 0 && mark.getMarktime() != null) {
			readString = TimeFormatter.format(mark.getMarktime().longValue()) + "读过";//防止 空指针
		} else {
			readString = "未读过";
		}
		infoView.setText(readString);
		String updateTimeString = item.getLastUpdateTitle();
		Log.i("VVVV", "updateTimeString" + updateTimeString);
		// The last-chapter line is blank when no title is known or the book counts as unread,
		// tested against the same literal that was set above.
		if (updateTimeString == null || readString.equals("未读过")) {
			updateTimeString = " ";
		} else {
			updateTimeString = "已阅读到   " + updateTimeString;
		}
		this.timeView.setText(updateTimeString);
		DownloadTask task = this.adapter.owner.downloader.getTask(item.id.longValue());
		// Failed and finished downloads hide the wheel, and any other status shows it.
		if (task == null || task.status == DownloadStatus.fail || task.status == DownloadStatus.success) {
			progressLayout.setVisibility(View.GONE);
		} else {
			progressLayout.setVisibility(View.VISIBLE);
			// task.total must be non-zero here. Percent rounds down and is raised to at least 1,
			// so an active download never shows 0%: 3 of 500 gives 0, displayed as 1%. The wheel
			// takes degrees, so 50% becomes 180.
			int percent = (task.progress * 100) / task.total;
			if (percent < 1) {
				percent = 1;
			}
			progressWheel.setText(percent + "%");
			progressWheel.setProgress((int) (percent * 3.6));
		}
	}
}
