package com.nornelix.eiplayer.base.utils;

/**
 * 字符串判空工具。Empty means null or of length 0; a string of spaces is not empty.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }
}
