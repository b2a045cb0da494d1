/*
 * Builds the reader's side menu in code: a title row above a list of related books. setBooks fills
 * the list's adapter, and taps go to RelatedBookClickListener.
 */
package com.bravedor.reader.widget;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bravedor.reader.db.SBook;
import com.bravedor.reader.view.BookListAdapter;

import java.util.List;

/**
 * 阅读器右侧菜单：相关推荐的书，点击打开书籍详情
 */
public class ContentsSlidingMenu extends LinearLayout {

    final BookListAdapter adapter;

    public ContentsSlidingMenu(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        TextView title = new TextView(context);
        // 12 dp converted to pixels.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, padding);
        // setTextSize with one argument is in sp.
        title.setTextSize(16);
        title.setText("相关推荐");
        addView(title);
        ListView listView = new ListView(context);
        adapter = new BookListAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new RelatedBookClickListener(this));
        // MATCH_PARENT height in a vertical LinearLayout gives the list all the space left under
        // the title.
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBooks(List<SBook> books) {
        // Replaces the list contents with the given books.
        adapter.setData(books);
    }
}
