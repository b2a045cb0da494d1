/*
 * Passes the tapped grid position to the panel's listener as its Emotion.
 */
package com.bravedor.reader.widget;

import android.view.View;
import android.widget.AdapterView;

class FaceItemClickListener implements AdapterView.OnItemClickListener {
    final FaceWidget faceWidget;

    FaceItemClickListener(FaceWidget faceWidget) {
        this.faceWidget = faceWidget;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no listener set, taps are ignored.
        if (faceWidget.listener != null) {
            // Grid positions match adapter positions one to one.
            faceWidget.listener.onEmotionSelected(faceWidget.adapter.getItem(position));
        }
    }
}
