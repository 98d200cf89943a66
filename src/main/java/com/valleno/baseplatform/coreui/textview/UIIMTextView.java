/*
 * Shows a chat message with emoji replaced by images, which may be animated, and with stock codes
 * styled. The text runs through the shared IMFilterManager: emoji first, then stock codes on the
 * resulting spannable.
 */
package com.valleno.baseplatform.coreui.textview;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;

import com.valleno.baseplatform.coreui.util.IMFilterManager;
import com.valleno.baseplatform.coreui.util.StockFilter;
import com.valleno.baseplatform.coreui.util.apng.AnimatedAPngDrawable;

/**
 * 可以被改变股票代码颜色的textView
 * 即时通讯Textview
 * 增加检测表情的功能
 */
public class UIIMTextView extends UITextView {


    private Context mContext;

    public UIIMTextView(Context context) {
        this(context, null);
    }

    public UIIMTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public UIIMTextView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        mContext = context;
    }

    /**
     * The color is written to the StockFilter singleton, so it stays in effect for all later
     * stock-code styling, including in other views, until it is set again.
     */
    public void setIMText(String text, int stockCodeColor){
        StockFilter.getInstance().mStockCodeColor = stockCodeColor;
        setIMText(text);
    }
    /**
     * 处理直播间和聊天室的普通文字消息 表情 和股票代码颜色
     * @param text
     */
    public void setIMText(String text){
        // The callback calls postInvalidate, which may run off the UI thread, each time an
        // animated image asks to run, so this view redraws and its frames keep moving.
        SpannableString filterEmoji = IMFilterManager.getInstance().filterEmoji(mContext, text, "LiveIM", new AnimatedAPngDrawable.RunAPngCallBack() {
            @Override
            public void run() {
                postInvalidate();
            }
        });
        // Stock codes are filtered after emoji so they work on the spannable that already holds
        // the emoji images.
        CharSequence main = IMFilterManager.getInstance().filterStockCode(this, filterEmoji);
        setText(main);
    }

}
