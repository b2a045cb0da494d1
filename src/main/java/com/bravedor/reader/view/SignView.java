/*
 * Draws a month calendar for sign-in. setData parses the month from the given date string and
 * stores the day count, the first weekday column and today's day number. onMeasure and onDraw use
 * those values to size a grid of square cells seven to a row. The first row holds weekday labels.
 * Each day asks the provider for its state and, on reward days, its reward. Until setData is
 * called, only the header row is measured and drawn.
 */
package com.bravedor.reader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.bravedor.reader.adapter.SignProvider;

import java.util.Calendar;

/**
 * 签到日历：按今天的日期画出本月，已签到的日子画圆点，奖励日标出奖励
 */
public class SignView extends View {

    /**
     * Column order starts on Sunday, which matches the zero-based weekday computed in setData.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SignProvider provider;
    private int days;
    private int firstWeekday;
    private int today;

    public SignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * @param todayAddTime 今天的日期，yyyy-MM-dd 开头
     */
    public void setData(SignProvider provider, String todayAddTime) {
        this.provider = provider;
        // The string must hold digits at positions 0-3, 5-6 and 8-9, otherwise parseInt or
        // substring throws.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Integer.parseInt(todayAddTime.substring(0, 4)),
                Integer.parseInt(todayAddTime.substring(5, 7)) - 1, 1);
        days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // DAY_OF_WEEK is 1 for Sunday, so this yields column 0-6 in WEEK order.
        firstWeekday = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        today = Integer.parseInt(todayAddTime.substring(8, 10));
        // The row count can change with the month, so the height must be measured again, not just
        // redrawn.
        requestLayout();
        invalidate();
    }

    private int rows() {
        // The leading 1 is the weekday header. Adding 6 rounds up to whole weeks. Example:
        // firstWeekday 3 and 31 days gives 1 + 40 / 7 = 1 + 5 = 6 rows.
        return 1 + (firstWeekday + days + 6) / 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Cells are square, width / 7 on each side, so height is that side times the row count.
        setMeasuredDimension(width, width / 7 * (provider == null ? 1 : rows()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / 7f;
        float density = getResources().getDisplayMetrics().density;
        paint.setTextSize(14 * density);
        paint.setColor(0xFF999999);
        for (int i = 0; i < 7; i++) {
            // Labels sit with their baseline at 0.6 of the first cell row.
            canvas.drawText(WEEK[i], cell * (i + 0.5f), cell * 0.6f, paint);
        }
        if (provider == null) {
            return;
        }
        for (int day = 1; day <= days; day++) {
            // Grid index counted from the Sunday column of the first day row. Example:
            // firstWeekday 3 puts day 1 at index 3, column 3.
            int index = firstWeekday + day - 1;
            float x = cell * (index % 7 + 0.5f);
            // Adding 1.5 rows skips the header and centres the text vertically in the cell.
            float y = cell * (index / 7 + 1.5f);
            SignState state = provider.getSignState(day);
            // The filled dot uses FILL style, which the end of each iteration restores.
            if (state == SignState.SIGNED) {
                paint.setColor(0xFFFF7043);
                canvas.drawCircle(x, y, cell * 0.38f, paint);
            }
            // STROKE is needed only for today's ring. It is reset to FILL below so the next filled
            // dot and the text are not drawn as outlines.
            paint.setStyle(Paint.Style.STROKE);
            if (day == today) {
                paint.setColor(0xFFFF7043);
                canvas.drawCircle(x, y, cell * 0.42f, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(14 * density);
            // White text on the filled dot, dark grey otherwise.
            paint.setColor(state == SignState.SIGNED ? 0xFFFFFFFF : 0xFF333333);
            canvas.drawText(String.valueOf(day), x, y + 5 * density, paint);
            if (state == SignState.REWARD) {
                paint.setTextSize(10 * density);
                paint.setColor(0xFFE53935);
                // The reward text goes below the day number, 0.42 of a cell under the cell centre,
                // in a smaller red font.
                canvas.drawText("+" + provider.getReward(day), x, y + cell * 0.42f, paint);
            }
        }
    }
}
