/*
 * Binds one PropSum row: the user name, the icon of the prop for its category taken from the
 * fragment's propMap, the score after "* ", and a five-character slice of the add time.
 */
package com.bravedor.reader.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quwang.readToday.R;
import com.bravedor.reader.model.Prop;
import com.bravedor.reader.model.PropSum;
import com.bravedor.reader.view.BaseViewHolder;

class PropRecordHolder extends BaseViewHolder<PropSum> {
	private TextView countView;
	final PropRecordFragment fragment;
	private ImageView iconView;
	private TextView nameView;
	private TextView timeView;

	public PropRecordHolder(PropRecordFragment propRecordFragment, View view) {
		
		super(view);
		this.fragment = propRecordFragment;
		this.nameView = (TextView) this.findView(R.id.tvname);
		this.countView = (TextView) this.findView(R.id.tvcount);
		this.iconView = (ImageView) this.findView(R.id.ivicon);
		this.timeView = (TextView) this.findView(R.id.tvtime);
	}

	@Override
	public void bind(PropSum propSum) {
		this.nameView.setText(propSum.username);
		// A category with no entry in propMap shows no icon, not the one of a recycled row.
		Prop prop = this.fragment.propMap.get(propSum.iCate);
		if (prop != null) {
			this.iconView.setImageResource(prop.icon);
		} else {
			this.iconView.setImageDrawable(null);
		}
		// A score of 3 shows as "* 3".
		this.countView.setText("* " + propSum.score);
		// Takes characters 5 to 9 of addtime, so "abcdefghijkl" gives "fghij"; a string shorter
		// than 10 characters throws.
		String time = propSum.addtime.substring(5, 10);
		this.timeView.setText(time);
	}

}
