/*
 * Callback through which a loaded book's title and category reach the host screen.
 */
package com.bravedor.reader.listener;

/**
 * 书籍详情加载完成后，把书名和分类交给宿主（标题栏文字与背景）
 */
public interface BookDataListener {
    void onBookLoaded(String title, String category);
}
