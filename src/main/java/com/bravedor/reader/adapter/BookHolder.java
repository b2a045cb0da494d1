package com.bravedor.reader.adapter;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.d.a.b.d_2;
import com.d.a.b.e_2;
import com.quwang.readToday.R;
import com.bravedor.reader.api.ImageUrls;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.view.BaseViewHolder;

/**
 * Holder for one book cell; the cover height is recomputed from the screen width on every bind.
 */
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
		DisplayMetrics dm = new DisplayMetrics();   
		AppContext.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// three covers per row after 60dp of margins, cover height is 1.28 times its width
		int m = (int) ((dm.widthPixels - AppContext.dpToPx(AppContext.activity, 60.0F)) / 3 * 1.28F);
		thumb.getLayoutParams().height = m;
		
		d_2 options = new e_2().a(Bitmap.Config.RGB_565)  
				.b(R.drawable.empty_photo)  
				.a(R.drawable.empty_photo)  
				.a(true) 
				.a(com.d.a.b.a.e.EXACTLY_STRETCHED)  
				.b(true)   
				.a();  
		// Stored before the views are filled, since the click listener reads this field when
		// tapped.
		this.book = book;
		loadImage(ImageUrls.getImageUrl(book.getCover()), thumb, options);
		
		nameView.setText(book.getBooktitle());
		authorView.setText(book.getAuthor());
		// Integer division to units of 10,000 characters: 123456 becomes "12万字", and anything
		// under 10000 shows "0万字".
		String number = book.getBooklength() / 10000 + "万字";
		numberView.setText(number);
	}

}
