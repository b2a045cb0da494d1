/*
 * Shows one emotion item in a list by loading its bitmap by name through the emotion loader of the
 * adapter's panel, then setting it on a single image view.
 */
package com.bravedor.reader.widget;

import android.view.View;
import android.widget.ImageView;

import com.quwang.readToday.R;
import com.bravedor.reader.model.Emotion;
import com.bravedor.reader.view.BaseViewHolder;

class EmotionViewHolder extends BaseViewHolder<Emotion> {
    final EmotionAdapter adapter;

    ImageView faceView;

    public EmotionViewHolder(EmotionAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        faceView = findView(R.id.ivface);
    }

    @Override
    public void bind(Emotion data) {
        // The lookup goes through adapter.emotionPanel on every bind, so the adapter's panel and
        // loader must be set before items are bound.
        faceView.setImageBitmap(adapter.emotionPanel.emotionLoader.loadBitmap(data.name));
    }

}
