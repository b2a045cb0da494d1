/*
 * Turns a sign-in day type code into one of three states that the calendar view draws differently.
 */
package com.bravedor.reader.view;

/**
 * 某天的签到状态
 */
public enum SignState {
    /** 已签到 */
    SIGNED,
    /** 未签到 */
    UNSIGNED,
    /** 未签到的奖励日 */
    REWARD;

    /**
     * dayType：0 已签到，5 奖励日，其余未签到
     */
    public static SignState fromDayType(int dayType) {
        // Any code other than 0 or 5, negatives included, counts as not signed.
        switch (dayType) {
        case 0:
            return SIGNED;
        case 5:
            return REWARD;
        default:
            return UNSIGNED;
        }
    }
}
