package com.valleno.baseplatform.coreui.util.apng;

import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

/**
 * 文字中的动态表情：每次绘制时取动画当前的一帧，帧由 APngRunnable 推进
 */
public class AnimatedImageSpan extends DynamicDrawableSpan {

    private final AnimatedAPngDrawable mDrawable;

    private final APngRunnable mRunnable;

    public AnimatedImageSpan(AnimatedAPngDrawable drawable, APngRunnable runnable) {
        super(ALIGN_BOTTOM);
        mDrawable = drawable;
        mRunnable = runnable;
    }

    @Override
    public Drawable getDrawable() {
        return mDrawable.getDrawable();
    }
}
