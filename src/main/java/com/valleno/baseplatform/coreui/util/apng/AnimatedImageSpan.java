/*
 * Embeds an animated drawable in text: getDrawable returns the drawable's current frame on every
 * call, and draw paints that frame with its bottom on the line's bottom.
 */
package com.valleno.baseplatform.coreui.util.apng;

import android.graphics.Canvas;
import android.graphics.Paint;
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

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        // Saving and restoring the canvas keeps the translation from affecting text drawn after
        // the span.
        canvas.save();
        // Aligns the frame's bottom bound with the line bottom: a bottom of 60 with a bounds
        // bottom of 40 shifts the frame down by 20.
        int transY = bottom - b.getBounds().bottom;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
