/*
 * Grid adapter for the emotion panel, with EmotionViewHolder as the row holder. It keeps the panel
 * so holders can reach it through this adapter.
 */
package com.bravedor.reader.widget;

import android.content.Context;
import android.view.View;

import com.quwang.readToday.R;
import com.bravedor.reader.model.Emotion;
import com.bravedor.reader.view.BaseListAdapter;
import com.bravedor.reader.view.BaseViewHolder;

/**
 * 表情面板的格子
 */
class EmotionAdapter extends BaseListAdapter<Emotion> {
    /**
     * Lets holders reach the panel that owns this adapter.
     */
    final FaceWidget emotionPanel;

    EmotionAdapter(FaceWidget emotionPanel, Context context) {
        super(context);
        this.emotionPanel = emotionPanel;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.emotionadapter_item;
    }

    @Override
    public BaseViewHolder<Emotion> createViewHolder(View view) {
        // Each holder gets this adapter, and through it the panel.
        return new EmotionViewHolder(this, view);
    }
}
