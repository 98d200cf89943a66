/*
 * Subclasses the support ViewPager and adds only the code and XML-inflation constructors, with no
 * behavior of its own.
 */
package com.valleno.baseplatform.coreui.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 项目通用的 ViewPager
 */
public class UIViewPager extends ViewPager {

    public UIViewPager(Context context) {
        super(context);
    }

    public UIViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
