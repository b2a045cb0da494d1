/*
 * Turns the user's comment text into escaped HTML before sending, and turns the server's HTML back
 * into display text with emotion images. A single shared instance is set up by getInstance, which
 * builds a map from each emotion's value to its name on the first call only. formatContent uses
 * that map to replace bracketed tokens with image spans drawn by the same EmotionLoader.
 */
package com.bravedor.reader.util;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.bravedor.reader.model.Emotion;
import com.bravedor.reader.widget.EmotionLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 评论内容的收发格式：服务器保存网页可直接显示的 HTML 文本（转义特殊字符，换行为 &lt;br/&gt;）
 */
public class ContentFormatter {

    /**
     * Shared by every caller, so the context and emotion map set up through getInstance are used
     * by all of them.
     */
    private static final ContentFormatter instance = new ContentFormatter();
    /**
     * Matches one bracketed token with no brackets inside it: in "a[smile]b" group 1 is "smile";
     * "[[x]]" matches only the inner "[x]".
     */
    private static final Pattern EMOTION = Pattern.compile("\\[([^\\[\\]]+)\\]");

    private Context context;
    private EmotionLoader emotionLoader;
    /**
     * Keyed by Emotion.value, the text that appears inside the brackets, mapping to Emotion.name,
     * the key loadBitmap takes.
     */
    private final Map<String, String> emotions = new HashMap<String, String>();

    public static ContentFormatter getInstance(Context context) {
        // The application context replaces the stored one on every call, so the singleton never
        // keeps an Activity.
        instance.context = context.getApplicationContext();
        // The null check makes the loader and the emotion map load only once, however many times
        // getInstance runs.
        if (instance.emotionLoader == null) {
            instance.emotionLoader = new EmotionLoader(instance.context);
            for (Emotion emotion : instance.emotionLoader.getEmotions()) {
                instance.emotions.put(emotion.value, emotion.name);
            }
        }
        return instance;
    }

    /** 发送前：用户输入的文字转成 HTML 文本 */
    public String encodeContent(String text) {
        // Escaping runs first so the inserted <br/> tags are not escaped themselves.
        return TextUtils.htmlEncode(text).replace("\n", "<br/>");
    }

    /** 显示：服务器的 HTML 文本转成可显示的文字，表情面板插入的 [名字] 显示为表情图片 */
    public SpannableString formatContent(String html) {
        // The regex runs over the decoded text, so match offsets are positions in the displayed
        // string and the spans land on the right characters.
        SpannableString text = new SpannableString(Html.fromHtml(html));
        Matcher matcher = EMOTION.matcher(text);
        while (matcher.find()) {
            String name = emotions.get(matcher.group(1));
            // Bracketed text with no matching emotion stays as plain text.
            if (name != null) {
                text.setSpan(new ImageSpan(context, emotionLoader.loadBitmap(name)), matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return text;
    }
}
