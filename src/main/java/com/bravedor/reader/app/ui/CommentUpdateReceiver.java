/*
 * Broadcast receiver tied to a CommentFragment that reloads the first page of comments whenever it
 * gets an intent, whatever the intent holds.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;
import android.content.Intent;

import com.bravedor.reader.app.other.CommentReceiver;

class CommentUpdateReceiver extends CommentReceiver {

  final CommentFragment fragment;

  CommentUpdateReceiver(CommentFragment fragment, Context context) {
    super(context);
    this.fragment = fragment;
  }

  @Override public void onReceive(Context context, Intent intent) {
	  fragment.loadFirstPage();
  }
}
