/*
 * View holder that puts a Card's Value string into the tvtitle text view.
 */
package com.bravedor.reader.app.ui;

import android.view.View;
import android.widget.TextView;

import com.quwang.readToday.R;
import com.bravedor.reader.model.Card;
import com.bravedor.reader.view.BaseViewHolder;

class CardViewHolder extends BaseViewHolder<Card> {

  /**
   * Java runs this initializer after super(v) returns.
   */
  private TextView titleView = findView(R.id.tvtitle);

  public CardViewHolder(View v) {
    super(v);
  }

  @Override public void bind(Card item) {
    titleView.setText(item.Value);
  }
}
