/*
 * Supplies the fixed emotion list and renders each emotion character as a square bitmap. Bitmaps
 * are built on first request and kept in a map keyed by the character, so later requests reuse
 * them. The bitmap side and the font size both come from screen density.
 */
package com.bravedor.reader.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bravedor.reader.model.Emotion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 表情表：name 是表情字符，value 是插入文字中的名字；loadBitmap 把表情字符画成图片
 */
public class EmotionLoader {

    /**
     * Each pair is the character to draw, then the name inserted into text.
     */
    private static final String[][] EMOTIONS = {
            {"😊", "微笑"}, {"😂", "笑哭"}, {"😍", "色"}, {"😘", "亲亲"}, {"😜", "调皮"}, {"😎", "酷"},
            {"😭", "大哭"}, {"😡", "发怒"}, {"😱", "惊恐"}, {"😴", "睡"}, {"😅", "汗"}, {"😳", "脸红"},
            {"🤔", "思考"}, {"👍", "赞"}, {"👏", "鼓掌"}, {"🙏", "拜托"}, {"💪", "加油"}, {"🌹", "玫瑰"},
            {"❤", "爱心"}, {"💔", "心碎"}, {"🎉", "庆祝"}};

    /**
     * Entries are never removed. The map grows up to the number of distinct names requested.
     */
    private final Map<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;

    public EmotionLoader(Context context) {
        // 32 dp, in pixels.
        size = (int) (32 * context.getResources().getDisplayMetrics().density);
        // The glyph fills 80% of the bitmap side, leaving some room around it.
        paint.setTextSize(size * 0.8f);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Builds new Emotion objects on every call, so callers can change them freely.
     */
    public List<Emotion> getEmotions() {
        List<Emotion> list = new ArrayList<Emotion>();
        for (String[] item : EMOTIONS) {
            Emotion emotion = new Emotion();
            emotion.name = item[0];
            emotion.value = item[1];
            list.add(emotion);
        }
        return list;
    }

    public Bitmap loadBitmap(String name) {
        Bitmap bitmap = bitmaps.get(name);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            // ascent is negative, so this moves the baseline down and centres the glyph. Example:
            // ascent -20 and descent 6 put the baseline 7 px below the middle.
            new Canvas(bitmap).drawText(name, size / 2f, size / 2f - (paint.descent() + paint.ascent()) / 2, paint);
            bitmaps.put(name, bitmap);
        }
        return bitmap;
    }
}
