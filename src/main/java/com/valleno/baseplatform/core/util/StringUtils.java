/*
 * Reports whether a string is null, empty, or made only of characters that Character.isWhitespace
 * accepts; an empty string gives true.
 */
package com.valleno.baseplatform.core.util;

/**
 * 字符串
 */
public class StringUtils {

    /** null 或只含空白字符 */
    public static boolean isSpace(String s) {
        if (s == null) {
            return true;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
