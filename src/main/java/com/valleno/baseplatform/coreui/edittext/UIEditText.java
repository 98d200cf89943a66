/*
 * Project input field that only forwards its three constructors to AppCompatEditText, so it can be
 * created in code or inflated from XML with attributes and a default style.
 */
package com.valleno.baseplatform.coreui.edittext;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * 项目通用的输入框
 */
public class UIEditText extends AppCompatEditText {

    public UIEditText(Context context) {
        super(context);
    }

    public UIEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UIEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
