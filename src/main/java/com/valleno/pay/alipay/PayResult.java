/*
 * Splits the raw reply on semicolons and, for each part, takes the text between key={ and the
 * part's last closing brace. resultStatus is tested before result because any part starting with
 * resultStatus also starts with result. An empty or null input leaves all three fields null.
 */
package com.valleno.pay.alipay;

import android.text.TextUtils;

/**
 * Alipay's answer to a payment, parsed from its "resultStatus={..};memo={..};result={..}" form.
 * A resultStatus of "9000" means paid.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) {
                resultStatus = getValue(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = getValue(part, "result");
            } else if (part.startsWith("memo")) {
                memo = getValue(part, "memo");
            }
        }
    }

    private String getValue(String content, String key) {
        String prefix = key + "={";
        // Example: for memo={ok}, the prefix memo={ ends at index 6 and the last closing brace is
        // at 8, giving ok.
        return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
