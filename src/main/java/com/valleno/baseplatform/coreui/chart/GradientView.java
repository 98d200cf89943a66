/*
 * Draws a semicircular gauge: a gradient-coloured upper half ring, 31 tick marks, a rotating white
 * needle capped by a small triangle, and a value with an update-time label below the arc.
 * onMeasure takes the width from the parent and sets the height to half of it plus half the ring
 * stroke. onSizeChanged derives the ring rectangle, circle centre, gradient and triangle points
 * from that width, and onDraw renders everything from those fields. setmDegrees sets the target
 * angle and starts a two-second linear animator whose updates call invalidate, so the needle
 * sweeps from the left end toward that angle. setmTime only redraws.
 */
package com.valleno.baseplatform.coreui.chart;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.util.DensityUtil;

/**
 * 自定义旋转指针
 */
public class GradientView extends View {

    private RectF mRectF;
    private SweepGradient mSweepGradient;
    private int mTextNumberPaintSize = 70;
    private int mTextPaintSize = 37;
    private int mTextTimePaintSize = 29;
    private float mTextPaintSize1;
    private float mTextPaintSize2;

    private Paint mTextNumberPaint;
    private Paint mTextPaint;
    private Paint mTextTimePaint;
    private Paint mCirclePaint;
    private Paint mDegreePaint;
    private Paint mPositionPaint;
    private Paint mTrianglePaint;

    private Path path;
    private Matrix matrix;

    private float width;
    private float height;

    private float rectL;
    private float rectT;
    private float rectR;
    private float rectB;

    private float mCircleX;
    private float mCircleY;
    private float X1;
    private float Y1;
    private float X2;
    private float Y2;
    private float X3;
    private float Y3;

    private float mCircleRadius;

    /**
     * Stops begin at 0.5 because a SweepGradient starts at 3 o'clock and turns clockwise, so 0.5
     * to 1.0 runs from 9 o'clock over the top and back to 3 o'clock, the same span the arc covers.
     */
    private int[] mColors = new int[]{-15419028, -13589091, -11563308, -10713621, -9143599, -2079145, -313031};
    private float[] mPositions = new float[]{0.5f, 0.5972222f, 0.69166666f, 0.75f, 0.8194444f, 0.89166665f, 1.0f};

    /**
     * The arc starts at 9 o'clock (180°) and sweeps 180° clockwise over the top, giving the upper
     * half circle.
     */
    private float mStartAngle = 180;
    private float mSweepAngle = 180;
    private int mCirclePaintWidth = 37;
    private int mPadding = 50;
    private int mTriangBottom = 30;
    private int mTriangWaist = 27;
    private float mTriangDistance = 12;
    /**
     * mDegrees is the value shown as text, while mRadianDegrees is the needle angle measured
     * clockwise from the arc's left end.
     */
    private float mDegrees = -90;
    private float mRadianDegrees = 0;
    private String mTime = "09:00";
    private float UPTODownTextDistance = 14;

    public void setmTime(String time) {
        this.mTime = time;
        invalidate();
    }

    public void setmDegrees(float degrees) {
        this.mDegrees = degrees;
        // Maps the value to a needle angle: -2 gives 0° (left end), 0 gives 90° (straight up), and
        // 2 gives 180° (right end). Values outside -2..2 swing the needle past the arc ends.
        this.mRadianDegrees = 90 + degrees * 45;
        // Restarting the animator replays the needle from the left end toward the new angle,
        // rather than moving it from its previous position.
        mAnimator.start();
    }

    public GradientView(Context context) {
        super(context);
        init(context, null);
    }

    public GradientView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GradientView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = 21)
    public GradientView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = measureWidth(widthMeasureSpec);
        // With a width of 600 and a stroke of 37, the integer half-stroke is 18, so the height is
        // 318 and the measured height is 320.
        height = width / 2 + mCirclePaintWidth / 2;
        setMeasuredDimension(Math.round(width), Math.round(height + 2));
    }

    private int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            // Every mode returns the spec size unchanged, so the width always follows what the
            // parent offers.
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.AT_MOST:
                result = specSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                result = specSize;
                break;
        }
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        mCirclePaint.setDither(true); // 防抖动
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setAntiAlias(true);

        mDegreePaint.setStyle(Paint.Style.STROKE);
        mDegreePaint.setAntiAlias(true);

        mTextTimePaint.setTextSize(mTextTimePaintSize);
        mTextTimePaint.setColor(Color.parseColor("#ff999999"));
        mTextTimePaint.setAntiAlias(true);

        mTextPaint.setTextSize(mTextPaintSize);
        mTextPaint.setColor(Color.parseColor("#ff3d3d3d"));
        mTextPaint.setAntiAlias(true);

        mTextNumberPaint.setTextSize(mTextNumberPaintSize);
        mTextNumberPaint.setColor(Color.parseColor("#ff3d3d3d"));
        mTextNumberPaint.setAntiAlias(true);
        //指针所在的矩形
        rectL = mCirclePaintWidth / 2 + mPadding;
        rectT = mCirclePaintWidth / 2 + mPadding;
        rectR = width - mCirclePaintWidth / 2 - mPadding;
        mCircleRadius = (rectR - rectL) / 2;
        rectB = rectT + mCircleRadius * 2;
        mRectF = new RectF(rectL, rectT, rectR, rectB);

        //圆心X坐标
        mCircleX = rectL + mCircleRadius;
        //圆心Y坐标
        mCircleY = rectT + mCircleRadius;

        // The gradient is centred at the middle of the view's bottom edge.
        mSweepGradient = new SweepGradient(width / 2, height, mColors, mPositions);
        mCirclePaint.setShader(mSweepGradient);

        //两个文字字号
        mTextPaintSize2 = DensityUtil.px2sp(getContext(),25f);
        mTextPaintSize1 = DensityUtil.px2sp(getContext(),9f);

        //指针顶端三角形的三个顶点
        X1 = mCircleX;
        // The base is centred on the circle's x. The apex (X1, Y1) sits mTriangDistance above the
        // ring's outer edge, and the base lies further up, so the triangle points down at the
        // ring.
        X2 = mCircleX + mTriangBottom / 2;
        X3 = mCircleX - mTriangBottom / 2;
        Y1 = rectT - mCirclePaintWidth / 2 - mTriangDistance;
        // This is the height of an isosceles triangle. With a base of 30 and sides of 27, it is
        // sqrt(27² − 15²) ≈ 22.4.
        double res = Math.sqrt(Math.pow(mTriangWaist, 2) - Math.pow(mTriangBottom / 2, 2));
        Y2 = (float) (Y1 - res);
        Y3 = Y2;
    }

    private void init(Context context, AttributeSet attrs) {
        mCirclePaint = new Paint();
        mDegreePaint = new Paint();
        mTextPaint = new Paint();
        mTextNumberPaint = new Paint();
        mTextTimePaint = new Paint();
        mPositionPaint = new Paint();
        mTrianglePaint = new Paint();
        mTrianglePaint.setStrokeCap(Paint.Cap.ROUND);
        //三角形圆角
        CornerPathEffect cornerPathEffect = new CornerPathEffect(5);
        mTrianglePaint.setPathEffect(cornerPathEffect);
        path = new Path();
        matrix = new Matrix();

        // Each default is divided by 3 and then converted from dp or sp to pixels, so every size
        // scales with screen density.
        mCirclePaintWidth = DensityUtil.dip2px(context,mCirclePaintWidth/3f);
        mPadding = DensityUtil.dip2px(context,mPadding/3f);
        mTriangBottom = DensityUtil.dip2px(context,mTriangBottom/3f);
        mTriangWaist = DensityUtil.dip2px(context,mTriangWaist/3f);
        mTriangDistance = DensityUtil.dip2px(context,mTriangDistance/3f);
        UPTODownTextDistance = DensityUtil.dip2px(context,UPTODownTextDistance/3f);
        mTextNumberPaintSize = DensityUtil.sp2px(context,mTextNumberPaintSize/3f);
        mTextPaintSize = DensityUtil.sp2px(context,mTextPaintSize/3f);
        mTextTimePaintSize = DensityUtil.sp2px(context,mTextTimePaintSize/3f);
        // The animated value runs from 0 to 100 and is used in onDraw as a percentage of the
        // target needle angle.
        mAnimator = ValueAnimator.ofFloat(0f, 100f);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setDuration(2000);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                invalidate();
            }
        });
    }

    private ValueAnimator mAnimator;

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float value = (Float) mAnimator.getAnimatedValue();
        // This is the share of the target angle reached so far. For example, an animated value of
        // 50 with mRadianDegrees at 180 gives a round of 90.
        float round = this.mRadianDegrees * value / 100;
        Logging.e("GradientView", "round:" + round);
        Logging.e("GradientView", "mRadianDegrees:" + mRadianDegrees);
        canvas.drawColor(Color.WHITE);
        mCirclePaint.setStrokeCap(Paint.Cap.ROUND);
        mCirclePaint.setStrokeWidth(mCirclePaintWidth);
        canvas.drawArc(mRectF, mStartAngle, mSweepAngle, false, mCirclePaint);

        //画刻度
        mCirclePaint.setStrokeWidth(4.5f);
        mCirclePaint.setStrokeCap(Paint.Cap.SQUARE);
        canvas.save();

        //矩阵旋转
        canvas.rotate(-90, mCircleX, mCircleY);
        matrix.postRotate(90,mCircleX, mCircleY);
        mSweepGradient.setLocalMatrix(matrix);

        // Thirty-one ticks are drawn 6° apart, covering 180°. Tick 15 lands straight up and is
        // drawn longer.
        for (int i = 0; i <= 30; i++) {
            if (i == 15) {
                canvas.drawLine(mCircleX, rectT + mCirclePaintWidth / 2 + DensityUtil.dip2px(getContext(),40/6f), mCircleX,
                        rectT + mCirclePaintWidth / 2 + DensityUtil.dip2px(getContext(),68/6f), mCirclePaint);
            } else {
                canvas.drawLine(mCircleX, rectT + mCirclePaintWidth / 2 + DensityUtil.dip2px(getContext(),40/6f), mCircleX,
                        rectT + mCirclePaintWidth / 2 + DensityUtil.dip2px(getContext(),56/6f), mCirclePaint);
            }
            //每次旋转6度,31个刻度覆盖180度
            canvas.rotate(6, mCircleX, mCircleY);
            // This counter-rotation matches the canvas step, so each tick takes the gradient
            // colour at its on-screen angle.
            matrix.postRotate(-6, mCircleX, mCircleY);
            mSweepGradient.setLocalMatrix(matrix);
        }

        //还原渐变矩阵
        matrix.postRotate(96, mCircleX, mCircleY);
        mSweepGradient.setLocalMatrix(matrix);
        canvas.restore();

        mPositionPaint.setStrokeWidth(DensityUtil.dip2px(getContext(),15/6f));
        mPositionPaint.setAntiAlias(true);
        mPositionPaint.setColor(Color.WHITE);
        //画指针
        canvas.save();
        // At round 0 the needle points to the arc's left end, and it turns clockwise by round
        // degrees from there.
        canvas.rotate(-90, mCircleX, mCircleY);
        canvas.rotate(round, mCircleX, mCircleY);
        // A white bar crosses the ring from 2px beyond its outer edge to 2px beyond its inner
        // edge, marking the current position.
        canvas.drawLine(mCircleX, rectT - mCirclePaintWidth / 2 - 2, mCircleX, rectT + mCirclePaintWidth / 2 + 2, mPositionPaint);

        //画三角形
        mTrianglePaint.setColor(Color.parseColor("#d7dae0"));
        // The triangle is drawn in the same rotated canvas, so it travels with the needle.
        path.moveTo(X1, Y1);
        path.lineTo(X2, Y2);
        path.lineTo(X3, Y3);
        path.close();
        canvas.drawPath(path, mTrianglePaint);
        canvas.restore();

        //在圆心中央画一个文字
        canvas.drawText(mTime+"更新", mCircleX - mTextTimePaint.measureText(mTime+"更新") / 2, mCircleY, mTextTimePaint);

        //要填写的文字
        float textNumberPaintWidth = mTextNumberPaint.measureText(String.valueOf(mDegrees));
        float textPaintWidth = mTextPaint.measureText("");
        // The number's baseline sits one label height plus UPTODownTextDistance above the time
        // label's baseline.
        int height = getTextHeight(mTime+"更新", mTextTimePaint);
        canvas.drawText(String.valueOf(this.mDegrees), mCircleX - (textNumberPaintWidth + textPaintWidth) / 2, mCircleY - height - UPTODownTextDistance, mTextNumberPaint);
        canvas.drawText("", mCircleX - (textNumberPaintWidth + textPaintWidth) / 2 + textNumberPaintWidth, mCircleY - height  - UPTODownTextDistance, mTextPaint);

    }

    /**
     * Returns the height of the tight bounds around the actual glyphs, so the result depends on
     * which characters the text contains.
     */
    private int getTextHeight(String text, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.height();
    }

}
