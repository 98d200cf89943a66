/*
 * A TextView that adds or removes strike-through and underline by setting or clearing flags on its
 * own Paint, keeping the other flags, then invalidates so the change is drawn.
 */
package com.valleno.baseplatform.coreui.textview;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 项目通用的TextView，增加删除线、下划线的设置
 */
public class UITextView extends AppCompatTextView {

    public UITextView(Context context) {
        this(context, null);
    }

    public UITextView(Context context, AttributeSet attrs) {
        // Passing the platform text view style attribute gives this view the theme's TextView
        // styling, as a plain TextView would get.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public UITextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 删除线
     */
    public void setStrikeThruText() {
        getPaint().setFlags(getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        invalidate();
    }

    /**
     * 下划线
     */
    public void setUnderlineThruText() {
        getPaint().setFlags(getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        invalidate();
    }

    /**
     * 取消删除线和下划线
     */
    public void setCancelSetting() {
        // Clears only the two decoration flags; the anti-alias flag set by the other two methods
        // stays on.
        getPaint().setFlags(getPaint().getFlags() & ~(Paint.STRIKE_THRU_TEXT_FLAG | Paint.UNDERLINE_TEXT_FLAG));
        invalidate();
    }
}
