/*
 * Draws three rings that expand from the centre and fade out, driven by a 1.5 s animator that
 * repeats without end. The animator's progress is stored and the view redrawn on every frame.
 * start replaces any animator already running, stop cancels it and blanks the view, and detaching
 * from the window calls stop.
 */
package com.valleno.baseplatform.coreui.wave.xiuxiu;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 录音时的水波纹：从中心向外扩散、逐渐变淡的圆环
 */
public class XiuxiuWaveView extends View {

    private static final int WAVES = 3;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator mAnimator;
    private float mProgress;

    public XiuxiuWaveView(Context context) {
        this(context, null);
    }

    public XiuxiuWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xFFFF6600);
        mPaint.setStyle(Paint.Style.STROKE);
        // Stroke width is 2 dp converted to pixels.
        mPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void start() {
        // Stopping first means repeated start calls never leave two animators running.
        stop();
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(1500);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    public void stop() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        mProgress = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn after stop, because stop clears the animator.
        if (mAnimator == null) {
            return;
        }
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        for (int i = 0; i < WAVES; i++) {
            // Rings are a third of a cycle apart: at progress 0.8 they sit at 0.8, 0.13 and 0.47,
            // each with radius maxRadius·p and alpha 255·(1 − p).
            float p = (mProgress + i / (float) WAVES) % 1f;
            mPaint.setAlpha((int) (255 * (1 - p)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * p, mPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the endless animator when the view leaves the window.
        stop();
        super.onDetachedFromWindow();
    }
}
