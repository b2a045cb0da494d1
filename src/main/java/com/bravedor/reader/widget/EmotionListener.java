/*
 * Lets a listener receive the Emotion a user picks, with its name and value.
 */
package com.bravedor.reader.widget;

import com.bravedor.reader.model.Emotion;

/**
 * 表情面板里选中了一个表情
 */
public interface EmotionListener {

    void onEmotionSelected(Emotion emotion);
}
