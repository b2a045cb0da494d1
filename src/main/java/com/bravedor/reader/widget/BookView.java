/*
 * Reader page view. Text size, margins, characters per line and line count are all fixed in the
 * constructor from display metrics, not from the view's own size. Because of that, a paging step
 * can ask for charsPerLine and lineCount before the view is laid out. setPage stores a Page and
 * redraws it: title in the header, each line drawn one character per cell, page number in the
 * footer.
 */
package com.bravedor.reader.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.bravedor.reader.app.other.App;
import com.bravedor.reader.model.Page;

/**
 * 阅读页：页眉是章节名，正文每字占一格，页脚是页码。
 * 每行字数和行数按屏幕大小算，分页（未挂到界面上时）和绘制用同一套尺寸。
 */
public class BookView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float textSize;
    private final float lineHeight;
    private final float margin;
    private final float headerHeight;
    private final int charsPerLine;
    private final int lineCount;
    private Page page;

    public BookView(Context context) {
        this(context, null);
    }

    public BookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Given in sp, so the size follows the system font scale as well as density.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, dm);
        lineHeight = textSize * 1.5f;
        margin = 16 * dm.density;
        headerHeight = 40 * dm.density;
        // Example: screen width 1080 px, density 3, font scale 1 gives a margin of 48 and a text
        // size of 54, so (1080 - 96) / 54 = 18.2, cut to 18 characters.
        charsPerLine = (int) ((dm.widthPixels - 2 * margin) / textSize);
        // 状态栏 25dp，页眉和页脚各 40dp
        lineCount = (int) ((dm.heightPixels - 25 * dm.density - 2 * headerHeight) / lineHeight);
    }

    public int getCharsPerLine() {
        return charsPerLine;
    }

    public int getLineCount() {
        return lineCount;
    }

    public void setPage(Page page) {
        this.page = page;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (page == null) {
            return;
        }
        // The colour is read from the app-wide theme on every draw, so a theme switch only needs
        // invalidate.
        paint.setColor(App.appHelper.theme.colors.textColor);
        paint.setTextSize(textSize * 0.7f);
        canvas.drawText(page.title == null ? "" : page.title, margin, headerHeight * 0.6f, paint);
        // page.index is zero-based, so the first page reads 1/count.
        String number = (page.index + 1) + "/" + page.count;
        // Right-aligned by measuring the text in the smaller header font set above.
        canvas.drawText(number, getWidth() - margin - paint.measureText(number), getHeight() - headerHeight * 0.4f, paint);
        paint.setTextSize(textSize);
        // The first baseline sits one text size below the header.
        float y = headerHeight + textSize;
        for (String line : page.content) {
            for (int i = 0; i < line.length(); i++) {
                // Each character gets its own fixed-width cell, so glyphs of every width line up
                // in a grid that matches charsPerLine.
                canvas.drawText(line, i, i + 1, margin + i * textSize, y, paint);
            }
            y += lineHeight;
        }
    }
}
