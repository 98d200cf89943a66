/*
 * Draws a 240-degree gradient dial on a TextureView's surface canvas, with tick marks, fixed
 * numeric labels, a rotating pointer over a two-layer hub and two lines of centre text. gotoDraw
 * renders every frame: it locks the surface canvas, repaints everything from the paints and
 * geometry set up in the constructor, and posts the result. It runs when the surface becomes
 * available or changes size, and on each animation step. setPercentage stores the centre text and
 * a target, then startItemsAnimation drives setFilledPercent from 0 to that target. mPercentage is
 * the pointer rotation in degrees, shared by the setter, the getter and drawPointer.
 */
package com.valleno.baseplatform.coreui.chart;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.graphics.SweepGradient;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.valleno.baseplatform.R;
import com.valleno.baseplatform.core.util.DensityUtil;
import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;

/**
 * Acts as its own SurfaceTextureListener, registered in the constructor, so no frame is drawn
 * until onSurfaceTextureAvailable fires.
 */
public class GradientDialView extends TextureView implements TextureView.SurfaceTextureListener{

    private Paint mOutPaint;
    private SweepGradient mSweepGradient;
    private RectF mRectF;
    /**
     * Holds a design value until the constructor converts it. After that the dial centre sits at
     * mOutRadius + mOutStrokeWidth on both axes.
     */
    private int mOutRadius = 300;
    private int mOutStrokeWidth = 42;

    /**
     * Sweep gradient colours, paired by index with mSegmentRate, so both arrays must keep the same
     * length.
     */
    private int[] mColors = {0xFF50DFA5, 0xFF668FEA, 0xFF668FEA, 0xFFFB3939};
    /**
     * Stops are fractions of a full turn before the 125-degree rotation. 0.125 is 45 degrees and
     * lands at 170 on screen; 0.715 is about 257 and lands near 22, so the blend spans most of the
     * arc.
     */
    private float[] mSegmentRate = {0.125f, 0.2f, 0.63f, 0.715f};
    private int mRullingStrokeWidth = 12;
    private int mRullingStrokeHeight = 4;
    private Paint mRulingPaint;

    private Paint mCenterOutPaint;
    private int mCenterOutRadius = 39;  //中心圆外层
    private Paint mCenterInPaint;
    private int mCenterInRadius = 24;   //中心圆内层
    private Paint mPointerPaint, mPointerCapPaint;
    private int mPonterHeight = 20;     //指针宽度
    private Paint mBigTxtPaint, mSmallTxtPaint;
    private String mQingXuZhiShu = "0.22";
    /**
     * The arc runs clockwise from 150 degrees through 240 and ends at 390, which is 30 degrees.
     * This leaves a 120-degree gap centred at the bottom.
     */
    private float mStartAngle = 150;
    private float mSweepAngle = 240;
    /**
     * Rotation in degrees applied by drawPointer. The XML attribute value is used as is, while
     * setFilledPercent stores its argument plus 135.
     */
    private int mPercentage;
    private static final int ANIMATION_DURATION = 1000;

    public GradientDialView(Context context) {
        this(context, null);
    }

    public GradientDialView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientDialView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setSurfaceTextureListener(this);
        this.setOpaque(false);
        // Each default is a design value divided by 3 before being passed to dip2px; for example,
        // mOutRadius 300 becomes 100.
        mOutRadius = DensityUtil.dip2px(context, mOutRadius / 3f);
        mOutStrokeWidth = DensityUtil.dip2px(context, mOutStrokeWidth / 3f);
        mRullingStrokeWidth = DensityUtil.dip2px(context, mRullingStrokeWidth / 3f);
        mRullingStrokeHeight = DensityUtil.dip2px(context, mRullingStrokeHeight / 3f);
        mCenterOutRadius = DensityUtil.dip2px(context, mCenterOutRadius / 3f);
        mCenterInRadius = DensityUtil.dip2px(context, mCenterInRadius / 3f);
        mPonterHeight = DensityUtil.dip2px(context, mPonterHeight / 3f);

        // Reads gradientFilledPercent, which defaults to 0, and recycles the TypedArray as soon as
        // the value is taken.
        TypedArray attributesArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.GradientDialView, 0, 0);
        mPercentage = attributesArray.getInt(R.styleable.GradientDialView_gradientFilledPercent, 0);
        attributesArray.recycle();

        mOutPaint = new Paint();
        // The gradient centre equals the centre of mRectF, so colours turn around the same point
        // as the arc.
        mSweepGradient = new SweepGradient(mOutRadius + mOutStrokeWidth, mOutRadius + mOutStrokeWidth, mColors, mSegmentRate);
        Matrix matrix=new Matrix();
        // Rotates the gradient 125 degrees so its colour stops follow the arc, which begins at 150
        // degrees rather than 0.
        matrix.setRotate(125, mOutRadius + mOutStrokeWidth, mOutRadius + mOutStrokeWidth);
        mSweepGradient.setLocalMatrix(matrix);
        mOutPaint.setShader(mSweepGradient);
        mOutPaint.setDither(true);
        mOutPaint.setStrokeCap(Paint.Cap.ROUND);
        mOutPaint.setStrokeWidth(mOutStrokeWidth);
        mOutPaint.setStyle(Paint.Style.STROKE);
        mOutPaint.setAntiAlias(true);
        // Insetting the bounds by one stroke width keeps the stroke, which is centred on radius
        // mOutRadius, inside the view.
        mRectF = new RectF(mOutStrokeWidth, mOutStrokeWidth,
                mOutRadius * 2 + mOutStrokeWidth, mOutRadius * 2 + mOutStrokeWidth);


        mRulingPaint = new Paint();
        mRulingPaint.setStyle(Paint.Style.FILL);
        mRulingPaint.setAntiAlias(true);
        mRulingPaint.setStrokeWidth(mRullingStrokeHeight);
        mRulingPaint.setColor(Color.parseColor("#c2c9dc"));
        mRulingPaint.setTextSize(DensityUtil.sp2px(getContext(), 10.0f));

        mCenterOutPaint = new Paint();
        mCenterOutPaint.setStyle(Paint.Style.FILL);
        mCenterOutPaint.setAntiAlias(true);
        mCenterOutPaint.setStrokeWidth(mCenterOutRadius);
        mCenterOutPaint.setColor(Color.parseColor("#FFD2D2D2"));

        mCenterInPaint = new Paint();
        mCenterInPaint.setStyle(Paint.Style.FILL);
        mCenterInPaint.setAntiAlias(true);
        mCenterInPaint.setStrokeWidth(mCenterInRadius);
        mCenterInPaint.setColor(Color.parseColor("#FFFBFBFB"));

        mPointerPaint = new Paint();
        mPointerPaint.setStyle(Paint.Style.FILL);
        mPointerPaint.setAntiAlias(true);
        mPointerPaint.setStrokeWidth(mCenterInRadius);
        mPointerPaint.setColor(Color.parseColor("#FF555659"));

        mPointerCapPaint = new Paint();
        mPointerCapPaint.setStyle(Paint.Style.FILL);
        mPointerCapPaint.setAntiAlias(true);
        mPointerCapPaint.setStrokeWidth(mPonterHeight);
        mPointerCapPaint.setColor(Color.parseColor("#FF555659"));
        mPointerCapPaint.setStrokeCap((Paint.Cap.ROUND));

        mBigTxtPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
        mBigTxtPaint.setTextSize(DensityUtil.sp2px(getContext(), 25.0f));
        mRulingPaint.setTextSize(DensityUtil.sp2px(getContext(), 25.0f));
        mBigTxtPaint.setAntiAlias(true);
        mBigTxtPaint.setStrokeWidth(mCenterInRadius);
        mBigTxtPaint.setColor(Color.parseColor("#FF383838"));

        mSmallTxtPaint = new Paint();
        mSmallTxtPaint.setTextSize(DensityUtil.sp2px(getContext(), 11.0f));
        // This last text size setting for mRulingPaint, 11sp, replaces the two earlier ones and is
        // the size drawText measures and draws with.
        mRulingPaint.setTextSize(DensityUtil.sp2px(getContext(), 11.0f));
        mSmallTxtPaint.setAntiAlias(true);
        mSmallTxtPaint.setStrokeWidth(mCenterInRadius);
        mSmallTxtPaint.setColor(Color.parseColor("#FF9A9A9A"));
    }

    private void gotoDraw() {
        // Keeps two gotoDraw calls from holding the surface canvas at the same time.
        synchronized (this) {
            Canvas canvas = this.lockCanvas();
            try {
                if (canvas != null) {
                    // Filling the whole surface each frame removes the pointer drawn at its
                    // previous angle.
                    canvas.drawColor(0xffffffff);
                    // Restored after the hub is drawn, which undoes both the centre translation
                    // and the pointer rotation.
                    canvas.save();

                    canvas.drawArc(mRectF, mStartAngle, mSweepAngle, false, mOutPaint);

                    // From here the origin is the dial centre, so ticks, labels and pointer use
                    // centre-relative coordinates.
                    canvas.translate(mOutRadius + mOutStrokeWidth, mOutRadius + mOutStrokeWidth);
                    // drawText recolours this shared paint for labels, so without this reset the
                    // next frame's ticks would take the label colour.
                    mRulingPaint.setColor(Color.parseColor("#c2c9dc"));
                    // Nine ticks, at 0, 20, 160, 180, 210, 240, 270, 300 and 330 degrees. Each
                    // branch rotates, draws along the positive x axis and restores, so the
                    // rotations do not accumulate.
                    for (int i = 0; i < 9; i++) {
                        if (i == 0) {
                            canvas.save();
                            canvas.rotate(0);
                            // The tick starts at the inner edge of the arc band (radius minus half
                            // the stroke, integer-divided) and runs inward by mRullingStrokeWidth;
                            // mRullingStrokeHeight sets its thickness. With radius 300, stroke 42
                            // and length 12, it spans x 279 down to 267.
                            canvas.drawLine(mOutRadius - mOutStrokeWidth / 2, 0, mOutRadius - mOutStrokeWidth / 2 - mRullingStrokeWidth, 0, mRulingPaint);
                            canvas.restore();
                        } else if (i == 1) {
                            canvas.save();
                            canvas.rotate(20);
                            canvas.drawLine(mOutRadius - mOutStrokeWidth / 2, 0, mOutRadius - mOutStrokeWidth / 2 - mRullingStrokeWidth, 0, mRulingPaint);
                            canvas.restore();
                        } else if (i == 2) {
                            canvas.save();
                            canvas.rotate(160);
                            canvas.drawLine(mOutRadius - mOutStrokeWidth / 2, 0, mOutRadius - mOutStrokeWidth / 2 - mRullingStrokeWidth, 0, mRulingPaint);
                            canvas.restore();
                        } else if (i == 3) {
                            canvas.save();
                            canvas.rotate(180);
                            canvas.drawLine(mOutRadius - mOutStrokeWidth / 2, 0, mOutRadius - mOutStrokeWidth / 2 - mRullingStrokeWidth, 0, mRulingPaint);
                            canvas.restore();
                        } else if (i == 4) {
                            canvas.save();
                            canvas.rotate(210);
                            canvas.drawLine(mOutRadius - mOutStrokeWidth / 2, 0, mOutRadius - mOutStrokeWidth / 2 - mRullingStrokeWidth, 0, mRulingPaint);
                            canvas.restore();
                        } else if (i == 5) {
                            canvas.save();
                            canvas.rotate(240);
                            canvas.drawLine(mOutRadius - mOutStrokeWidth / 2, 0, mOutRadius - mOutStrokeWidth / 2 - mRullingStrokeWidth, 0, mRulingPaint);
                            canvas.restore();
                        } else if (i == 6) {
                            canvas.save();
                            canvas.rotate(270);
                            canvas.drawLine(mOutRadius - mOutStrokeWidth / 2, 0, mOutRadius - mOutStrokeWidth / 2 - mRullingStrokeWidth, 0, mRulingPaint);
                            canvas.restore();
                        } else if (i == 7) {
                            canvas.save();
                            canvas.rotate(300);
                            canvas.drawLine(mOutRadius - mOutStrokeWidth / 2, 0, mOutRadius - mOutStrokeWidth / 2 - mRullingStrokeWidth, 0, mRulingPaint);
                            canvas.restore();
                        } else {
                            canvas.save();
                            canvas.rotate(330);
                            canvas.drawLine(mOutRadius - mOutStrokeWidth / 2, 0, mOutRadius - mOutStrokeWidth / 2 - mRullingStrokeWidth, 0, mRulingPaint);
                            canvas.restore();
                        }
                    }

                // Drawn in the order labels, outer hub disc, pointer, inner hub disc, so the inner
                // disc covers the pointer's root.
                drawText(canvas);
                canvas.drawCircle(0, 0, mCenterOutRadius, mCenterOutPaint);
                drawPointer(canvas); //指针
                canvas.drawCircle(0, 0, mCenterInRadius, mCenterInPaint);

                canvas.restore();
                canvas.save();
                canvas.rotate(0);
                canvas.translate(0, 0);
                // After the restore the origin is the view's top-left corner again. The baseline y
                // is mOutRadius * 176 / 300, for example 176 for a radius of 300.
                canvas.drawText(mQingXuZhiShu, 0 - mBigTxtPaint.measureText(mQingXuZhiShu) / 2 - 5, mOutRadius - 124 * mOutRadius / 300f, mBigTxtPaint);
                // Baseline at mOutRadius * 222 / 300, which is 222 for a radius of 300, below the
                // larger text.
                canvas.drawText("情绪分析", 0 - mSmallTxtPaint.measureText("情绪分析") / 2, mOutRadius - 78 * mOutRadius / 300f, mSmallTxtPaint);
                canvas.restore();
                }
                // Runs inside the try, so any exception it throws is caught and printed like a
                // drawing error.
                SupportMultiScreensHelper.scale(this);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Posting in finally releases the locked canvas even when drawing throws.
                this.unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * Places labels on a circle of radius mOutRadius - mOutStrokeWidth - 10, inside the arc. The
     * loop visits every whole degree from 0 to 360 but draws at only eleven angles, each nudged by
     * fixed pixel offsets. Screen y points down, so 270 is the top, and 45 and 135 fall in the gap
     * under the arc.
     */
    private void drawText(Canvas canvas) {
        float radius = mOutRadius - mOutStrokeWidth - 10;
        for (int jiaodu = 0; jiaodu <= 360; jiaodu++) {
            canvas.save();
            double hu = Math.toRadians(jiaodu);

            // At 270 degrees cos is 0 and sin is -1, which gives (0, -radius), straight above the
            // centre.
            float textX = (float) (radius * Math.cos(hu));
            float textY = (float) (radius * Math.sin(hu));
            // Recolours the shared paint; gotoDraw sets the tick colour back before the next
            // frame's ticks.
            mRulingPaint.setColor(Color.parseColor("#b8b8b8"));
            mRulingPaint.setFakeBoldText(true);
            if (jiaodu == 0) {
                canvas.drawText("0.71", textX - mRulingPaint.measureText("0.71") / 2 - 20, textY + 10, mRulingPaint);
            } else if (jiaodu == 30) {
                canvas.drawText("0.95", textX - mRulingPaint.measureText("0.95") / 2 - 10, textY - 25, mRulingPaint);
            } else if (jiaodu == 45) {
                canvas.drawText("2.00", textX - mRulingPaint.measureText("2.00") / 2 + 10, textY, mRulingPaint);
            } else if (jiaodu == 135) {
                canvas.drawText("-2.00", textX - mRulingPaint.measureText("-2.00") / 2 - 10, textY, mRulingPaint);
            } else if (jiaodu == 150) {
                canvas.drawText("-0.95", textX - mRulingPaint.measureText("-0.95") / 2 + 10, textY - 25, mRulingPaint);
            } else if (jiaodu == 180) {
                canvas.drawText("-0.71", textX - mRulingPaint.measureText("-0.71") / 2 + 30, textY + 10, mRulingPaint);
            } else if (jiaodu == 210) {
                canvas.drawText("-0.37", textX - mRulingPaint.measureText("-0.37") / 2 + 30, textY + 15, mRulingPaint);
            } else if (jiaodu == 240) {
                canvas.drawText("-0.18", textX - mRulingPaint.measureText("-0.18") / 2 - 3, textY + 23, mRulingPaint);
            } else if (jiaodu == 270) {
                canvas.drawText("0.00", textX - mRulingPaint.measureText("0.00") / 2, textY + 15, mRulingPaint);
            } else if (jiaodu == 300) {
                canvas.drawText("0.18", textX - mRulingPaint.measureText("0.18") / 2 - 12, textY + 23, mRulingPaint);
            } else if (jiaodu == 330) {
                canvas.drawText("0.37", textX - mRulingPaint.measureText("0.37") / 2 - 30, textY + 15, mRulingPaint);
            }
        }
    }

    /**
     * Rotates the canvas to each angle and lays the text along the x axis, so the text turns with
     * the angle. Each iteration restores what it saved.
     */
    private void drawText2(Canvas canvas) {

        for (int jiaodu = 0; jiaodu <= 360; jiaodu++) {
            canvas.save();
            canvas.rotate(jiaodu);
            if (jiaodu == 0) {
                float txt1 = mRulingPaint.measureText("0.71");
                // The text ends half a tick length plus 20 px inside the arc band's inner edge,
                // because its measured width is subtracted from the start x. Baseline 6 sits just
                // below the rotated axis.
                canvas.drawText("0.71", mOutRadius - mOutStrokeWidth / 2 - mRullingStrokeWidth / 2 - txt1 - 20, 6, mRulingPaint);
            } else if (jiaodu == 30) {
                float txt1 = mRulingPaint.measureText("0.95");
                canvas.drawText("0.95", mOutRadius - mOutStrokeWidth / 2 - mRullingStrokeWidth / 2 - txt1 - 15, 6, mRulingPaint);
            } else if (jiaodu == 45) {
                float txt1 = mRulingPaint.measureText("2.00");
                canvas.drawText("2.00", mOutRadius - mOutStrokeWidth / 2 - mRullingStrokeWidth / 2 - txt1 - 25, 6, mRulingPaint);
            } else if (jiaodu == 135) {
                float txt1 = mRulingPaint.measureText("-2.00");
                canvas.drawText("-2.00", mOutRadius - mOutStrokeWidth / 2 - mRullingStrokeWidth / 2 - txt1 - 25, 6, mRulingPaint);
            } else if (jiaodu == 150) {
                float txt1 = mRulingPaint.measureText("-0.95");
                canvas.drawText("-0.95", mOutRadius - mOutStrokeWidth / 2 - mRullingStrokeWidth / 2 - txt1 - 20, 6, mRulingPaint);
            } else if (jiaodu == 180) {
                float txt1 = mRulingPaint.measureText("-0.71");
                canvas.drawText("-0.71", mOutRadius - mOutStrokeWidth / 2 - mRullingStrokeWidth / 2 - txt1 - 20, 6, mRulingPaint);
            } else if (jiaodu == 210) {
                float txt1 = mRulingPaint.measureText("-0.37");
                canvas.drawText("-0.37", mOutRadius - mOutStrokeWidth / 2 - mRullingStrokeWidth / 2 - txt1 - 20, 6, mRulingPaint);
            } else if (jiaodu == 240) {
                float txt1 = mRulingPaint.measureText("-0.18");
                canvas.drawText("-0.18", mOutRadius - mOutStrokeWidth / 2 - mRullingStrokeWidth / 2 - txt1 - 20, 6, mRulingPaint);
            } else if (jiaodu == 270) {
                float txt1 = mRulingPaint.measureText("0.00");
                canvas.drawText("0.00", mOutRadius - mOutStrokeWidth / 2 - mRullingStrokeWidth / 2 - txt1 - 20, 6, mRulingPaint);
            } else if (jiaodu == 300) {
                float txt1 = mRulingPaint.measureText("0.18");
                canvas.drawText("0.18", mOutRadius - mOutStrokeWidth / 2 - mRullingStrokeWidth / 2 - txt1 - 20, 6, mRulingPaint);
            } else if (jiaodu == 330) {
                float txt1 = mRulingPaint.measureText("0.37");
                canvas.drawText("0.37", mOutRadius - mOutStrokeWidth / 2 - mRullingStrokeWidth / 2 - txt1 - 20, 6, mRulingPaint);
            }

            canvas.restore();
        }
    }

    /**
     * Builds the pointer along the positive x axis and lets the canvas rotation aim it. The
     * outline runs from the tip at mEndX back to a shoulder mPonterHeight behind it, then along a
     * bar mPonterHeight wide to mStartX, through the arc, and back along the other side. Filling
     * closes the path from its last point to the tip.
     */
    private void drawPointer(Canvas canvas) {
        Path pointerpath = new Path();
        // With radius 300 and stroke 42 the tip is at x 195.
        int mEndX = (int) (mOutRadius - 2.5 * mOutStrokeWidth);
        // With inner hub radius 24 and pointer width 20 this is -22, just behind the centre.
        int mStartX = -mCenterInRadius / 2 - mPonterHeight / 2;    //指针起始位置
        pointerpath.moveTo(mEndX, 0);
        pointerpath.lineTo(mEndX - mPonterHeight, -mPonterHeight / 2);
        pointerpath.lineTo(mStartX, -mPonterHeight / 2);

        RectF pontorgeRectF = new RectF(mStartX - mPonterHeight + 20, mPonterHeight / 2, mStartX - mPonterHeight, -mPonterHeight / 2);
        pointerpath.arcTo(pontorgeRectF, 90, 270);  //圆角矩形
        pointerpath.lineTo(mStartX, mPonterHeight / 2);
        pointerpath.lineTo(mEndX - mPonterHeight, mPonterHeight / 2);

        // The rotation stays in effect until gotoDraw's restore. An mPercentage of 135 aims the
        // pointer at the -2.00 label, and each added degree turns it clockwise.
        canvas.rotate(mPercentage);
        canvas.drawPath(pointerpath, mPointerPaint);
        // A round-capped stroke as wide as the pointer, from mStartX - mPonterHeight to
        // mCenterInRadius (for example x -42 to 24), gives the tail a rounded end.
        canvas.drawLine(mStartX - mPonterHeight, 0, mCenterInRadius, 0, mPointerCapPaint);
    }

    /**
     * The target is an offset from 135 degrees, because setFilledPercent adds 135 on every
     * animation step.
     */
    public void setPercentage(String string, int percentage) {
        mQingXuZhiShu = string;
        mPercentage = percentage;
        startItemsAnimation();
    }

    /**
     * ObjectAnimator finds this setter through the property name filledPercent, so it must keep
     * this name and its int parameter. A value of 0 gives 135 degrees, and 270 gives 405, which is
     * the 2.00 label at 45 degrees.
     */
    public void setFilledPercent(int filledPercent) {
        mPercentage = filledPercent + 135;
        gotoDraw();
    }

    /**
     * Returns the stored angle, which includes the 135 added by the setter rather than the value
     * passed in.
     */
    public int getFilledPercent() {
        return mPercentage;
    }

    public void startItemsAnimation(){
        // The end value is read from mPercentage once, here, before the steps overwrite it. A
        // target of 100 ends with mPercentage at 235.
        final ObjectAnimator trackIncrementAnimator = ObjectAnimator.ofInt(this, "filledPercent", 0, mPercentage);
        trackIncrementAnimator.setDuration(ANIMATION_DURATION);
        trackIncrementAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Redraws on every step, in addition to the redraw setFilledPercent performs.
        trackIncrementAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                GradientDialView.this.gotoDraw();
            }
        });
        trackIncrementAnimator.start();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        gotoDraw();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        gotoDraw();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
}
