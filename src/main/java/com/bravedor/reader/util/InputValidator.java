/*
 * Checks that a card number or password consists only of one class of ASCII characters.
 */
package com.bravedor.reader.util;

/**
 * 充值卡号、密码的字符类型校验：0 纯数字，1 纯字母，2 字母或数字
 */
public final class InputValidator {

    /**
     * matches requires the whole string to fit, and "+" needs at least one character, so an empty
     * string fails each check; full-width digits and letters fail too.
     */
    public static boolean validateType0(String value) {
        return value.matches("[0-9]+");
    }

    public static boolean validateType1(String value) {
        return value.matches("[A-Za-z]+");
    }

    public static boolean validateType2(String value) {
        return value.matches("[A-Za-z0-9]+");
    }
}
