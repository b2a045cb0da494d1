/*
 * Grid of emotions with seven columns. The loader supplies the fixed list, the adapter shows it,
 * and taps go through FaceItemClickListener to the listener set by setOnFaceClickListener.
 */
package com.bravedor.reader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 表情面板：点击表情时通知 EmotionListener
 */
public class FaceWidget extends GridView {

    final EmotionLoader emotionLoader;
    final EmotionAdapter adapter;
    EmotionListener listener;

    public FaceWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With 21 emotions this gives three full rows.
        setNumColumns(7);
        emotionLoader = new EmotionLoader(context);
        adapter = new EmotionAdapter(this, context);
        // Data is loaded before the adapter is attached, so the first layout already has every
        // cell.
        adapter.setData(emotionLoader.getEmotions());
        setAdapter(adapter);
        setOnItemClickListener(new FaceItemClickListener(this));
    }

    public void setOnFaceClickListener(EmotionListener listener) {
        this.listener = listener;
    }
}
