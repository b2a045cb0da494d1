/*
 * Inserts a selected emotion into the reply input as its value in square brackets at the cursor,
 * then moves the cursor to just after it.
 */
package com.bravedor.reader.app.ui;

import android.text.Editable;

import com.bravedor.reader.model.Emotion;
import com.bravedor.reader.widget.EmotionListener;

class EmotionSelectListener implements EmotionListener {
    final ReplyActivity activity;

    EmotionSelectListener(ReplyActivity activity) {
    	super();
        this.activity = activity;
    }

	@Override
	public void onEmotionSelected(Emotion emotion) {
        String emotionText = "[" + emotion.value + "]";
        int cursorPos = activity.replyInput.getSelectionStart();
        Editable editable = activity.replyInput.getText();
        editable.insert(cursorPos, emotionText);
        activity.replyInput.setText(editable);
        // For example, with the cursor at 4 and value "smile", the inserted "[smile]" is 7 long,
        // so the cursor ends at 11.
        cursorPos = cursorPos + emotionText.length();
        activity.replyInput.setSelection(cursorPos);
	}
}
