/*
 * Builds styled text on one SpannableStringBuilder and remembers where the latest appended segment
 * starts, so each style call spans from there to the current end.
 */
package com.valleno.baseplatform.coreui.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

/**
 * 拼接带样式的文字：append 一段文字后，接着的 set 方法作用于这一段
 */
public class SpanUtils {

    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();

    private int mStart;

    public SpanUtils append(CharSequence text) {
        // After append("ab").append("cd"), mStart is 2, so a style set next covers the range [2,
        // 4).
        mStart = mBuilder.length();
        mBuilder.append(text == null ? "" : text);
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        return setSpan(new ForegroundColorSpan(color));
    }

    public SpanUtils setClickSpan(ClickableSpan clickSpan) {
        return setSpan(clickSpan);
    }

    private SpanUtils setSpan(Object span) {
        mBuilder.setSpan(span, mStart, mBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * Returns the builder itself, so anything appended afterwards also changes text that was
     * already handed out.
     */
    public SpannableStringBuilder create() {
        return mBuilder;
    }
}
