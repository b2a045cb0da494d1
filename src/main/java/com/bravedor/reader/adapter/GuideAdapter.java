package com.bravedor.reader.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.d.a.b.d_2;
import com.d.a.b.e_2;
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
	protected void bindItem(ItemHolder holder, Guide t) {
		holder.setText(R.id.title1, t.getBooktitle());
		holder.setText(R.id.text0, t.getInfo());
		// Options are rebuilt on every bind, with empty_photo set for two of the image states.
		d_2 options = new  e_2().a(R.drawable.empty_photo)
				  .c(R.drawable.empty_photo)  
				  .a(true)
				  .b(true)  
				  .a();  
		ImageLoader.display(t.getPicUrl(), (ImageView) holder.getImage(R.id.img0), options);
		// Runs for every bound item, so a new listener object is created on each bind.
		setItemClickListener(new GuideClickListener(this));
	}

}
