package com.bravedor.reader.widget;

/**
 * 阅读器章节加载的事件
 */
public interface ChapterLoadListener {

    /** 需要重新加载当前章节（如网络恢复） */
    void onReload(int networkType);

    /** 阅读主题变化 */
    void onThemeChanged(boolean nightMode, int chapterId);
}
