/*
 * Project button that only forwards its three constructors to AppCompatButton, so it can be
 * created in code or inflated from XML with attributes and a default style.
 */
package com.valleno.baseplatform.coreui.button;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * 项目通用的按钮
 */
public class UIButton extends AppCompatButton {

    public UIButton(Context context) {
        super(context);
    }

    public UIButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UIButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
