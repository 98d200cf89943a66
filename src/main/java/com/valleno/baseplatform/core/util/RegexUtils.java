/*
 * Checks phone number format, password and nickname lengths, and nickname characters, with every
 * check returning false for null. It also collects all regex matches in a text.
 */
package com.valleno.baseplatform.core.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class RegexUtils {

    /** 1 开头的 11 位手机号 */
    public static boolean isMobileSimple(CharSequence input) {
        // The whole input must match, so 12345678901 passes while a 10-digit input fails; only the
        // leading 1 is checked.
        return input != null && Pattern.matches("^1\\d{10}$", input);
    }

    /** 密码 6-20 位 */
    public static boolean checkPsdLength(String psd) {
        return psd != null && psd.length() >= 6 && psd.length() <= 20;
    }

    /** 昵称 1-15 个字符 */
    public static boolean checkNickNameLength(String name) {
        return name != null && name.length() >= 1 && name.length() <= 15;
    }

    /** 昵称只含汉字、字母、数字和下划线时为 true */
    public static boolean checkNickNameHaveSpacial(String name) {
        // Spaces, punctuation and emoji fail, as does an empty name because of the +.
        return name != null && Pattern.matches("^[\\u4e00-\\u9fa5A-Za-z0-9_]+$", name);
    }

    /** 所有匹配的片段 */
    public static List<String> getMatches(String regex, CharSequence input) {
        if (input == null) {
            return null;
        }
        // When the input is not null but nothing matches, the result is an empty list, not null.
        List<String> matches = new ArrayList<>();
        Matcher matcher = Pattern.compile(regex).matcher(input);
        while (matcher.find()) {
            matches.add(matcher.group());
        }
        return matches;
    }
}
