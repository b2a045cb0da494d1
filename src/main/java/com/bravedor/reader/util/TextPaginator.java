/*
 * Splits chapter text into trimmed paragraphs, breaks those into fixed-width lines and groups the
 * lines into pages. Both paginate methods share the line-breaking core, and the single-list
 * version uses it with no page limit.
 */
package com.bravedor.reader.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 正文分行分页。阅读页逐字绘制，每个字占一个字号的宽度，所以一行的字数 = 宽度 / 字号。
 */
public final class TextPaginator {

    /** 按换行拆成段落，去掉首尾的半角空白，跳过空段 */
    public static List<String> splitParagraphs(String text) {
        List<String> paragraphs = new ArrayList<String>();
        // Accepts both \n and \r\n line endings.
        for (String line : text.split("\r?\n")) {
            line = line.trim();
            if (line.length() > 0) {
                paragraphs.add(line);
            }
        }
        return paragraphs;
    }

    /** 按控件宽度把段落断成行 */
    public static List<String> paginate(List<String> paragraphs, float textSize, int width) {
        List<String> lines = new ArrayList<String>();
        // For example a width of 1080 and a text size of 48 give (int) 22.5 = 22 characters a
        // line, and the unlimited page size keeps every line on one page.
        for (List<String> page : paginate(paragraphs, (int) (width / textSize), Integer.MAX_VALUE,
                new ArrayList<Integer>())) {
            lines.addAll(page);
        }
        return lines;
    }

    /**
     * 断行后每 lineCount 行一页。positions 依次填入每页开始的字数位置，最后再加上末页的结束位置，
     * 共 页数 + 1 个（位置按段落文字累计，不计换行）。
     */
    public static List<List<String>> paginate(List<String> paragraphs, int charsPerLine, int lineCount,
                                              List<Integer> positions) {
        // A width smaller than one character would still be 0 here and the loop would never
        // advance, so it is raised to 1.
        charsPerLine = Math.max(1, charsPerLine);
        List<List<String>> pages = new ArrayList<List<String>>();
        List<String> page = new ArrayList<String>();
        int offset = 0;
        positions.add(offset);
        for (String paragraph : paragraphs) {
            for (int start = 0; start < paragraph.length(); start += charsPerLine) {
                // A page is closed only when another line is about to be added, so a final full
                // page is left for the check after the loops and no empty page is produced.
                if (page.size() == lineCount) {
                    pages.add(page);
                    // Example: paragraphs "abcde" and "fg" with 2 characters a line and 2 lines a
                    // page give pages [ab, cd] and [e, fg] with positions [0, 4, 7].
                    positions.add(offset);
                    page = new ArrayList<String>();
                }
                int end = Math.min(paragraph.length(), start + charsPerLine);
                page.add(paragraph.substring(start, end));
                offset += end - start;
            }
        }
        // Empty input produces no pages, and positions then holds just 0.
        if (!page.isEmpty()) {
            pages.add(page);
            positions.add(offset);
        }
        return pages;
    }
}
