/*
 * Passes a row position, fixed when the listener is created, to the adapter's toggle on click.
 */
package com.bravedor.reader.widget;

import android.view.View;

class ExpandToggleClickListener implements View.OnClickListener {
    final SlideExpandAdapter adapter;
    final int position;

    ExpandToggleClickListener(SlideExpandAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.toggle(position);
    }
}
