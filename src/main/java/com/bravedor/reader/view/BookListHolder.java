package com.bravedor.reader.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quwang.readToday.R;
import com.bravedor.reader.api.ImageUrls;
import com.bravedor.reader.db.SBook;

/**
 * Fills one book row: thumbnail cover, title, author, introduction and a category-plus-length
 * line.
 */
class BookListHolder extends BaseViewHolder<SBook> {
    final ImageView coverView;
    final TextView titleView;
    final TextView authorView;
    final TextView introView;
    final TextView infoView;
    final TextView rankView;

    BookListHolder(View view) {
        super(view);
        coverView = findView(R.id.booklist_cover);
        titleView = findView(R.id.booklist_title);
        authorView = findView(R.id.booklist_author);
        introView = findView(R.id.booklist_intro);
        infoView = findView(R.id.booklist_info);
        rankView = findView(R.id.booklist_rank);
    }

    @Override
    public void bind(SBook book) {
        // The cover path is turned into a thumbnail URL before loading.
        loadImage(ImageUrls.getThumbUrl(book.getCover()), coverView);
        titleView.setText(book.getBooktitle());
        authorView.setText(book.getAuthor());
        introView.setText(book.getIntroduction());
        // The length is divided by 10000 so it shows in units of 万.
        infoView.setText(book.getTclass() + " | " + book.getBooklength() / 10000 + "万字");
    }
}
