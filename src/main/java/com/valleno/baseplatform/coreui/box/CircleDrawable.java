/*
 * Draws a filled, anti-aliased and dithered circle in one colour parsed from a string, with a
 * fixed 10 by 10 intrinsic size. The circle's centre and radius are fixed at construction. Alpha,
 * dither, anti-alias and filter changes go straight to the single Paint, and most of them trigger
 * a redraw.
 */
package com.valleno.baseplatform.coreui.box;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class CircleDrawable extends Drawable {
    private final RectF mRectF = new RectF();
    private final int mBitmapWidth;
    private final int mBitmapHeight;
    private final int radius;
    private final Paint mPaint = new Paint();

    public CircleDrawable(String color) {
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
        // construction fails on a bad colour.
        mPaint.setColor(Color.parseColor(color));
        mBitmapWidth = 10;
        mBitmapHeight = 10;
        // With both sides 10, the radius is min(5, 5) = 5, so the circle fills the 10 by 10 box
        // exactly.
        radius = Math.min(mBitmapHeight / 2, mBitmapWidth / 2);
    }

    @Override
    public void draw(Canvas canvas) {
        // Coordinates are in canvas space and are not offset by the bounds, so the circle sits
        // inside the bounds only when they start at (0, 0).
        canvas.drawCircle(mBitmapWidth / 2, mBitmapHeight / 2, radius, mPaint);
    }

    @Override
    public int getIntrinsicHeight() {
        return mBitmapHeight;
    }

    @Override
    public int getIntrinsicWidth() {
        return mBitmapWidth;
    }

    @Override
    public int getOpacity() {
        // Translucent because the pixels outside the circle are left untouched.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        mRectF.set(bounds);
    }

    @Override
    public void setAlpha(int i) {
        if (mPaint.getAlpha() != i) {
            mPaint.setAlpha(i);
            invalidateSelf();
        }
    }

    public void setAntiAlias(boolean aa) {
        mPaint.setAntiAlias(aa);
        invalidateSelf();
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // super.setBounds calls onBoundsChange only when the bounds differ; setting mRectF here
        // keeps it in step on every call.
        mRectF.set(left, top, right, bottom);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public void setDither(boolean dither) {
        mPaint.setDither(dither);
        invalidateSelf();
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        mPaint.setFilterBitmap(filter);
        invalidateSelf();
    }
}
