/*
 * List adapter that shows Card items with the item_card layout and builds a CardViewHolder for
 * each row.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quwang.readToday.R;
import com.bravedor.reader.model.Card;
import com.bravedor.reader.view.BaseListAdapter;
import com.bravedor.reader.view.BaseViewHolder;

class CardAdapter extends BaseListAdapter<Card> {

  public CardAdapter(Context context) {
    super(context);
  }

  @Override public int getItemLayoutId() {
    return R.layout.item_card;
  }

  @Override public BaseViewHolder<Card> createViewHolder(View layout) {
    return new CardViewHolder(layout);
  }

  /**
   * Drop-down rows reuse getView, so an open spinner list draws its items exactly like the closed
   * selection.
   */
  @Override public View getDropDownView(int position, View convertView, ViewGroup parent) {
    return getView(position, convertView, parent);
  }
}
