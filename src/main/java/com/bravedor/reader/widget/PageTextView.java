/*
 * TextView that draws a page of lines that are already split, placing each character on a fixed
 * grid instead of using TextView's own layout. The lines come from setContents, or, on a draw when
 * none are set, from splitting the view's text and paginating it to the measured width with
 * TextPaginator. setTextSize also derives the line spacing from the size and the screen density.
 */
package com.bravedor.reader.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.bravedor.reader.app.other.App;
import com.bravedor.reader.util.LogUtils;
import com.bravedor.reader.util.TextPaginator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressLint("NewApi")
public class PageTextView extends TextView {

    private String text;
    private List<String> lines;
    /**
     * Equals size × density × 0.4; for example, 18 × 2 × 0.4 gives 14.4.
     */
    private float lineSpacing;
    /** X offset added to every drawn character */
    private float offsetX = 0;

    public PageTextView(Context context) {
        super(context);
        initLayer();
    }


    private void initLayer() {
        // 关闭硬件加速
        if (Build.VERSION.SDK_INT >= 11 && Build.VERSION.SDK_INT <= 15) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * Joins all lines into one string with a flat array of x,y pairs, one pair per character, and
     * draws them in a single drawPosText call. Each character advances by the text size, the first
     * baseline sits at the text size, and each later line adds the line height. For example, with
     * size 40, line height 56 and offset 10, the third character of the second line lands at x 90,
     * y 96.
     */
    private void drawText(Canvas canvas) {
        int len = lines.size();
        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        float charHeight = getTextSize();
        float lineHeight = getLineHeight();
        float lineOffsetY = charHeight;
        float charOffsetX = offsetX;

        StringBuilder sb = new StringBuilder();
        List<Float> posList = new ArrayList<Float>();

        int index;
        String line;

        for (index = 0; index < len; index++) {
            line = lines.get(index);
            int n = line.length();
            sb.append(line);
            for (int charIndex = 0; charIndex < n; ++charIndex) {
                posList.add(charIndex * charHeight + charOffsetX);
                posList.add(lineOffsetY);
            }
            lineOffsetY += lineHeight;
        }
        line = sb.toString();
        // Two floats per character, so the array is twice the character count, which matches what
        // drawPosText expects.
        len = posList.size();
        float[] posArray = new float[len];
        for (index = 0; index < len; index++) {
            posArray[index] = posList.get(index);
        }
        canvas.drawPosText(line, posArray, paint);
    }

    private void getLines() {
        // Splits on a two-character break, a \r or \n followed by \n (such as "\r\n" or "\n\n"); a
        // lone \n does not split.
        lines = TextPaginator.paginate(Arrays.asList(text.split("[\r\n][\n]")), getTextSize(), getMeasuredWidth());
    }

    public float getLineSpacing() {
        return lineSpacing;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Builds the lines from the text only while none exist; empty text leaves lines null, so
        // nothing is drawn. The build needs the measured width, so it happens at draw time.
        if (lines == null) {
            text = getText().toString();
            if (text.length() > 0 && lines == null) {
                getLines();
            }
        }
        if (lines != null) {
            long startTime = System.currentTimeMillis();
            drawText(canvas);
            LogUtils.debug(this + " PageText onDraw: " + (System.currentTimeMillis() - startTime));
        }
    }

    /**
     * Set page's content
     */
    public void setContents(List<String> lines) {
        // The given lines replace any built from the text, and invalidate schedules a redraw.
        this.lines = lines;
        invalidate();
    }

    /**
     * Record current text offsetX 
     */
    public void setOffsetX(float offset) {
        // Does not invalidate; the offset is used on the next draw.
        offsetX = offset;
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        lineSpacing = size * App.density * 0.4f;
        // An extra spacing with multiplier 1 changes getLineHeight, which drawText uses as the
        // step between lines.
        setLineSpacing(lineSpacing, 1);
    }
}
