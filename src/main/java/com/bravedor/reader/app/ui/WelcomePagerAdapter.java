package com.bravedor.reader.app.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class WelcomePagerAdapter extends PagerAdapter {

	final WelcomeActivity activity;

	public WelcomePagerAdapter(WelcomeActivity welcomeactivity) {
		activity = welcomeactivity;
	}

	@Override
	public boolean isViewFromObject(android.view.View view, Object obj) {
		// Each page's key is the ImageView itself, as returned from instantiateItem.
		return view == obj;
	}

	@Override
	public int getCount() {
		return activity.guideImages.length;
	}

	@Override
	public Object instantiateItem(ViewGroup viewgroup, int position) {
		ImageView imageview = new ImageView(activity);
		imageview.setImageResource(activity.guideImages[position]);
		imageview.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(-1, -1));
		imageview.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
		// Only the page at index 4, the fifth image, routes onward when tapped.
		if (position == 4) {
			imageview.setOnClickListener(new WelcomeFinishListener(this));
		}
		viewgroup.addView(imageview);
		return imageview;
	}

	@Override
	public void destroyItem(ViewGroup viewgroup, int i, Object obj) {
		viewgroup.removeView((View) obj);
	}
}
