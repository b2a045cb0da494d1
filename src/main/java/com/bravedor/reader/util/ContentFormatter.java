package com.bravedor.reader.util;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;

/**
 * 评论内容的收发格式：服务器保存网页可直接显示的 HTML 文本（转义特殊字符，换行为 &lt;br/&gt;）
 */
public class ContentFormatter {

    private static final ContentFormatter instance = new ContentFormatter();

    public static ContentFormatter getInstance(Context context) {
        return instance;
    }

    /** 发送前：用户输入的文字转成 HTML 文本 */
    public String encodeContent(String text) {
        return TextUtils.htmlEncode(text).replace("\n", "<br/>");
    }

    /** 显示：服务器的 HTML 文本转成可显示的文字 */
    public SpannableString formatContent(String html) {
        return new SpannableString(Html.fromHtml(html));
    }
}
