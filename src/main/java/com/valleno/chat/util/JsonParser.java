/*
 * Static helpers that pull text out of JSON result strings: dictation words joined together, or
 * one field of a translation result.
 */
package com.valleno.chat.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音听写结果的解析：ws 里每个词取第一个候选 cw[0].w 连起来；翻译结果取 trans_result 的 src / dst
 */
public class JsonParser {

    /**
     * Joins the first candidate word of each ws entry. On malformed JSON it prints the error and
     * returns whatever was joined before the failure, which may be empty.
     */
    public static String parseIatResult(String json) {
        StringBuilder ret = new StringBuilder();
        try {
            JSONObject joResult = new JSONObject(json);
            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                ret.append(items.getJSONObject(0).getString("w"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret.toString();
    }

    /**
     * Returns null when ret is non-zero, when trans_result is missing, when the key is absent, or
     * when parsing fails. A missing ret counts as 0, which means success.
     */
    public static String parseTransResult(String json, String key) {
        try {
            JSONObject resultJson = new JSONObject(json);
            // The ret check comes first, so a failed result is rejected before trans_result is
            // read.
            if (resultJson.optInt("ret", 0) != 0) {
                return null;
            }
            JSONObject transResult = resultJson.optJSONObject("trans_result");
            return transResult == null ? null : transResult.optString(key, null);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
