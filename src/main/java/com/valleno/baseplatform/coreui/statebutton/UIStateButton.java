/*
 * A button subclass with no behaviour of its own: each of its three constructors passes its
 * arguments straight to AppCompatButton, so the pressed and disabled looks come only from the
 * background drawable.
 */
package com.valleno.baseplatform.coreui.statebutton;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * 按下、不可用时变化外观的按钮（外观由背景的 selector 给出）
 */
public class UIStateButton extends AppCompatButton {

    public UIStateButton(Context context) {
        super(context);
    }

    public UIStateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UIStateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
