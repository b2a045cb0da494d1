/*
 * Floating button handler that puts the comment list into its pull-to-refresh state, unless a
 * refresh is already running.
 */
package com.bravedor.reader.app.ui;

import android.view.View;

class FabClickListener implements View.OnClickListener {

  final CommentFragment fragment;

  FabClickListener(CommentFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View v) {
    if (!fragment.listView.isRefreshing()) {
      fragment.listView.setRefreshing();
    }
  }
}
