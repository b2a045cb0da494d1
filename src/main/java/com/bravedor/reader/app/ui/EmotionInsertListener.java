/*
 * Inserts a chosen emotion into the comment editor as its value wrapped in square brackets at the
 * cursor, then moves the cursor past the inserted text.
 */
package com.bravedor.reader.app.ui;

import android.text.Editable;

import com.bravedor.reader.model.Emotion;
import com.bravedor.reader.widget.EmotionListener;

/**
 * 选择表情
 */
class EmotionInsertListener implements EmotionListener {
    final AddCommentActivity activity;

    EmotionInsertListener(AddCommentActivity addCommentActivity) {
        this.activity = addCommentActivity;
    }

    @Override
    public void onEmotionSelected(Emotion emotion) {
        String emotionString = "[" + emotion.value + "]";
        // The insertion goes at the selection start, in front of any selection rather than
        // replacing it. With the cursor at 4 and value "smile", "[smile]" is inserted and the
        // cursor ends at 11.
        int index = activity.contentView.getSelectionStart();
        Editable contentEditable = activity.contentView.getText();
        contentEditable.insert(index, emotionString);
        activity.contentView.setText(contentEditable);
        activity.contentView.setSelection(index + emotionString.length());
    }
}
