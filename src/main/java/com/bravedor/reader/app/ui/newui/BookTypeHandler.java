/*
 * Builds the book-type screen from a BookTypeResponse. A successful parse adds a "类别" header and
 * rows of four category buttons to activity.lineContainer, then a "风格" header and rows of four
 * label buttons. Each button shows a title, carries an "id,title" tag and shares
 * activity.clickListener. Failures and error responses are passed on to JsonResponseHandler
 * unchanged.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quwang.readToday.R;
import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.model.Category;
import com.bravedor.reader.model.Labels;
import com.bravedor.reader.response.BookTypeResponse;
import com.bravedor.reader.response.base.Response;

import java.util.ArrayList;

import cz.msebera.android.httpclient.Header;

class BookTypeHandler extends JsonResponseHandler {

	final BookTypeActivity activity;

	BookTypeHandler(BookTypeActivity bookTypeActivity, Context context,
                    Class<BookTypeResponse> responseClass) {
		super(context, responseClass);
		activity=bookTypeActivity;
	}

	@Override
    public void onParsed(int statusCode, Header[] headers, String content,Response resp) {
		// The cast means only a BookTypeResponse may reach this handler.
		renderBookType(statusCode, headers, content,
                (BookTypeResponse) resp);
	}

	/**
	 * The base onParsed runs first. Nothing is drawn unless resp is non-null and its result is
	 * true. Views are appended without clearing lineContainer, so each call adds a full new set.
	 */
	public void renderBookType(int statusCode, Header[] headers, String content,BookTypeResponse resp){
		super.onParsed(statusCode, headers, content, resp);
		if (resp != null && resp.getResult()) {			
			//类别
			View categoryHeader = activity.inflater.inflate(R.layout.booktype_item2, null);
			((TextView) (categoryHeader.findViewById(R.id.booktype_item_text11))).setText("类别");
			activity.lineContainer.addView(categoryHeader);
			
			ArrayList<Category> cates = resp.getData().getCategory();
			// One row per four entries, rounded up: 10 categories give ceil(2.5) = 3 rows, and the
			// last row shows 2 buttons. An empty list adds no rows.
			int lineCount = (int) Math.ceil(cates.size()/4.0);
			for (int i = 0; i < lineCount; i++) {
				LinearLayout row = (LinearLayout) activity.inflater.inflate(R.layout.booktype_item, null);
				Button bt1 = (Button) row.findViewById(R.id.booktype_item_bt1);
				Button bt2 = (Button) row.findViewById(R.id.booktype_item_bt2);
				Button bt3 = (Button) row.findViewById(R.id.booktype_item_bt3);
				Button bt4 = (Button) row.findViewById(R.id.booktype_item_bt4);
				
				// Slot k of row i shows entry i*4+k. Unused slots become INVISIBLE rather than
				// GONE, so they keep their space and the remaining buttons stay in the same
				// columns as the full rows above.
				if (i*4+0 < cates.size()) {
					bt1.setVisibility(View.VISIBLE);
					bt1.setText(cates.get(i*4+0).getTitle());
					// BookTypeClickListener splits this tag on its comma to get the id and the
					// title.
					bt1.setTag(""+cates.get(i*4+0).getId()+","+cates.get(i*4+0).getTitle());
					bt1.setOnClickListener(activity.clickListener);
				}else {
					bt1.setVisibility(View.INVISIBLE);
				}
				
				if (i*4+1 < cates.size()) {
					bt2.setVisibility(View.VISIBLE);
					bt2.setText(cates.get(i*4+1).getTitle());
					bt2.setTag(""+cates.get(i*4+1).getId()+","+cates.get(i*4+1).getTitle());
					bt2.setOnClickListener(activity.clickListener);
				}else {
					bt2.setVisibility(View.INVISIBLE);
				}
				
				if (i*4+2 < cates.size()) {
					bt3.setVisibility(View.VISIBLE);
					bt3.setText(cates.get(i*4+2).getTitle());
					bt3.setTag(""+cates.get(i*4+2).getId()+","+cates.get(i*4+2).getTitle());
					bt3.setOnClickListener(activity.clickListener);
				}else {
					bt3.setVisibility(View.INVISIBLE);
				}
				
				if (i*4+3 < cates.size()) {
					bt4.setVisibility(View.VISIBLE);
					bt4.setText(cates.get(i*4+3).getTitle());
					bt4.setTag(""+cates.get(i*4+3).getId()+","+cates.get(i*4+3).getTitle());
					bt4.setOnClickListener(activity.clickListener);
				}else {
					bt4.setVisibility(View.INVISIBLE);
				}
				
				activity.lineContainer.addView(row);
			}
			
			//风格
			View styleHeader = activity.inflater.inflate(R.layout.booktype_item2, null);
			((TextView) (styleHeader.findViewById(R.id.booktype_item_text11))).setText("风格");
			activity.lineContainer.addView(styleHeader);
			
			ArrayList<Labels> styles = resp.getData().getLabels();
			// Labels use the same row layout, indexing and tag form as the categories above.
			int lineCount1 = (int) Math.ceil(styles.size()/4.0);
			for (int i = 0; i < lineCount1; i++) {
				LinearLayout row = (LinearLayout) activity.inflater.inflate(R.layout.booktype_item, null);
				Button bt1 = (Button) row.findViewById(R.id.booktype_item_bt1);
				Button bt2 = (Button) row.findViewById(R.id.booktype_item_bt2);
				Button bt3 = (Button) row.findViewById(R.id.booktype_item_bt3);
				Button bt4 = (Button) row.findViewById(R.id.booktype_item_bt4);
				
				if (i*4+0 < styles.size()) {
					bt1.setVisibility(View.VISIBLE);
					bt1.setText(styles.get(i*4+0).getTitle());
					bt1.setTag(""+styles.get(i*4+0).getId()+","+styles.get(i*4+0).getTitle());
					bt1.setOnClickListener(activity.clickListener);
				}else {
					bt1.setVisibility(View.INVISIBLE);
				}
				
				if (i*4+1 < styles.size()) {
					bt2.setVisibility(View.VISIBLE);
					bt2.setText(styles.get(i*4+1).getTitle());
					bt2.setTag(""+styles.get(i*4+1).getId()+","+styles.get(i*4+1).getTitle());
					bt2.setOnClickListener(activity.clickListener);
				}else {
					bt2.setVisibility(View.INVISIBLE);
				}
				
				if (i*4+2 < styles.size()) {
					bt3.setVisibility(View.VISIBLE);
					bt3.setText(styles.get(i*4+2).getTitle());
					bt3.setTag(""+styles.get(i*4+2).getId()+","+styles.get(i*4+2).getTitle());
					bt3.setOnClickListener(activity.clickListener);
				}else {
					bt3.setVisibility(View.INVISIBLE);
				}
				
				if (i*4+3 < styles.size()) {
					bt4.setVisibility(View.VISIBLE);
					bt4.setText(styles.get(i*4+3).getTitle());
					bt4.setTag(""+styles.get(i*4+3).getId()+","+styles.get(i*4+3).getTitle());
					// Label buttons share activity.clickListener with the category buttons, so
					// both kinds of tag reach the same click handling.
					bt4.setOnClickListener(activity.clickListener);
				}else {
					bt4.setVisibility(View.INVISIBLE);
				}
				
				activity.lineContainer.addView(row);
			}
		}
	}
	
	@Override
    public void onFailure(int statusCode, Header[] headers, String content,
                          Throwable error) {
		super.onFailure(statusCode, headers, content,
				error);
	}
	
	@Override
    public void onFailure(int statusCode, Header[] headers, byte[] content,
                               Throwable error) {
		super.onFailure(statusCode, headers, content,
				error);
	}

	/**
	 * The response goes straight to the base onError, so error display stays the same as in other
	 * handlers.
	 */
	public void handleBookType(BookTypeResponse resp) {
		super.onError(resp);
	}

	@Override
	public void onError(Response resp) {
		// This cast means any other response type here would throw a ClassCastException.
		handleBookType((BookTypeResponse) resp);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onFinish() {
		super.onFinish();
	}

}
