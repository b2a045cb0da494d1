/*
 * Draws a fixed grey ring and, over it, an arc whose sweep in degrees is the last setProgress
 * value, with centred text. Both setters store a value and invalidate, so onDraw repaints from the
 * fields alone.
 */
package com.bravedor.reader.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度：灰色圆环上画出进度弧（0-360 度），中间显示文字
 */
public class ProgressWheel extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private String text = "";
    private int progress;

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3 * density);
        textPaint.setTextSize(10 * density);
        textPaint.setColor(0xFF333333);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    /**
     * @param progress 进度弧的角度，0-360
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The oval is inset by the full stroke width. The stroke is centred on the path, so
        // without the inset its outer half would be clipped at the view edges.
        float inset = ringPaint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        ringPaint.setColor(0xFFDDDDDD);
        canvas.drawArc(bounds, 0, 360, false, ringPaint);
        // The same paint is recoloured for each pass, so the grey ring must be drawn before the
        // progress arc.
        ringPaint.setColor(0xFFFF7043);
        // Starts at -90, which is twelve o'clock, and sweeps clockwise. For example, progress 90
        // ends at three o'clock and 360 closes the circle.
        canvas.drawArc(bounds, -90, progress, false, ringPaint);
        // Shifts the baseline so the glyphs' vertical middle sits on the view centre. With ascent
        // -10 and descent 3, y = height/2 + 3.5.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, getWidth() / 2f, y, textPaint);
    }
}
