/*
 * Finds stock-code-like digit runs in text and wraps each one in a clickable, recolored span.
 * Tapping a span serializes the matched code into a router parameter and jumps to a stock detail
 * route. The TextView is switched to link movement so taps reach the spans.
 */
package com.valleno.baseplatform.coreui.util;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 在TextView中使用
 */

public class StockFilter {

    /**
     * Alternatives are tried in order at each position, so "600519" matches the six-digit branch,
     * while "605" only fits the second branch and gives a three-character match.
     */
    private String REGEX = "((002|000|300|600|601)[\\d]{3})|60[\\d]{1}";
    public int mStockCodeColor = Color.parseColor("#FF5A1C");

    public static StockFilter getInstance() {
        return Singlton.getInstance(StockFilter.class);
    }

    public CharSequence filterStockCode(final TextView textView, final CharSequence charSequence) {
        SpannableStringBuilder style = new SpannableStringBuilder(charSequence);
        // 正则表达式，高亮显示股票代码
        Pattern p = Pattern.compile(REGEX, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(charSequence);

        // The TextView is configured only when at least one code is found, so text without matches
        // gets no spans and leaves the view's movement method and highlight color unchanged.
        while (m.find()) {
            final int start = m.start(0);
            int end = m.end(0);
            // 点击股票代码跳转到个股详情
            style.setSpan(new URLSpan("http://link.example") {
                @Override
                public void onClick(View widget) {
                    RouterParamEntity routerParamEntity = new RouterParamEntity();
                    routerParamEntity.setData(ParseJackson.parseObjectToLightString(charSequence.toString()
                            .subSequence(start, end)));
                    URLRouter.from(textView.getContext())
                            .jump("ihayner://stockdetail:11001",
                                    ParseJackson.parseObjectToLightString(routerParamEntity));

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // The parent applies link styling first, and then the color is overridden, so
                    // codes keep the underline but use mStockCodeColor.
                    super.updateDrawState(ds);
                    ds.setColor(mStockCodeColor);
                }
            }, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setMovementMethod(LinkMovementMethod
                    .getInstance());
            textView.setHighlightColor(Color.parseColor("#36969696"));

        }
        return style;
    }
}
