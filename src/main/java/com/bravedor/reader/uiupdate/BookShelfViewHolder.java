/*
 * Fills one shelf row from an SBook: the title with an optional update tag, the cover, author,
 * latest chapter, last-read time and chapter, and a download progress wheel. The book is set as
 * the tag on the row, detail and delete views, so the fragment's shared click listeners can tell
 * which book was tapped. Update state comes from the fragment's BookDao and download state from
 * its DownloadManager.
 */
package com.bravedor.reader.uiupdate;

import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quwang.readToday.R;
import com.bravedor.reader.api.ImageUrls;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.download.DownloadStatus;
import com.bravedor.reader.download.DownloadTask;
import com.bravedor.reader.util.CommonUtils;
import com.bravedor.reader.util.TimeFormatter;
import com.bravedor.reader.view.BaseViewHolder;
import com.bravedor.reader.widget.ProgressWheel;

class BookShelfViewHolder extends BaseViewHolder<SBook> {

    final BookShelfFragment ownerFragment;
    View itemView;
    ImageView toggleButton;
    View expandableView;
    View detailView;
    View deleteView;
    ImageView thumbImage;
    TextView titleText;
    TextView authorText;
    TextView timeText;
    TextView infoText;
    ProgressWheel progressWheel;
    View progressView;

    public BookShelfViewHolder(BookShelfFragment fragment, View itemView) {
        super(itemView);
        this.ownerFragment = fragment;
        this.itemView = findView(R.id.item);
        toggleButton = findView(R.id.expandable_toggle_button);
        expandableView = findView(R.id.expandable);
        detailView = findView(R.id.vdetail);
        deleteView = findView(R.id.vdelete);
        thumbImage = findView(R.id.ivthumb);
        titleText = findView(R.id.tvtitle);
        authorText = findView(R.id.tvauthor);
        timeText = findView(R.id.tvtime);
        infoText = findView(R.id.tvinfo);
        progressView = findView(R.id.vprogress);
        progressWheel = findView(R.id.progress);
    }

    @Override
    public void bind(SBook book) {

        itemView.setTag(book);
        itemView.setOnClickListener(ownerFragment.itemClickListener);
        // Rows rebind on every adapter refresh, so clearing the flag in BookItemClickListener2
        // removes the tag on the next redraw.
        boolean hasUpdate = ownerFragment.bookCaseManager.hasUpdate(book.getId());
        if (hasUpdate) {
            // Three spaces follow the title and the span covers the middle one. For "Abc" the text
            // has length 6 and the span covers index 4 to 5.
            SpannableString title = new SpannableString(book.getBooktitle() + "   ");
            // 在标题后的空格处显示更新标记
            int end = title.length();
            title.setSpan(ownerFragment.updateSpan, end - 2, end - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleText.setText(title);
        } else {
            titleText.setText(book.getBooktitle());
        }
        loadImage(ImageUrls.getThumbUrl(book.getCover()), thumbImage);
        authorText.setText(book.getAuthor() + " 著");
        timeText.setText("更新  " + book.getLastUpdateTitle());
        // The stored read date is parsed to a time and formatted by TimeFormatter, then placed
        // before the last-read chapter title.
        long readDate = CommonUtils.parseTime(book.getReadDate());
        String dayStr = TimeFormatter.format(readDate);
        infoText.setText(dayStr + "读至   " + book.getBookcase().getTitle());
        detailView.setTag(book);
        detailView.setOnClickListener(ownerFragment.cacheClickListener);
        deleteView.setTag(book);
        deleteView.setOnClickListener(ownerFragment.deleteClickListener);

        DownloadTask task = ownerFragment.downloadManager.getTask(book.id);
        if (task != null) {
            DownloadStatus status = task.status;
            // The wheel shows only for tasks that have neither failed nor succeeded; a missing
            // task also hides it.
            if (status != DownloadStatus.fail && status != DownloadStatus.success) {
                // Integer math: 30 of 200 gives 15, and 1 of 500 gives 0, which is raised to 1
                // below.
                int progress = task.progress * 100 / task.total;
                // 进度至少显示1%
                if (progress < 1) {
                    progress = 1;
                }
                progressWheel.setText(progress + "%");
                // Scaled by 3.6 so that 100 percent becomes 360; for example, 15 gives 54.
                progressWheel.setProgress((int) (progress * 3.6));
                progressView.setVisibility(View.VISIBLE);
            } else {
                progressView.setVisibility(View.GONE);
            }
        } else {
            progressView.setVisibility(View.GONE);
        }
    }

}
