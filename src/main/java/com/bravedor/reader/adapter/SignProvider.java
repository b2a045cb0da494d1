package com.bravedor.reader.adapter;

import com.bravedor.reader.view.SignState;

public abstract class SignProvider {


    /**
     * 根据日期索引，获取签到状态
     * @param position 从1开始
     * @return 状态
     */
    public abstract SignState getSignState(int position);

    /**
     * Position counts from 1, the same as in getSignState.
     */
    public abstract int getReward(int position);

}
