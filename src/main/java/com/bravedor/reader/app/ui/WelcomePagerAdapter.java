/*
 * Pager adapter for the welcome guide, with one full-screen, center-cropped ImageView per entry in
 * activity.guideImages. Each view is created when the pager requests that page and removed when
 * the pager drops it. isViewFromObject can compare with == because instantiateItem returns the
 * view itself as the page key.
 */
package com.bravedor.reader.app.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class WelcomePagerAdapter extends PagerAdapter {

	final WelcomeActivity activity;

	public WelcomePagerAdapter(WelcomeActivity welcomeActivity) {
		activity = welcomeActivity;
	}

	@Override
	public boolean isViewFromObject(android.view.View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		return activity.guideImages.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(activity);
		imageView.setImageResource(activity.guideImages[position]);
		imageView.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		imageView.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
		// Only the page at index 4 gets a click listener. With fewer than five images, no page
		// leaves the guide this way.
		if (position == 4) {
			imageView.setOnClickListener(new WelcomeFinishListener(this));
		}
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
