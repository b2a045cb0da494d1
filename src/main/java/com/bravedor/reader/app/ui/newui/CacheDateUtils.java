/*
 * Reads cache entries that may carry a "saveMillis-seconds " prefix. isExpired compares saveMillis
 * plus seconds with the clock, and getValue removes the prefix. Entries without a prefix never
 * expire and come back whole.
 */
package com.bravedor.reader.app.ui.newui;

/**
 * 缓存内容的时间前缀："写入时间(13位毫秒)-有效秒数 "，没有前缀的内容不过期
 */
class CacheDateUtils {

    private static boolean hasDateInfo(String data) {
        // For a 13-digit time T, "T-60 abc" passes: its length is over 15, '-' is at index 13 and
        // the first space is at 16. "abc" fails and counts as plain data.
        return data != null && data.length() > 15 && data.charAt(13) == '-' && data.indexOf(' ') > 14;
    }

    static boolean isExpired(String data) {
        if (!hasDateInfo(data)) {
            return false;
        }
        // A prefix whose characters are not digits makes parseLong throw NumberFormatException.
        long saveTime = Long.parseLong(data.substring(0, 13));
        long seconds = Long.parseLong(data.substring(14, data.indexOf(' ')));
        // With 60 seconds, the entry expires once the clock passes T + 60000 ms.
        return System.currentTimeMillis() > saveTime + seconds * 1000;
    }

    static String getValue(String data) {
        // For "T-60 abc" this returns "abc".
        return hasDateInfo(data) ? data.substring(data.indexOf(' ') + 1) : data;
    }
}
