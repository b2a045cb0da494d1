/*
 * Clickable span held by the comments fragment. Its empty updateDrawState leaves the text paint
 * untouched, so the spanned text gets neither the default link color nor an underline.
 */
package com.bravedor.reader.app.ui.newui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bravedor.reader.model.Reply;

class AuthorClickSpan extends ClickableSpan {
    final BookCommentsFragment owner;

    AuthorClickSpan(BookCommentsFragment bookCommentsFragment) {
        this.owner = bookCommentsFragment;
    }

    @Override
    public void onClick(View v) {
        Reply reply = (Reply) v.getTag();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
    }
}
