package com.bravedor.reader.dialog;

/**
 * 筛选框：取消某一组的选择（0 分类，1 排行，2 更新，3 字数，4 状态，5 其他）
 */
public interface FilterDialogBase {

    void resetFilter(int group);
}
