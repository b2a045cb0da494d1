package com.bravedor.reader.widget;

/**
 * 阅读翻页手势，参数是当前页的位置
 */
public interface PageActionListener {

    /** 点击屏幕中间 */
    void onCenterTap(int position);

    /** 点击屏幕左边：上一页 */
    void onPrevious(int position);

    /** 点击屏幕右边：下一页 */
    void onNext(int position);

    /** 向右滑动（往前翻） */
    void onOverscrollStart(int position);

    /** 向左滑动（往后翻） */
    void onOverscrollEnd(int position);
}
