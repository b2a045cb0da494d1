/*
 * Grid cell view holder for a book: the constructor finds the cover, title, author and length
 * views once and attaches a click listener, and bind sizes the cover from the screen width, loads
 * its image and fills the text.
 */
package com.bravedor.reader.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.quwang.readToday.R;
import com.bravedor.reader.api.ImageUrls;
import com.bravedor.reader.app.ui.RecommendFragment;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.view.BaseViewHolder;

class BookHolder extends BaseViewHolder<SBook> {

	private ImageView thumb;
	private TextView nameView;
	private TextView authorView;
	private TextView numberView;
	SBook book;

	public BookHolder(View view) {
		super(view);
		thumb = findView(R.id.ivthumb);
		nameView = findView(R.id.tvname);
		authorView = findView(R.id.auth);
		numberView = findView(R.id.number);
		view.setOnClickListener(new BookClickListener(this));
	}
	
	@Override
	public void bind(SBook book) {
		// The item view's context must be an Activity, or the cast below throws; for example a
		// 1080 px screen with 180 px of margin gives 900 / 3 = 300 px width and 1.28 × 300 = 384
		// px height.
		DisplayMetrics dm = new DisplayMetrics();   
		((Activity) itemView.getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
		// three covers per row after 60dp of margins, cover height is 1.28 times its width
		int coverHeight = (int) ((dm.widthPixels - RecommendFragment.dpToPx(itemView.getContext(), 60.0F)) / 3 * 1.28F);
		thumb.getLayoutParams().height = coverHeight;
		
		DisplayImageOptions options = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565)  
				.showImageForEmptyUri(R.drawable.empty_photo)  
				.showImageOnLoading(R.drawable.empty_photo)  
				.cacheInMemory(true) 
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)  
				.cacheOnDisk(true)   
				.build();  
		// Stored here so the click listener opens the book most recently bound to this recycled
		// row.
		this.book = book;
		loadImage(ImageUrls.getImageUrl(book.getCover()), thumb, options);
		
		nameView.setText(book.getBooktitle());
		authorView.setText(book.getAuthor());
		// Length is shown in units of ten thousand characters (万字).
		numberView.setText(book.getBooklength() / 10000 + "万字");
	}

}
