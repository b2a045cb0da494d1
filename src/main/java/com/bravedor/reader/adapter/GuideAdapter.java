/*
 * Binds guide entries into the item_guide2 list layout: each row shows a title, an info text and a
 * picture loaded with a placeholder, and the adapter gets a click listener.
 */
package com.bravedor.reader.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.quwang.readToday.R;
import com.bravedor.reader.model.Guide;
import com.bravedor.reader.util.ImageLoader;
import com.bravedor.reader.view.adapter.ItemHolder;
import com.bravedor.reader.view.adapter.ListAdapter;

public class GuideAdapter extends ListAdapter<Guide> {

	public GuideAdapter(Context context) {
		super(context);
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.item_guide2;
	}

	@Override
	protected void bindItem(ItemHolder holder, Guide guide) {
		holder.setText(R.id.title1, guide.getBooktitle());
		holder.setText(R.id.text0, guide.getInfo());
		// The same placeholder covers loading and failure, and images are cached in memory and on
		// disk so a rebound row can reuse them.
		DisplayImageOptions options = new  DisplayImageOptions.Builder().showImageOnLoading(R.drawable.empty_photo)
				  .showImageOnFail(R.drawable.empty_photo)  
				  .cacheInMemory(true)
				  .cacheOnDisk(true)  
				  .build();  
		ImageLoader.displayImage(guide.getPicUrl(), (ImageView) holder.getImage(R.id.img0), options);
		setItemClickListener(new GuideClickListener(this));
	}

}
