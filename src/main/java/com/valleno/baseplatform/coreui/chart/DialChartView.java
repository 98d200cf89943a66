/*
 * Draws a half-circle dial gauge: a grey upper semicircle, a coloured arc swept from its left end,
 * fixed 0/50/100 labels, and a triangular needle with an offset translucent copy beneath it, both
 * turned about a filled hub. The value is kept in mPercentage as degrees of sweep, from 0 to 180.
 * setFilledPercent converts a 0–100 percent into those degrees. setPercentage animates toward a
 * percent by letting ObjectAnimator call setFilledPercent on each frame, and each such call
 * invalidates so that onDraw repaints.
 */
package com.valleno.baseplatform.coreui.chart;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.valleno.baseplatform.R;
import com.valleno.baseplatform.core.util.DensityUtil;

public class DialChartView extends View {
    /**
     * Length in milliseconds of the sweep from 0 to the target run by startItemsAnimation.
     */
    private static final int ANIMATION_DURATION = 800;

    private int mOutRadius = 150;
    private int mCenterRadius = 14;
    private int mOutStrokeWidth = 30;
    private int mBackColor = Color.parseColor("#FFE5E5E5");
    private int mForeColor = Color.parseColor("#FFF2445B");

    /**
     * Sweep of the fill arc and rotation of the needle, in degrees from 0 to 180, not a percent.
     * setPercentage stores a raw percent here only until the animation's first frame overwrites
     * it.
     */
    private float mPercentage;
    private Paint mBackPaint;
    private Paint mForePaint;
    private Paint mPointerPaint;
    private Paint mPointerShadowPaint;

    private Paint mCenterPaint;
    private Paint mInfoPaint;
    private RectF mRectF;
    private Pointer mPointer = new Pointer();
    private Pointer mShadowPointer = new Pointer();

    public DialChartView(Context context) {
        this(context, null);
    }

    public DialChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Each default is divided by 3 with integer division before DensityUtil.dip2px, so the
        // inputs are 50, 4 and 10 (14 / 3 truncates to 4). From here on these fields hold the
        // converted values, which all later geometry uses.
        mOutRadius = DensityUtil.dip2px(context, mOutRadius / 3);
        mCenterRadius = DensityUtil.dip2px(context, mCenterRadius / 3);
        mOutStrokeWidth = DensityUtil.dip2px(context, mOutStrokeWidth / 3);

        TypedArray attributesArray = getContext().getTheme().
                obtainStyledAttributes(attrs, R.styleable.DialChartView, 0, 0);
        // The XML filledPercent attribute is read as an int percent, default 0, and converted to
        // degrees. invalidate only schedules a later draw, and every paint is built before this
        // constructor returns.
        setFilledPercent(attributesArray.getInt(R.styleable.DialChartView_filledPercent, 0));
        attributesArray.recycle();


        mBackPaint = new Paint();
        mBackPaint.setStyle(Paint.Style.STROKE);
        mBackPaint.setStrokeWidth(mOutStrokeWidth);
        mBackPaint.setColor(mBackColor);
        mBackPaint.setAntiAlias(true);
        // Bounds of the dial's circle: both arcs are stroked along this oval, whose top-left
        // corner is inset by the stroke width.
        mRectF = new RectF(mOutStrokeWidth, mOutStrokeWidth, mOutRadius * 2, mOutRadius * 2);

        mForePaint = new Paint();
        mForePaint.setStyle(Paint.Style.STROKE);
        mForePaint.setStrokeWidth(mOutStrokeWidth);
        mForePaint.setColor(mForeColor);
        mForePaint.setAntiAlias(true);

        mPointerPaint = new Paint();
        mPointerPaint.setStyle(Paint.Style.FILL);
        mPointerPaint.setColor(mForeColor);
        mPointerPaint.setAntiAlias(true);

        mPointerShadowPaint = new Paint();
        mPointerShadowPaint.setStyle(Paint.Style.FILL);
        mPointerShadowPaint.setColor(Color.GREEN);
        mPointerShadowPaint.setAntiAlias(true);

        // The gradient runs along the x axis of the needle's local frame, from near the tip back
        // to the hub, using translucent variants of the foreground colour. Because the canvas is
        // rotated before the shadow is drawn, the shading turns with it.
        mPointerShadowPaint.setShader(new LinearGradient(mOutRadius - mOutStrokeWidth * 1.5f - 10,
                0, 0, 0,
                new int[]{0x70F2445B, 0x88F2445B, 0x70F2445B},
                new float[]{0f, 0.5f, 1f}, Shader.TileMode.CLAMP));

        mCenterPaint = new Paint();
        mCenterPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mCenterPaint.setStrokeWidth(2);
        mCenterPaint.setColor(mBackColor);
        mCenterPaint.setAntiAlias(true);

        mInfoPaint = new Paint();
        mInfoPaint.setColor(mBackColor);

        mInfoPaint.setTextSize(DensityUtil.sp2px(context, 13));
        mInfoPaint.setAntiAlias(true);

        // The needle's length is the outer radius less one and a half stroke widths, so the tip
        // stays inside the coloured band. At rotation 0 the base is a vertical segment through the
        // hub, 7 px shorter than the hub radius at each end, and the tip points left toward the 0
        // label.
        float mPointerRadius = mOutRadius - mOutStrokeWidth * 1.5f;
        mPointer.mStartX = 0;
        mPointer.mStartY = -mCenterRadius + 7;
        mPointer.mMiddleX = -mPointerRadius;
        mPointer.mMiddleY = 0;
        mPointer.mEndX = 0;
        mPointer.mEndY = mCenterRadius - 7;

        // The shadow triangle is 10 px shorter than the needle, and its base is 1 px shorter at
        // each end.
        mShadowPointer.mStartX = 0;
        mShadowPointer.mStartY = -mCenterRadius + 8;
        mShadowPointer.mMiddleX = -mPointerRadius + 10;
        mShadowPointer.mMiddleY = 0;
        mShadowPointer.mEndX = 0;
        mShadowPointer.mEndY = mCenterRadius - 8;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Android measures angles clockwise from the positive x axis, so starting at 180 sweeps
        // from the left end over the top. The foreground arc covers mPercentage of those 180
        // degrees.
        canvas.drawArc(mRectF, 180, 180, false, mBackPaint);
        canvas.drawArc(mRectF, 180, mPercentage, false, mForePaint);

        // The 100 label is right-aligned by subtracting its measured width from the right edge of
        // the dial.
        float endTextLength = mInfoPaint.measureText("100");
        canvas.drawText("0", mOutStrokeWidth + mOutStrokeWidth, mOutRadius + mOutStrokeWidth / 2, mInfoPaint);
        canvas.drawText("50", mOutRadius - mOutStrokeWidth / 2, mOutStrokeWidth + mOutStrokeWidth * 2, mInfoPaint);
        canvas.drawText("100", mOutRadius * 2 - mOutStrokeWidth - endTextLength, mOutRadius + mOutStrokeWidth / 2, mInfoPaint);
        canvas.save();

        // The shadow's origin is the needle's hub shifted 3 px left and 3 px down, so after the
        // same rotation it shows as an offset copy. save/restore keeps this translate and rotate
        // from carrying into the needle pass.
        canvas.translate(mOutRadius + mOutStrokeWidth / 2 - 3, mOutRadius - mCenterRadius / 2 + mOutStrokeWidth / 2 + 3);
        canvas.rotate(mPercentage);
        Log.d("AakThink", "mPercentage:  " + mPercentage + "--->  " + mPointer.mStartX + "    "
                + mPointer.mStartY + "    " + mPointer.mMiddleX + "   " +
                mPointer.mMiddleY + "       " + mPointer.mEndX + "     " + mPointer.mEndY);
        Path shadowPath = new Path();
        shadowPath.moveTo(mShadowPointer.mEndX, mShadowPointer.mEndY);
        shadowPath.lineTo(mShadowPointer.mMiddleX, mShadowPointer.mMiddleY);
        shadowPath.lineTo(mShadowPointer.mStartX, mShadowPointer.mStartY);
        canvas.drawPath(shadowPath, mPointerShadowPaint);
        canvas.restore();

        canvas.save();
        Path path = new Path();
        canvas.translate(mOutRadius + mOutStrokeWidth / 2, mOutRadius - mCenterRadius / 2 + mOutStrokeWidth / 2);
        // Rotating by mPercentage turns the leftward tip clockwise: 90 points it straight up at
        // the 50 label, and 180 points it right at 100.
        canvas.rotate(mPercentage);
        path.moveTo(mPointer.mEndX, mPointer.mEndY);
        path.lineTo(mPointer.mMiddleX, mPointer.mMiddleY);
        path.lineTo(mPointer.mStartX, mPointer.mStartY);
        canvas.drawPath(path, mPointerPaint);
        // The hub is drawn after the needle so it covers the needle's base.
        canvas.drawCircle(0, 0, mCenterRadius, mCenterPaint);
        canvas.restore();
    }


    /**
     * Takes a percent, not degrees. For example, setPercentage(50) stores 50, then the animator
     * feeds 0 to 50 into setFilledPercent, ending with mPercentage = (int)(50 * 1.8) = 90.
     */
    public void setPercentage(float percentage) {
        mPercentage = percentage;
        startItemsAnimation();
    }


    /**
     * Values below 0 give 0 and values of 100 or more give 180. Anything else is multiplied by 1.8
     * and truncated to whole degrees, so 33 gives 59. ObjectAnimator also calls this setter for
     * the property "filledPercent".
     */
    public void setFilledPercent(float filledPercent) {
        if (filledPercent < 0) {
            mPercentage = 0;
        } else if (filledPercent >= 100f) {
            mPercentage = 180f;
        } else {
            mPercentage = (int) (filledPercent * 1.8);
        }
        invalidate();
    }


    /**
     * Returns degrees from 0 to 180, not the percent that was passed in.
     */
    public float getFilledPercent() {
        return mPercentage;
    }

    public void startItemsAnimation() {
        // The end value is read from mPercentage and handed to setFilledPercent as a percent, so
        // mPercentage must hold a percent when this runs, as setPercentage arranges. The sweep
        // always starts from 0.
        ObjectAnimator animation = ObjectAnimator.ofFloat(this, "filledPercent", 0, mPercentage);
        animation.setDuration(ANIMATION_DURATION);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Repaints the view on every frame of the sweep.
                invalidate();
            }
        });
        animation.start();
    }
}
