/*
 * Draws a horizontal progress bar: a grey rounded track, a gradient fill up to the current
 * percent, and a round knob at that point coloured by the same gradient. setPercent stores the
 * value and invalidates, and onDraw rebuilds the gradient from the measured size on every pass.
 */
package com.valleno.baseplatform.coreui.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.valleno.baseplatform.core.util.DensityUtil;

public class GradientProgressBar extends View {

    private Paint mBgPaint, mGradientPaint, mBallPaint;

    /**
     * The constructor replaces the 14 with 4dp through dip2px; this width is shared by the track
     * and the fill strokes.
     */
    private int mLineHeight = 14; //进度条的宽度
    /**
     * Read as 0 to 100 but not clamped, so values above 100 push the fill and knob past the
     * track's end.
     */
    private int mPercent; //进度条当前进度百分比

    private LinearGradient mLinearGradient;
    private int[] mColors = {0xFF27A4FF, 0xFFFF3D71};
    /**
     * Stops are fractions of the width. The first colour holds up to 15%, the second from 90%, and
     * they blend in between.
     */
    private float[] mSegmentRate = {0.15f, 0.9f};
    private int width, height;
    public GradientProgressBar(Context context) {
        this(context, null);
    }

    public GradientProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLineHeight = DensityUtil.dip2px(getContext(), 4);

        mBgPaint = new Paint();
        mBgPaint.setStyle(Paint.Style.FILL);
        mBgPaint.setColor(Color.parseColor("#E9E9E9"));
        mBgPaint.setStrokeCap(Paint.Cap.ROUND);
        mBgPaint.setStrokeWidth(mLineHeight);
        mBgPaint.setAntiAlias(true);

        mGradientPaint = new Paint();
        mGradientPaint.setStyle(Paint.Style.FILL);
        mGradientPaint.setStrokeCap(Paint.Cap.ROUND);
        mGradientPaint.setStrokeWidth(mLineHeight);
        mGradientPaint.setAntiAlias(true);

        mBallPaint = new Paint();
        mBallPaint.setStyle(Paint.Style.FILL);
        mBallPaint.setStrokeWidth(1);
        mBallPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        width = getMeasuredWidth();
        height = getMeasuredHeight();

        // Rebuilt on every draw so the gradient spans the current width. The knob shares this
        // shader, so its colour matches the fill at the same x.
        mLinearGradient = new LinearGradient(0, 0, width, 0,
                mColors, mSegmentRate, Shader.TileMode.CLAMP);

        mGradientPaint.setShader(mLinearGradient);
        mBallPaint.setShader(mLinearGradient);

        // Runs from h/2 to width - h/2 at mid-height so the round caps stay inside the view.
        canvas.drawLine(height / 2, height / 2,
                width - height / 2, height / 2, mBgPaint);
        // Below 5 the fill is drawn as if at 5, so a short stub stays visible, while the knob
        // still uses the real percent.
        if (mPercent < 5) {
            canvas.drawLine(height / 2, height  /2,
                    (width - height / 2) * 5 / 100, height / 2, mGradientPaint);
        } else {
            // Integer arithmetic: with width 200, height 20 and percent 50, the end x is 190 * 50
            // / 100 = 95.
            canvas.drawLine(height / 2, height / 2,
                    (width - height / 2) * mPercent / 100, height / 2, mGradientPaint);
        }
        // The knob centre moves from h/2 at 0 to width - h/2 at 100, matching the track ends. With
        // the numbers above it is 180 * 50 / 100 + 10 = 100, and its radius of 10 fills the
        // height.
        canvas.drawCircle((width - height ) * mPercent / 100 + height / 2,
                height / 2, height / 2, mBallPaint);

    }

    public void setPercent(int percent) {
        mPercent = percent;
        invalidate();
    }
}
