/*
 * URL-encodes text as UTF-8 form data, maps null to an empty string, and returns the input
 * unchanged if the charset lookup fails.
 */
package com.valleno.baseplatform.core.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 编码
 */
public class EncodeUtils {

    public static String urlEncode(String input) {
        if (input == null) {
            return "";
        }
        try {
            return URLEncoder.encode(input, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return input;
        }
    }
}
