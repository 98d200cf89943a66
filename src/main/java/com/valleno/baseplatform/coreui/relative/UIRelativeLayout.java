/*
 * RelativeLayout subclass with no behaviour of its own. Its three constructors pass straight
 * through, so it inflates from XML with or without a style attribute.
 */
package com.valleno.baseplatform.coreui.relative;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 项目通用的 RelativeLayout
 */
public class UIRelativeLayout extends RelativeLayout {

    public UIRelativeLayout(Context context) {
        super(context);
    }

    public UIRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UIRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
