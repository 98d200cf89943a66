/*
 * Draws an intraday price chart in a custom View: an upper panel holds the price line, the average
 * line and a gradient fill, all scaled evenly above and below the previous close. A lower panel
 * shows volume bars, power bars with a line, or capital-flow bars with two lines, chosen by
 * showWhat. onSizeChanged splits the height between the panels by two weights, and setmTimesList,
 * setPowerData and setZjqs store data and request a redraw. onDraw must run drawNowAndAvg before
 * drawUpTitles and drawDetails, because it fills the shared max, min and previous-close fields
 * they read. Taps and long presses go through onTouchEvent to a GestureDetector and show a
 * crosshair that reports the touched entry to an ItemMoveListener; a five-second animator hides it
 * after release.
 */
package com.jalrovel.times.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.util.DensityUtil;
import com.jalrovel.hq.R;
import com.jalrovel.lintener.ItemMoveListener;
import com.jalrovel.lintener.OnViewClickListener;
import com.jalrovel.model.Power;
import com.jalrovel.model.PowerModel;
import com.jalrovel.model.local.FenShiData;
import com.jalrovel.model.local.FenShiEntity;
import com.jalrovel.model.sz.Clists;
import com.jalrovel.model.sz.ZiJinQuShiData;
import com.jalrovel.util.DisplayUtils;
import com.jalrovel.util.UIHelper;

import java.util.List;

/**
 * 分时
 */
public class FenShiView extends View implements GestureDetector.OnGestureListener {

    /**
     * Values for showWhat, set through setShowBottonIndicator. onDraw uses them to pick the
     * lower-panel indicator, and drawDetails uses them to pick the readout drawn in the gap
     * between the panels.
     */
    public static final int SHOWVOL = 0;//成交量
    public static final int SHOWGJLD = 1;//攻击力度
    public static final int SHOWZJQS = 2;//资金趋势

    private int showWhat = SHOWVOL;

    OnViewClickListener clickListener;

    /**
     * Weights split the height left after paddings and the gap. With the defaults 4 and 2, the
     * upper panel gets two thirds. A second weight of 0 drops the gap from the sum, leaves the
     * rect2 bounds at 0 and keeps isShowBottom false.
     */
    private float RECT_1_WEIGHT;//控制区域1所占权重
    private float RECT_2_WEIGHT;//控制区域2所占权重

    private Paint mBorderPaint;//画笔1
    private Paint mAvgPaint;//画笔2
    private Paint mNowPaint;//画笔3
    private Paint mVolPaint;//画笔4
    private Paint mGradientPaint;//渐变画笔
    private Paint mPointPaint;//点画笔
    private Paint mTextPaint1;//点击量价的字体画笔

    /**
     * Each count is the number of inner grid lines; drawBorders divides the panel into count + 1
     * cells. A count of 1 gives one dashed line at mid-height, and 3 gives three vertical lines
     * that split the width into quarters.
     */
    private float RECT1_LONGITUDE_NUM = 1;//控制区域1纵向划分格子数
    private float RECT2_LONGITUDE_NUM = 1;//控制区域2纵向划分格子数
    private float RECT1_LATITUDE_NUM = 3;//控制区域1横向划分格子数
    private float RECT2_LATITUDE_NUM = 3;//控制区域2横向划分格子数

    /**
     * Set only in onLayout, and only ever to true; it gates the lower-panel grid in drawBorders.
     */
    private boolean isShowBottom;//控制是否显示下面的区域

    private int borderWidth;//k线边框宽度
    private int textColor;//字体颜色
    private int mAvgColor;//平均线颜色
    private int mNowColor;//分时线颜色
    /**
     * mGradientColor is the top colour of the fill under the price line, fading to transparent at
     * the panel bottom. Colours 1 and 2 are the ends of the price-line shader, and 3 and 4 are the
     * ends of the average-line shader.
     */
    private int mGradientColor;//渐变颜色
    private int mGradientColor1;//渐变颜色
    private int mGradientColor2;//渐变颜色
    private int mGradientColor3;
    private int mGradientColor4;
    private int mGradientColor5;

    private int mGradientColor6;

    //上 左 右 下 边距, 两个区域之间的间距
    private float RECT_T_PADDING = DisplayUtils.dipToPixel(0);
    private float RECT_L_PADDING = DisplayUtils.dipToPixel(0);
    private float RECT_R_PADDING = DisplayUtils.dipToPixel(0);
    private float RECT_B_PADDING = DisplayUtils.dipToPixel(0);
    /**
     * Vertical gap between the two panels. Time labels and the crosshair readouts are centred in
     * it at (rect1_B + rect2_T) / 2.
     */
    private float RECT_MIDDLE = DisplayUtils.dipToPixel(23);

    //两个矩形区域  left right  top bottom
    private float rect1_L;
    /**
     * Panel bounds are computed in onSizeChanged and read by every draw method. A data slot i sits
     * at x = left + i * dataSpacing.
     */
    private float rect1_R;
    private float rect1_T;
    private float rect1_B;
    private float rect2_L;
    private float rect2_R;
    private float rect2_T;
    private float rect2_B;

    /**
     * View width minus only the left padding, so the data slots spread over that width even when a
     * right padding narrows rect1_R.
     */
    private float rect1_width;

    private int viewWidth;
    private int viewRight;
    private int viewHeight;

    /**
     * Number of horizontal slots in a full session. It defaults to 240 and is replaced by the
     * total from each data set. It also caps every drawing loop, so extra entries are ignored.
     */
    private int mTotaLNum = 240;

    /**
     * Pixels per slot. For example, 480 px across 240 slots gives 2 px, so entry 10 is drawn 20 px
     * right of the left edge.
     */
    private float dataSpacing;

    /**
     * Minute entries for the upper panel and the volume bars. It is null until setmTimesList gets
     * a non-empty list, and null again after clearData.
     */
    private List<FenShiEntity> kListList;

    private boolean isShowVol = true;

    /**
     * mAnimator only requests redraws while it runs, and onSingleTapUp ignores the crosshair
     * toggle during that time. mPointAnimator drives the radius of the pulsing dot on the latest
     * price.
     */
    private ValueAnimator mAnimator, mPointAnimator;

    /**
     * 长按详情自动隐藏的计时动画
     */
    public ValueAnimator mUpAnimator;

    /**
     * 需要展示的分时数量
     */
    private int mSize;
    /**
     * Count of entries last received. onDraw copies it into mSize on every frame, so every
     * received entry is drawn.
     */
    private int mSize1;

    /**
     * Supplies the previous close and the total slot count for the data held in kListList.
     */
    private FenShiData fenShiData;

    /**
     * Overwritten from mPointAnimator on every frame. It swings from 1 px up to 3 dp and back
     * again.
     */
    float radius = DisplayUtils.dipToPixel(3);

    /**
     * Only the first accepted data set starts the pulse animator; later sets just update mSize.
     */
    boolean isFirst = true;
    /**
     * 详情相关
     */
    private Paint paint;//画笔5
    /**
     * powerLdPaint fills the bars in both the power mode and the capital-flow mode. powerRqPaint
     * strokes the power line.
     */
    private Paint powerLdPaint, powerRqPaint;//攻击力度
    /**
     * Last touch position. A value of 0 on either axis keeps the crosshair and its readouts from
     * being drawn, and keeps the time labels showing.
     */
    private float touchX, touchY;//触摸坐标
    private GestureDetectorCompat mDetector;
    /**
     * True while the crosshair is shown. Taps toggle it, a long press sets it, and the hide
     * timer's natural end or clearData clears it.
     */
    protected boolean isLongPress;//是否是长按
    /**
     * Gets onItemMove(0, entry, previous close) on each crosshair frame and onItemMove(1, null) on
     * finger up. It gets cancle() when a tap or the timer hides the crosshair.
     */
    private ItemMoveListener moveListener;
    private PowerModel powerModel;

    private ZiJinQuShiData ziJinQuShiData;
    private Paint zjqsHugePaint, zjqsBigPaint;
    /**
     * Shared vertical scale of the capital-flow panel, rebuilt on every drawZJQS call.
     */
    private double zjqsMax;

    private Context mContext;

    public FenShiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FenShiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public FenShiView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public void setRECT_B_PADDING(float RECT_R_PADDING) {
        this.RECT_R_PADDING = RECT_R_PADDING;
    }

    /**
     * Any value other than the three constants leaves the lower panel empty and draws no readout
     * in the gap.
     */
    public void setShowBottonIndicator(int showWhat) {
        this.showWhat = showWhat;
        invalidate();
    }

    /**
     * Reads the style attributes with fallback defaults, then builds the three animators and the
     * paints that do not depend on size. Each TypedArray is recycled before the next one is
     * obtained.
     */
    private void init(Context context, AttributeSet attrs) {
        mDetector = new GestureDetectorCompat(getContext(), this);
        mContext = context;
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.fenshiview);
        RECT_1_WEIGHT = typedArray.getFloat(R.styleable.fenshiview_first_weight, 4);
        RECT_2_WEIGHT = typedArray.getFloat(R.styleable.fenshiview_second_weight, 2);
        borderWidth = typedArray.getInt(R.styleable.fenshiview_border_line_width, 1);
        textColor = typedArray.getInt(R.styleable.fenshiview_text_color_fenshi, mContext.getResources().getColor(R.color.Kline_text));
        mAvgColor = typedArray.getColor(R.styleable.fenshiview_avg_color, mContext.getResources().getColor(R.color.fenshi_junxian_color));
        mNowColor = typedArray.getColor(R.styleable.fenshiview_now_color, mContext.getResources().getColor(R.color.fenshi_xianjia_color));
        mGradientColor = typedArray.getColor(R.styleable.fenshiview_gradient_color, mContext.getResources().getColor(R.color.gradient_color));
        typedArray.recycle();
        TypedArray klineArray = mContext.obtainStyledAttributes(attrs, R.styleable.KlineView);
        // The right padding comes from the KlineView attribute set, and the value already in the
        // field is the default.
        RECT_R_PADDING = klineArray.getFloat(R.styleable.KlineView_padding_right, RECT_R_PADDING);
        klineArray.recycle();

        mAnimator = ValueAnimator.ofInt(0, 100);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setDuration(500);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                invalidate();
            }
        });

        // Three keyframes make the radius go 1 → 3 dp → 1 in each 3-second cycle. Every frame
        // invalidates, so the dot animates without new data.
        mPointAnimator = ValueAnimator.ofFloat(1, DisplayUtils.dipToPixel(3), 1);
        mPointAnimator.setInterpolator(new LinearInterpolator());
        mPointAnimator.setDuration(3000);
        // The dot keeps pulsing until it is ended in drawNowAndAvg or cancelled on detach.
        mPointAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mPointAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                invalidate();
            }
        });

        mGradientColor1 = mContext.getResources().getColor(R.color.color_4077E6_fenshi_now);
        mGradientColor2 = mContext.getResources().getColor(R.color.color_4077E6_fenshi_now);
        mGradientColor3 = mContext.getResources().getColor(R.color.color_FF9320_fenshi_avg);
        mGradientColor4 = mContext.getResources().getColor(R.color.color_FF9320_fenshi_avg);
        mGradientColor5 = mContext.getResources().getColor(R.color.color_334077E6_fenshi_gradient_top);
        mGradientColor6 = mContext.getResources().getColor(R.color.color_004077E6_fenshi_gradient_bottom);

        powerLdPaint = new Paint();
        powerRqPaint = new Paint();
        powerRqPaint.setColor(Color.parseColor("#FF9320"));
        powerRqPaint.setStyle(Paint.Style.STROKE);
        powerRqPaint.setStrokeWidth(DisplayUtils.DENSITY);
        paint = new Paint();

        zjqsHugePaint = new Paint();
        zjqsBigPaint = new Paint();

        zjqsHugePaint.setColor(mContext.getResources().getColor(R.color.color_F562C4_fenshi_pink));
        zjqsBigPaint.setColor(mContext.getResources().getColor(R.color.color_FF9320_fenshi_avg));
        zjqsHugePaint.setStyle(Paint.Style.STROKE);
        zjqsHugePaint.setStrokeWidth(DisplayUtils.DENSITY);
        zjqsBigPaint.setStyle(Paint.Style.STROKE);
        zjqsBigPaint.setStrokeWidth(DisplayUtils.DENSITY);

        // Five-second timer that hides the crosshair. Only its natural end hides it, because
        // cancel() on a ValueAnimator calls onAnimationCancel first and then onAnimationEnd.
        mUpAnimator = ValueAnimator.ofInt(0, 100);
        mUpAnimator.setDuration(5000);
        mUpAnimator.setInterpolator(new LinearInterpolator());

        mUpAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // isCancle is set by onAnimationCancel just before this end callback, so a
                // cancelled timer leaves the crosshair visible. Every deliberate start resets
                // isCancle first.
                if (!isCancle) {
                    isLongPress = false;
                    if (null != moveListener) {
                        moveListener.cancle();
                    }
                    invalidate();
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isCancle = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs on every layout pass but never turns the lower panel back off.
        if (RECT_2_WEIGHT != 0) {
            isShowBottom = true;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // viewRight and viewWidth both take the full width; the paddings are subtracted below.
        viewRight = getWidth();
        viewWidth = getWidth();
        viewHeight = getHeight();

        rect1_L = RECT_L_PADDING;
        rect1_R = (viewRight - RECT_R_PADDING);
        rect1_T = RECT_T_PADDING;

        int count = 0;
        if (RECT_2_WEIGHT != 0) {
            count = 1;
        }

        // Upper-panel share of the height left after paddings and the gap. Example with height 300
        // px, zero paddings, a 23 px gap and weights 4 and 2: (300 − 23) × 4 / 6 ≈ 184.7, so rect2
        // spans about 207.7 to 300.
        rect1_B = RECT_T_PADDING + ((viewHeight - RECT_T_PADDING - RECT_B_PADDING - RECT_MIDDLE * count) * RECT_1_WEIGHT) / (RECT_1_WEIGHT + RECT_2_WEIGHT);

        if (RECT_2_WEIGHT != 0) {
            rect2_L = RECT_L_PADDING;
            rect2_R = (viewRight - RECT_R_PADDING);
            rect2_T = rect1_B + RECT_MIDDLE;
            rect2_B = rect2_T + ((viewHeight - RECT_T_PADDING - RECT_B_PADDING - RECT_MIDDLE * count) * RECT_2_WEIGHT) / (RECT_1_WEIGHT + RECT_2_WEIGHT);
        }
        // dataSpacing and every x position depend on this value. setmTimesList divides it again
        // when the slot count changes.
        rect1_width = viewWidth - RECT_L_PADDING;

        // Horizontal pixels per data slot. Example: 480 px / 240 slots = 2 px. setmTimesList
        // recomputes it when new data sets mTotaLNum.
        dataSpacing = rect1_width / mTotaLNum;

        // The paints for the lines, borders and crosshair text are created only here, so drawing
        // needs a size change to have happened first. A resize also resets any shader left from
        // the previous frame.
        mAvgPaint = new Paint();
        mAvgPaint.setAntiAlias(true);

        mNowPaint = new Paint();
        mNowPaint.setAntiAlias(true);

        mVolPaint = new Paint();
        mVolPaint.setAntiAlias(true);

        mBorderPaint = new Paint();
        mBorderPaint.setAntiAlias(true);

        mGradientPaint = new Paint();
        mGradientPaint.setAntiAlias(true);

        mPointPaint = new Paint();
        mPointPaint.setAntiAlias(true);

        mTextPaint1 = new Paint();
        mTextPaint1.setTextSize(DisplayUtils.sp2px(10));
        mTextPaint1.setStyle(Paint.Style.STROKE);
        mTextPaint1.setColor(mContext.getResources().getColor(R.color.white));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //适应动画效果
        int animateSize = (int) mAnimator.getAnimatedValue();
        // mSize is the loop limit for the price, average and volume drawing, so each frame draws
        // every received entry.
        mSize = mSize1;

        //点的半径变化监听
        radius = (float) mPointAnimator.getAnimatedValue();

        // The order matters: drawNowAndAvg sets max, min and medi, and drawVolumeLines sets
        // volumeMax. drawUpTitles and drawDetails read these values later in the same frame, and
        // the crosshair is drawn last so it sits on top.
        drawBorders(canvas);
        drawNowAndAvg(canvas);
        if (showWhat == SHOWVOL) {
            drawVolumeLines(canvas, kListList, mVolPaint);
        } else if (showWhat == SHOWGJLD) {
            if (powerModel != null && powerModel.getData() != null && powerModel.getData().getGlist() != null && !powerModel.getData().getGlist().isEmpty()) {
                drawPower(canvas, powerModel.getData().getGlist());
            }
        } else if (showWhat == SHOWZJQS) {
            if (ziJinQuShiData != null && ziJinQuShiData.getClist() != null && !ziJinQuShiData.getClist().isEmpty()) {
                drawZJQS(canvas, ziJinQuShiData.getClist());
            }
        }
        drawUpTitles(canvas);
        drawDetails(canvas, mBorderPaint);
    }

    /**
     * Draws net flow as bars and the big and huge flows as lines, all centred on a zero axis in
     * the middle of the lower panel. All values are divided by 10000, and the three series share
     * one scale, so their heights can be compared.
     */
    private void drawZJQS(Canvas canvas, List<Clists> clist) {
        // The largest absolute value over all three series sets the shared scale. Each helper
        // returns at least 0 here, because onDraw only calls this method with a non-empty list.
        zjqsMax = Float.MIN_VALUE;
        double zjqsHugeMax = getZjqsHugeMaxLd(clist);
        double zjqsBigMax = getZjqsBigMaxLd(clist);
        double zjqsNetMax = getZjqsNetMaxLd(clist);

        if (zjqsHugeMax > zjqsMax) {
            zjqsMax = zjqsHugeMax;
        }
        if (zjqsBigMax > zjqsMax) {
            zjqsMax = zjqsBigMax;
        }
        if (zjqsNetMax > zjqsMax) {
            zjqsMax = zjqsNetMax;
        }
        if (zjqsMax == 0) {
            zjqsMax = 1;
        }
        // Pixels per unit for half the panel height, so the largest value reaches the top or
        // bottom edge. Example: a 100 px panel and a maximum of 50 gives 1 px per unit, and a net
        // flow of 200000 becomes 20 units, a 20 px bar above the axis.
        double lowerRateRq = ((rect2_B - rect2_T) / 2) / zjqsMax;

        powerLdPaint.setStrokeWidth(DisplayUtils.DENSITY);
        powerLdPaint.setStyle(Paint.Style.FILL);

        for (int i = 0; i < clist.size(); i++) {
            Clists power = clist.get(i);
            float x1 = rect2_L + dataSpacing * i;
            // A positive value draws upward in one colour; zero or negative draws downward in the
            // other. A zero value gives a bar of zero length.
            if ((power.getNetFlowin() / 10000.0) > 0) {
                powerLdPaint.setColor(mContext.getResources().getColor(R.color.color_FA3741_common_red));
                canvas.drawLine(x1, rect2_B - (rect2_B - rect2_T) / 2, x1, ((float) (rect2_B - (rect2_B - rect2_T) / 2 - (power.getNetFlowin() / 10000.0) * lowerRateRq)), powerLdPaint);
            } else {
                powerLdPaint.setColor(mContext.getResources().getColor(R.color.color_07B351_common_green));
                canvas.drawLine(x1, rect2_B - (rect2_B - rect2_T) / 2, x1, ((float) (rect2_B - (rect2_B - rect2_T) / 2 + Math.abs((power.getNetFlowin() / 10000.0) * lowerRateRq))), powerLdPaint);
            }
        }

        float x, y;

        // The big-flow line starts with moveTo at entry 0, and each later entry adds a segment to
        // it.
        Path path = new Path();
        for (int i = 0; i < clist.size(); i++) {
            Clists power = clist.get(i);
            x = rect2_L + dataSpacing * i;
            if ((power.getBigFlowin() / 10000.0) > 0) {
                y = ((float) (rect2_B - (rect2_B - rect2_T) / 2 - (power.getBigFlowin() / 10000.0) * lowerRateRq));
            } else {
                y = ((float) (rect2_B - (rect2_B - rect2_T) / 2 + Math.abs((power.getBigFlowin() / 10000.0) * lowerRateRq)));
            }
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, zjqsHugePaint);

        // Built the same way from the huge-flow values and stroked with the second flow paint.
        Path path1 = new Path();
        for (int i = 0; i < clist.size(); i++) {
            Clists power = clist.get(i);
            x = rect2_L + dataSpacing * i;
            if ((power.getHugeFlowin() / 10000.0) > 0) {
                y = ((float) (rect2_B - (rect2_B - rect2_T) / 2 - (power.getHugeFlowin() / 10000.0) * lowerRateRq));
            } else {
                y = ((float) (rect2_B - (rect2_B - rect2_T) / 2 + Math.abs((power.getHugeFlowin() / 10000.0) * lowerRateRq)));
            }
            if (i == 0) {
                path1.moveTo(x, y);
            } else {
                path1.lineTo(x, y);
            }
        }
        canvas.drawPath(path1, zjqsBigPaint);

    }

    /**
     * Two passes: the first finds the price range, the second maps prices to y and builds the
     * paths. Zero prices are left out of both the range and the lines, and NaN prices are drawn at
     * the previous-close level.
     */
    private void drawNowAndAvg(Canvas canvas) {
        float x = 0;
        float endYelloY;
        float endWhiteY;
        double uperRate;
        Path avgPath;
        Path nowPath;
        avgPath = new Path();
        nowPath = new Path();
        if (null != kListList) {
            // These fields are reset on every frame and read afterwards by drawUpTitles and
            // drawDetails, so those methods always use this frame's range.
            max = Float.MIN_VALUE;
            min = Float.MAX_VALUE;

            for (int i = 0; i < mSize && i < mTotaLNum; i++) {
                FenShiEntity kList = kListList.get(i);
                float nowPrice = kList.getNowPrice();
                float avgPrice = kList.getAveragePrice();
                if (Double.isNaN(avgPrice)) {
                    // medi is assigned only after this loop, so a NaN here takes the previous
                    // close from the last frame, or 0 before any frame or after clearData.
                    avgPrice = medi;
                }
                if (Double.isNaN(nowPrice)) {
                    nowPrice = medi;
                }

                // Skipping zeros keeps missing prices from pulling min down to 0.
                if (nowPrice != 0) {
                    max = nowPrice > max ? nowPrice : max;
                    min = nowPrice < min ? nowPrice : min;
                }
                if (avgPrice != 0) {
                    max = avgPrice > max ? avgPrice : max;
                    min = avgPrice < min ? avgPrice : min;
                }
            }

            // Previous close, the centre of the vertical scale. It is also the base for every
            // percentage label.
            medi = fenShiData.getPreClose();
            // Widens a flat range so that max − min is not zero. Example: all prices equal the
            // close at 10.00, giving max 10.0006 and min 9.9994.
            if ((max == 0 && min == 0) || (max == min && max == medi)) {
                max = max * (1 + 0.00006f);
                min = min * (1 - 0.00006f);
            }
            // Makes the range symmetric around the close so that the close sits at mid-height, on
            // the dashed grid line. Example: close 10, max 10.5, min 9.8; the upper gap of 0.5
            // wins, so min becomes 9.5.
            if (max - medi >= medi - min) {
                min = medi - (max - medi);
            }
            if (medi - min >= max - medi) {
                max = medi + (medi - min);
            }
            mAvgPaint.setStrokeWidth(DisplayUtils.DENSITY);
            mNowPaint.setStrokeWidth(DisplayUtils.DENSITY);
            mAvgPaint.setStrokeJoin(Paint.Join.ROUND);
            mNowPaint.setStrokeJoin(Paint.Join.ROUND);
            mNowPaint.setStyle(Paint.Style.STROKE);

            // Pixels per price unit. Example: a 200 px panel and range 9.5–10.5 give 200 px per
            // unit, so price 10.2 is drawn 0.7 × 200 = 140 px above rect1_B.
            uperRate = (rect1_B - rect1_T) / (max - min);

            for (int i = 0; i < mSize && i < mTotaLNum; i++) {
                FenShiEntity fenshiData = kListList.get(i);
                float nowPrice = fenshiData.getNowPrice();
                if (Double.isNaN(nowPrice)) {
                    nowPrice = medi;
                }
                endWhiteY = (float) (rect1_B - (nowPrice - min) * uperRate);
                x = rect1_L + dataSpacing * i;

                // No dot is drawn, and the pulse is stopped, when every slot is filled, when only
                // one entry exists, or at exactly 121 entries. Otherwise the dot is drawn on the
                // last entry.
                if (mSize == mTotaLNum || mSize - 1 == 0 || mSize == 121) {
                    if (mPointAnimator.isRunning()) {
                        mPointAnimator.end();
                    }
                } else if (i == mSize - 1) {
                    if (!Double.isNaN(fenshiData.getNowPrice()) && !Double.isNaN(fenshiData.getNowPrice())) {
                        if (!mPointAnimator.isStarted()) {
                            mPointAnimator.start();
                        }
                        mPointPaint.setStyle(Paint.Style.FILL);
                        mPointPaint.setColor(mNowColor);
                        canvas.drawCircle(x, endWhiteY, radius, mPointPaint);
                    }
                }

                // Zero prices add no point, so the line jumps straight from the last non-zero
                // point to the next one.
                if (i != 0) {
                    if (nowPrice != 0) {
                        nowPath.lineTo(x, endWhiteY);
                    }
                } else {
                    if (nowPrice != 0) {
                        mNowPaint.setColor(mNowColor);
                        nowPath.moveTo(x, endWhiteY);
                    }
                }
            }

            // The horizontal gradient ends at the x of the last drawn point, so its colours
            // stretch over the drawn part only.
            Shader mShader = new LinearGradient(0, 0, x, 0, mGradientColor1, mGradientColor2, Shader.TileMode.CLAMP); // 一个材质,打造出一个线性梯度沿著一条线。
            mNowPaint.setShader(mShader);

            // The fill fades from the previous-close level down to transparent at the panel
            // bottom.
            LinearGradient gradient = new LinearGradient(0, (float) (rect1_B - (medi - min) * uperRate), 0, rect1_B, mGradientColor, Color.argb(0, 0, 0, 0), Shader.TileMode.CLAMP);
            mGradientPaint.setShader(gradient);

            // Copies the price line and closes it down to the bottom edge, one slot past the last
            // point, then back to the left edge. Drawn with the default fill style, this shades
            // the area under the line.
            Path gradientPath = new Path(nowPath);
            gradientPath.lineTo(rect1_L + dataSpacing * mSize, rect1_B);
            gradientPath.lineTo(rect1_L, rect1_B);

            mAvgPaint.setStyle(Paint.Style.STROKE);
            for (int i = 0; i < mSize && i < mTotaLNum; i++) {
                float avgPrice = kListList.get(i).getAveragePrice();
                if (Double.isNaN(avgPrice)) {
                    avgPrice = medi;
                }
                endYelloY = (float) (rect1_B - (avgPrice - min) * uperRate);
                x = rect1_L + dataSpacing * i;
                if (i != 0) {
                    if (avgPrice != 0) {
                        avgPath.lineTo(x, endYelloY);
                    }
                } else {
                    if (avgPrice != 0) {
                        avgPath.moveTo(x, endYelloY);
                    }
                }
            }

            Shader mShader1 = new LinearGradient(0, 0, x, 0, mGradientColor3, mGradientColor4, Shader.TileMode.CLAMP); // 一个材质,打造出一个线性梯度沿著一条线。
            mAvgPaint.setShader(mShader1);

            // The fill is drawn first so the average and price lines stay visible on top of it.
            canvas.drawPath(gradientPath, mGradientPaint);
            canvas.drawPath(avgPath, mAvgPaint);
            canvas.drawPath(nowPath, mNowPaint);

        }
    }

    /**
     * Draws the crosshair at touchX: a vertical line across both panels, a horizontal line at the
     * touched entry's price, boxes with the price and percent change, and an indicator readout in
     * the gap. It also reports the entry to moveListener.
     */
    private void drawDetails(Canvas canvas, Paint paint) {
        if (isLongPress) {
            if (touchX != 0 && touchY != 0) {
                if (kListList != null) {
                    // Clamps touchX to the range from the left edge to the last entry's slot, so
                    // the index below stays within the list.
                    if (touchX < rect1_L) {
                        touchX = rect1_L;
                    }
                    //x超出最右边时纠正
                    float x = ((kListList.size() - 1) * dataSpacing) + rect1_L;
                    if (touchX > x) {
                        touchX = x;
                    }
                    paint.setStrokeWidth(DisplayUtils.DENSITY);
                    paint.setColor(Color.parseColor("#cc3d3d3d"));     //draw x line
                    // The vertical line spans from the upper panel's top to the lower panel's
                    // bottom, crossing the gap.
                    canvas.drawLine(touchX, rect1_T, touchX, rect2_B, paint);

                    // Reuses this frame's max and min, so the horizontal line matches the plotted
                    // price. uperRate uses the same formula.
                    float scale1 = (rect1_B - rect1_T) / (max - min);

                    paint.setStyle(Paint.Style.FILL);
                    try {
                        // Slot index rounded down. Example: dataSpacing 2 and touchX 101 px right
                        // of rect1_L give index 50.
                        int i = (int) ((touchX - rect1_L) / dataSpacing);
                        FenShiEntity fenshiData = kListList.get(i);
                        if (moveListener != null && fenshiData != null) {
                            float nowPrice = fenshiData.getNowPrice();
                            float close = rect1_B - (nowPrice - min) * scale1;

                            canvas.drawLine(rect1_L, close, rect1_R, close, paint);//draw y line

                            RectF rectFPrice = new RectF();
                            RectF rectFZDF = new RectF();
                            RectF rectFBottom = new RectF();

                            float rectFWidth = mTextPaint1.measureText(UIHelper.formatPrice(nowPrice)) + DensityUtil.dip2px(mContext, 5) * 2;
                            // Percent change from the previous close: price 10.2 against a close
                            // of 10 gives (10.2 − 10) / 10 × 100 = 2.
                            float rect2FWidth = mTextPaint1.measureText(UIHelper.formatPrice2((nowPrice - medi) / medi * 100) + "%") + DensityUtil.dip2px(mContext, 5) * 2;

                            // When the line is in the upper half, the boxes hang below it;
                            // otherwise they sit above it. This keeps them inside the panel.
                            if (close < (rect1_B + rect1_T) / 2) {
                                rectFPrice.set(rect1_L, close, rect1_T + rectFWidth, close + DensityUtil.dip2px(mContext, 17));
                                rectFZDF.set(rect1_R - rect2FWidth, close, rect1_R, close + DensityUtil.dip2px(mContext, 17));
                            } else {
                                rectFPrice.set(rect1_L, close - DensityUtil.dip2px(mContext, 17), rect1_T + rectFWidth, close);
                                rectFZDF.set(rect1_R - rect2FWidth, close - DensityUtil.dip2px(mContext, 17), rect1_R, close);
                            }

                            float currentX;
                            // In volume mode this holds volumeMax / 100 from this frame, used for
                            // the box at the lower panel's top-left corner.
                            String buttomMax = "";
                            if (showWhat == SHOWVOL) {
                                buttomMax = String.valueOf(volumeMax / 100f);
                                currentX = rect1_L;
                                mTextPaint1.setColor(mContext.getResources().getColor(R.color.color_467DEB_fenshi_light_blue));
                                // Each readout is vertically centred in the gap. currentX moves by
                                // the drawn text's width plus two spaces before the next readout.
                                canvas.drawText("成交量:" + UIHelper.formatVolumn(fenshiData.getVolume() / 100f), currentX, (rect1_B + rect2_T) / 2 + getTextHeight("成交量:", mTextPaint1) / 2, mTextPaint1);
                                currentX += getTextWidth("成交量:" + UIHelper.formatVolumn(fenshiData.getVolume() / 100f), mTextPaint1);
                                currentX += mTextPaint1.measureText("  ");
                                mTextPaint1.setColor(mContext.getResources().getColor(R.color.color_FF9320_fenshi_avg));
                                canvas.drawText("成交额:" + UIHelper.formatVolumn(fenshiData.getLlValue()), currentX, (rect1_B + rect2_T) / 2 + getTextHeight("成交额:", mTextPaint1) / 2, mTextPaint1);
                            } else if (showWhat == SHOWGJLD) {
                                if (powerModel != null && powerModel.getData() != null && powerModel.getData().getGlist() != null && !powerModel.getData().getGlist().isEmpty() && i < powerModel.getData().getGlist().size()) {
                                    currentX = rect1_L;
                                    // The same index i is used in the power list. A touch past
                                    // the end of a shorter list skips this label.
                                    float gjld = powerModel.getData().getGlist().get(i).getnGjld() / 10000f;
                                    float gjrq = powerModel.getData().getGlist().get(i).getnGjrq() / 10000f;
                                    if (gjld >= 0) {
                                        mTextPaint1.setColor(mContext.getResources().getColor(R.color.color_FA3741_common_red));
                                    } else {
                                        mTextPaint1.setColor(mContext.getResources().getColor(R.color.color_07B351_common_green));
                                    }
                                    canvas.drawText("攻击力度:" + UIHelper.formatVolumn(gjld), currentX, (rect1_B + rect2_T) / 2 + getTextHeight("攻击力度:", mTextPaint1) / 2, mTextPaint1);
                                    currentX += getTextWidth("攻击力度:" + UIHelper.formatVolumn(gjld), mTextPaint1);
                                    currentX += mTextPaint1.measureText("  ");
                                    mTextPaint1.setColor(mContext.getResources().getColor(R.color.color_FF9320_fenshi_avg));
                                    canvas.drawText("攻击人气:" + UIHelper.formatVolumn(gjrq) + "%", currentX, (rect1_B + rect2_T) / 2 + getTextHeight("攻击人气:", mTextPaint1) / 2, mTextPaint1);
                                }
                            } else if (showWhat == SHOWZJQS) {
                                if (ziJinQuShiData != null && ziJinQuShiData.getClist() != null && !ziJinQuShiData.getClist().isEmpty() && i < ziJinQuShiData.getClist().size()) {
                                    currentX = rect1_L;
                                    double netFlowin = ziJinQuShiData.getClist().get(i).getNetFlowin() / 10000.0;
                                    double hugeFlowin = ziJinQuShiData.getClist().get(i).getHugeFlowin() / 10000.0;
                                    double bigFlowin = ziJinQuShiData.getClist().get(i).getBigFlowin() / 10000.0;
                                    if (netFlowin > 0) {
                                        mTextPaint1.setColor(mContext.getResources().getColor(R.color.color_FA3741_common_red));
                                    } else {
                                        mTextPaint1.setColor(mContext.getResources().getColor(R.color.color_07B351_common_green));
                                    }
                                    canvas.drawText("资金:" + UIHelper.formatVolumn(netFlowin), currentX, (rect1_B + rect2_T) / 2 + getTextHeight("资金:", mTextPaint1) / 2, mTextPaint1);
                                    currentX += getTextWidth("资金:" + UIHelper.formatVolumn(netFlowin), mTextPaint1);
                                    currentX += mTextPaint1.measureText("  ");
                                    mTextPaint1.setColor(mContext.getResources().getColor(R.color.color_FF9320_fenshi_avg));
                                    canvas.drawText("超:" + UIHelper.formatVolumn((hugeFlowin)), currentX, (rect1_B + rect2_T) / 2 + getTextHeight("攻击人气:", mTextPaint1) / 2, mTextPaint1);

                                    currentX += getTextWidth("超:" + UIHelper.formatVolumn((hugeFlowin)), mTextPaint1);
                                    currentX += mTextPaint1.measureText("  ");
                                    mTextPaint1.setColor(mContext.getResources().getColor(R.color.color_F562C4_fenshi_pink));
                                    canvas.drawText("大:" + UIHelper.formatVolumn((bigFlowin)), currentX, (rect1_B + rect2_T) / 2 + getTextHeight("攻击人气:", mTextPaint1) / 2, mTextPaint1);
                                }
                            }

                            // The box text is drawn in white after the boxes are filled with the
                            // crosshair paint's colour.
                            mTextPaint1.setStyle(Paint.Style.STROKE);
                            mTextPaint1.setColor(Color.WHITE);

                            canvas.drawRect(rectFZDF, paint);//draw right text background
                            canvas.drawRect(rectFPrice, paint);//draw left text background

                            //绘制横线对应价格
                            canvas.drawText(UIHelper.formatPrice(nowPrice), rectFPrice.centerX() - mTextPaint1.measureText(UIHelper.formatPrice(nowPrice)) / 2, rectFPrice.centerY() + getTextHeight(UIHelper.formatPrice(nowPrice), mTextPaint1) / 2, mTextPaint1);
                            //绘制横线对应涨跌幅

                            canvas.drawText(UIHelper.formatPrice2(((nowPrice - medi) / medi * 100)) + "%", rectFZDF.centerX() - mTextPaint1.measureText(UIHelper.formatPrice2((nowPrice - medi) / medi * 100) + "%") / 2, rectFZDF.centerY() + getTextHeight(UIHelper.formatPrice(nowPrice), mTextPaint1) / 2, mTextPaint1);

                            float width;
                            // Called on every frame while the crosshair shows, so the listener
                            // follows the finger.
                            moveListener.onItemMove(0, fenshiData, medi);
                            if (showWhat == SHOWVOL) {
                                // Volume mode adds a box at the lower panel's top-left corner with
                                // the largest volume divided by 100, the value at the panel's top
                                // edge.
                                width = mTextPaint1.measureText(UIHelper.formatPrice(Float.parseFloat(buttomMax))) + DisplayUtils.dipToPixel(5) * 2;
                                int textHeight = getTextHeight(UIHelper.formatPrice(Float.parseFloat(buttomMax)), mTextPaint1);
                                rectFBottom.set(rect1_L, rect2_T, rect1_L + width, rect2_T + DisplayUtils.dipToPixel(17));
                                canvas.drawRect(rectFBottom, paint);
                                canvas.drawText(UIHelper.formatPrice(Float.parseFloat(buttomMax)), rectFBottom.centerX() - mTextPaint1.measureText(UIHelper.formatPrice(Float.parseFloat(buttomMax))) / 2, rectFBottom.centerY() + textHeight / 2, mTextPaint1);
                            }//draw bottom text
                        }
                    } catch (Exception e) {
                        // Any exception in the readout drawing falls back to reporting the last
                        // entry, so the listener still gets data.
                        FenShiEntity fenshiData = kListList.get(kListList.size() - 1);
                        if (moveListener != null && fenshiData != null) {
                            moveListener.onItemMove(0, fenshiData, medi);
                        }
                    }
                }
            }
        }
    }

    public void setItemMoveListener(ItemMoveListener listener) {
        moveListener = listener;
    }

    /**
     * Draws one vertical bar per entry, rising from the lower panel's bottom and scaled so that
     * the largest volume reaches the top.
     */
    private void drawVolumeLines(Canvas canvas, List<FenShiEntity> timesList, Paint paint) {
        if (null != kListList) {
            // volumeMax is rebuilt on every frame. drawDetails then shows it in volume mode.
            volumeMax = 0;
            for (int i = 0; i < mSize1 && i < mTotaLNum; i++) {
                FenShiEntity timesEntity = kListList.get(i);
                long volume = timesEntity.getVolume();
                volumeMax = (volume > volumeMax) ? volume : volumeMax;
            }
            paint.setStrokeWidth(DisplayUtils.DENSITY);
            paint.setAntiAlias(true);

            // Pixels per volume unit. Example: a 90 px panel and a maximum of 3000 give 0.03 px,
            // so a volume of 1500 draws a 45 px bar.
            float lowerRate = (rect2_B - rect2_T) / volumeMax;

            if (null != timesList) {

                for (int i = 0; i < mSize && i < mTotaLNum; i++) {
                    FenShiEntity fenshiData = timesList.get(i);

                    float x = rect2_L + dataSpacing * i;
                    float volume = fenshiData.getVolume();
                    // The first bar is coloured by comparing its price with the previous close;
                    // each later bar compares with the price before it. Equal prices take the
                    // first colour.
                    if (i == 0) {
                        if (fenshiData.getNowPrice() >= medi) {
                            paint.setColor(mContext.getResources().getColor(R.color.color_FA3741_common_red));
                        } else {
                            paint.setColor(mContext.getResources().getColor(R.color.color_07B351_common_green));
                        }
                    } else {
                        if (fenshiData.getNowPrice() >= timesList.get(i - 1).getNowPrice()) {
                            paint.setColor(mContext.getResources().getColor(R.color.color_FA3741_common_red));
                        } else {
                            paint.setColor(mContext.getResources().getColor(R.color.color_07B351_common_green));
                        }
                    }
                    canvas.drawLine(x, rect2_B, x, rect2_B - volume * lowerRate, paint);
                }
            }
        }
    }

    /**
     * Height of the glyph bounds of this exact string, so the result varies with the characters;
     * callers add half of it to centre text on a line.
     */
    private int getTextHeight(String str, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(str, 0, str.length(), rect);
        return rect.height();
    }

    /**
     * Shared per-frame results: drawNowAndAvg sets max and min, and drawVolumeLines sets
     * volumeMax. Readers must run after them in onDraw.
     */
    private float max;
    private float min;
    private float volumeMax;

    /**
     * Draws the price and percent labels at the top, middle and bottom of the upper panel, plus
     * the session time labels in the gap.
     */
    private void drawUpTitles(Canvas canvas) {
        // reset() clears the stroke settings drawBorders left, so the text paint starts from
        // defaults before getting its text size.
        mBorderPaint.reset();
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setTextSize(DisplayUtils.sp2px(11));      //设置文字大小
        mBorderPaint.setColor(textColor);
        // medi is 0 before the first price draw and after clearData, so the price labels appear
        // only when data has been drawn.
        if (medi != 0) {
            //下边
            canvas.drawText(UIHelper.formatPrice2(min), rect1_L + DensityUtil.dip2px(mContext, 2.8833333333333333333333333333333f), rect1_B - DensityUtil.dip2px(mContext, 1.4416666666666666666666666666667f), mBorderPaint);
            canvas.drawText(UIHelper.formatPrice2((min - medi) / medi * 100) + "%", rect1_R - mBorderPaint.measureText(UIHelper.formatVolumn((min - medi) / medi * 100) + "%") - DensityUtil.dip2px(mContext, 2.8833333333333333333333333333333f), rect1_B - DensityUtil.dip2px(mContext, 1.4416666666666666666666666666667f), mBorderPaint);

            //左中
            canvas.drawText(UIHelper.formatPrice2(medi), rect1_L + DensityUtil.dip2px(mContext, 2.8833333333333333333333333333333f), (rect1_B + rect1_T) / 2 + getTextHeight(UIHelper.formatVolumn(medi), mBorderPaint) / 2, mBorderPaint);

            //上边
            canvas.drawText(UIHelper.formatPrice2(max), rect1_L + DensityUtil.dip2px(mContext, 2.8833333333333333333333333333333f), rect1_T + getTextHeight(UIHelper.formatVolumn(medi), mBorderPaint) + DensityUtil.dip2px(mContext, 1.4416666666666666666666666666667f), mBorderPaint);
            canvas.drawText(UIHelper.formatPrice2((max - medi) / medi * 100) + "%", rect1_R - mBorderPaint.measureText(UIHelper.formatVolumn((max - medi) / medi * 100) + "%") - DensityUtil.dip2px(mContext, 2.8833333333333333333333333333333f), rect1_T + getTextHeight("+" + UIHelper.formatVolumn((max - medi) / medi * 100) + "%", mBorderPaint) + DensityUtil.dip2px(mContext, 1.4416666666666666666666666666667f), mBorderPaint);
        }

        // The time labels are hidden while the crosshair draws its readouts in the same gap.
        if (!(isLongPress && touchX != 0 && touchY != 0)) {
            canvas.drawText("09:30", rect1_L, (rect2_T + rect1_B) / 2 + getTextHeight("09:30", mBorderPaint) / 2, mBorderPaint);
            canvas.drawText("11:30/13:00", (rect1_R + rect1_L) / 2 - mBorderPaint.measureText("11:30/13:00") / 2, (rect2_T + rect1_B) / 2 + getTextHeight("11:30/13:00", mBorderPaint) / 2, mBorderPaint);
            canvas.drawText("15:00", rect1_R - mBorderPaint.measureText("15:00"), (rect2_T + rect1_B) / 2 + getTextHeight("15:00", mBorderPaint) / 2, mBorderPaint);
        }
    }

    /**
     * 描绘边框
     */
    private void drawBorders(Canvas canvas) {
        // The solid border lines use mBorderPaint; the dashed lines use the separate paint field,
        // so the dash effect never reaches the solid lines.
        mBorderPaint.setColor(mContext.getResources().getColor(R.color.border));//设置颜色
        mBorderPaint.setStyle(Paint.Style.STROKE);//设置空心
        mBorderPaint.setStrokeWidth(borderWidth);

        canvas.drawLine(rect1_L, rect1_T, rect1_R, rect1_T, mBorderPaint);//上边
        canvas.drawLine(rect1_L, rect1_B, rect1_R, rect1_B, mBorderPaint);//下边
        canvas.drawLine(rect1_L, rect2_T, rect1_R, rect2_T, mBorderPaint);
        canvas.drawLine(rect1_L, rect2_B, rect1_R, rect2_B, mBorderPaint);

        // Row height is the panel height over count + 1. With one inner line it lands at
        // mid-height, which is exactly where drawNowAndAvg places the previous close.
        float height1 = (rect1_B - rect1_T) / (RECT1_LONGITUDE_NUM + 1);
        for (int i = 1; i < RECT1_LONGITUDE_NUM + 1; i++) {
            Path path = new Path();
            path.moveTo(rect1_L, i * height1 + rect1_T);
            path.lineTo(rect1_R, i * height1 + rect1_T);
            PathEffect effects = new DashPathEffect(new float[]{15, 5, 15, 5}, 0);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(mContext.getResources().getColor(R.color.color_F4303B_kline_middle));
            paint.setStrokeWidth(1);
            paint.setPathEffect(effects);
            canvas.drawPath(path, paint);
        }

        // Column width is the panel width over count + 1. With 3 and a 480 px panel, the vertical
        // lines fall at 120, 240 and 360 px.
        float weight1 = (rect1_R - rect1_L) / (RECT1_LATITUDE_NUM + 1);
        for (int i = 1; i < RECT1_LATITUDE_NUM + 1; i++) {
            canvas.drawLine(rect1_L + i * weight1, rect1_T, rect1_L + i * weight1, rect1_B, mBorderPaint);
        }
        // The lower-panel grid is drawn only when the second weight was non-zero at layout.
        if (isShowBottom) {
            canvas.drawLine(rect2_L, rect2_T, rect2_R, rect2_T, mBorderPaint);//上边
            canvas.drawLine(rect2_L, rect2_B, rect2_R, rect2_B, mBorderPaint);//下边

            float height2 = (rect2_B - rect2_T) / (RECT2_LONGITUDE_NUM + 1);
            for (int i = 1; i < RECT2_LONGITUDE_NUM + 1; i++) {
                Path path = new Path();
                path.moveTo(rect1_L, rect2_T + i * height2);
                path.lineTo(rect1_R, rect2_T + i * height2);
                PathEffect effects = new DashPathEffect(new float[]{15, 5, 15, 5}, 0);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(mContext.getResources().getColor(R.color.color_F4303B_kline_middle));
                paint.setStrokeWidth(1);
                paint.setPathEffect(effects);
                canvas.drawPath(path, paint);
            }

            float weight2 = (rect2_R - rect2_L) / (RECT2_LATITUDE_NUM + 1);
            for (int i = 1; i < RECT2_LATITUDE_NUM + 1; i++) {
                canvas.drawLine(rect2_L + i * weight2, rect2_T, rect2_L + i * weight2, rect2_B, mBorderPaint);
            }
        }
    }

    /**
     * Previous close used as the chart's centre and as the percentage base; 0 means no data has
     * been drawn.
     */
    private float medi;

    /**
     * A null or empty entry list is ignored and the current data stays.
     */
    public void setmTimesList(FenShiData fenShiData) {
        List<FenShiEntity> kListList = fenShiData.getFenShiEntities();
        if (kListList != null && kListList.size() != 0) {
            this.fenShiData = fenShiData;
            this.kListList = kListList;
            mTotaLNum = fenShiData.getTotalNumber();
            // Recomputed because the slot count may differ from the one in use when onSizeChanged
            // ran.
            dataSpacing = rect1_width / mTotaLNum;
            mSize1 = kListList.size();
            // The first accepted data set starts the pulse animation; later sets copy the entry
            // count into mSize directly.
            if (isFirst) {
                startAnimation();
                isFirst = false;
            } else {
                mSize = mSize1;
            }
            invalidate();
        }
    }

    /**
     * Drops every data source and sets medi to 0, so the price labels disappear. The crosshair is
     * hidden but the listener is not notified.
     */
    public void clearData() {
        kListList = null;
        fenShiData = null;
        ziJinQuShiData = null;
        powerModel = null;
        medi = 0;
        if (isLongPress) {
            isLongPress = false;
        }
        invalidate();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {//轻点
        // An empty list leaves the crosshair unchanged.
        if (kListList != null) {
            if (kListList.isEmpty())
                return false;
            // Each tap flips the crosshair unless mAnimator is running.
            if (!mAnimator.isRunning())
                isLongPress = !isLongPress;
            touchX = e.getX();
            touchY = e.getY();
            // Only taps inside the panel's horizontal range start or stop the hide timer. Showing
            // the crosshair starts the five-second countdown; hiding it cancels the timer and
            // notifies the listener.
            if (!(touchX < rect1_L || touchX > rect1_R)) {
                if (isLongPress) {
                    if (!mUpAnimator.isRunning()) {
                        isCancle = false;
                        mUpAnimator.start();
                    }
                } else {
                    if (mUpAnimator.isRunning()) {
                        mUpAnimator.cancel();
                    }
                    if (moveListener != null)
                        moveListener.cancle();
                }
            }
        }
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return true;
    }

    /**
     * Set by the timer's cancel callback and cleared before each deliberate start, so only a timer
     * that runs to its end hides the crosshair.
     */
    public boolean isCancle;
    @Override
    public void onLongPress(MotionEvent e) {
        if (kListList != null) {
            if (kListList.isEmpty())
                return;
            // If the crosshair is already shown, a long press stops the countdown so the crosshair
            // stays while the finger is down. ACTION_UP starts it again.
            if (isLongPress) {
                if (mUpAnimator.isRunning()) {
                    mUpAnimator.cancel();
                }
            } else {
                isLongPress = true;
            }
            isCancle = false;
            invalidate();
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The view's own handling runs before the gesture detector sees the event.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                // Lifting the finger while the crosshair shows starts the hide timer. The listener
                // always gets onItemMove(1, null).
                if (isLongPress && !mUpAnimator.isRunning()) {
                    mUpAnimator.start();
                }
                if (moveListener != null)
                    moveListener.onItemMove(1, null);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1 && isLongPress) {
                    // While dragging the crosshair, the parent is asked not to intercept, so a
                    // scrolling container does not take the drag.
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                    touchX = event.getX();
                    touchY = event.getY();
                    // A drag outside the panel's horizontal range returns before any redraw or
                    // gesture detection, so the crosshair stays at its last position.
                    if (touchX < rect1_L || touchX > rect1_R) {
                        return false;
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (isLongPress && !mUpAnimator.isRunning()) {
                    mUpAnimator.start();
                }
                invalidate();
                break;

        }
        mDetector.onTouchEvent(event);
        // Always claims the event, so the view keeps getting the rest of the gesture.
        return true;
    }

    /**
     * Starts only the pulsing-dot animator.
     */
    public void startAnimation() {
        if (null != mAnimator && null != mPointAnimator) {
            mPointAnimator.start();
        }
    }

    public void setOnViewClickListener(OnViewClickListener l) {
        clickListener = l;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops the repeating pulse from invalidating a detached view. The timer's
        // cancel path leaves isLongPress unchanged.
        mAnimator.cancel();
        mPointAnimator.cancel();
        mUpAnimator.cancel();
    }

    /**
     * Draws power as bars around a middle zero axis, plus a line for the second value. Each series
     * has its own scale, and the values are divided by 10000.
     */
    private void drawPower(Canvas canvas, List<Power> powerList) {
        float x, y;

        // Both maxima are absolute values over 10000. A maximum of 0 becomes 1, which avoids
        // dividing by zero when every value is 0.
        float maxPowerLd = getPowerMaxLd(powerList);
        float maxPowerRq = getPowerMaxRq(powerList);
        if (maxPowerLd == 0) {
            maxPowerLd = 1;
        }
        if (maxPowerRq == 0) {
            maxPowerRq = 1;
        }
        Logging.e("fsivew", "maxPowerLd:" + maxPowerLd);
        Logging.e("fsivew", "maxPowerRq:" + maxPowerRq);

        // Half the panel per maximum unit. Example: a 50 px half height and a maximum nGjld of
        // 200000 (20 units) give 2.5, so a value of 100000 draws 100000 × 2.5 / 10000 = 25 px.
        float lowerRateLd = ((rect2_B - rect2_T) / 2) / maxPowerLd;

        powerLdPaint.setStrokeWidth(DisplayUtils.DENSITY);
        powerLdPaint.setStyle(Paint.Style.FILL);

        for (int i = 0; i < powerList.size(); i++) {
            Power power = powerList.get(i);
            float x1 = rect2_L + dataSpacing * i;
            // Positive values rise above the axis; zero and negative values go below it, and zero
            // has no length.
            if (power.nGjld > 0) {
                powerLdPaint.setColor(mContext.getResources().getColor(R.color.color_FA3741_common_red));
                canvas.drawLine(x1, rect2_B - (rect2_B - rect2_T) / 2, x1, rect2_B - (rect2_B - rect2_T) / 2 - (power.nGjld * lowerRateLd) / 10000, powerLdPaint);
            } else {
                powerLdPaint.setColor(mContext.getResources().getColor(R.color.color_07B351_common_green));
                canvas.drawLine(x1, rect2_B - (rect2_B - rect2_T) / 2, x1, rect2_B - (rect2_B - rect2_T) / 2 + Math.abs(power.nGjld * lowerRateLd) / 10000, powerLdPaint);
            }
        }

        // The line uses its own maximum, so its peak also reaches the panel edge, whatever the bar
        // values are.
        float lowerRateRq = ((rect2_B - rect2_T) / 2) / maxPowerRq;
        Path path = new Path();
        for (int i = 0; i < powerList.size(); i++) {
            Power power = powerList.get(i);
            x = rect2_L + dataSpacing * i;
            if (power.nGjrq > 0) {
                y = (rect2_B - (rect2_B - rect2_T) / 2 - (power.nGjrq * lowerRateRq) / 10000);
            } else {
                y = (rect2_B - (rect2_B - rect2_T) / 2 + Math.abs(power.nGjrq * lowerRateRq) / 10000);
            }
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, powerRqPaint);
    }

    /**
     * Stored without checks; onDraw and drawDetails test for null and empty lists before using it.
     */
    public void setPowerData(PowerModel powerData) {
        this.powerModel = powerData;
        invalidate();
    }

    /**
     * Largest absolute nGjld over 10000. It returns −1 for an empty list, a case drawPower never
     * sees because onDraw passes only non-empty lists.
     */
    public float getPowerMaxLd(List<Power> powerList) {
        float max = -1.0f;
        for (int i = 0; i < powerList.size(); i++) {
            if (max < Math.abs(powerList.get(i).nGjld) / 10000f) {
                max = Math.abs(powerList.get(i).nGjld) / 10000f;
            }
        }
        Logging.e("fhview", "getPowerMaxLd:" + max);
        return max;
    }

    /**
     * Largest absolute huge-flow value over 10000, or −1 for an empty list; the big and net
     * helpers below work the same way.
     */
    public double getZjqsHugeMaxLd(List<Clists> clists) {
        double max = -1.0f;
        for (int i = 0; i < clists.size(); i++) {
            if (max < Math.abs(clists.get(i).getHugeFlowin() / 10000.0)) {
                max = Math.abs(clists.get(i).getHugeFlowin() / 10000.0);
            }
        }
        return max;
    }

    public double getZjqsBigMaxLd(List<Clists> clists) {
        double max = -1.0f;
        for (int i = 0; i < clists.size(); i++) {
            if (max < Math.abs(clists.get(i).getBigFlowin() / 10000.0)) {
                max = Math.abs(clists.get(i).getBigFlowin() / 10000.0);
            }
        }
        return max;
    }

    public double getZjqsNetMaxLd(List<Clists> clists) {
        double max = -1.0f;
        for (int i = 0; i < clists.size(); i++) {
            if (max < Math.abs(clists.get(i).getNetFlowin() / 10000.0)) {
                max = Math.abs(clists.get(i).getNetFlowin() / 10000.0);
            }
        }
        Logging.e("fhview", "getZjqsNetMaxLd:" + max);
        return max;
    }

    public float getPowerMaxRq(List<Power> powerList) {
        float max = -1.0f;
        for (int i = 0; i < powerList.size(); i++) {
            if (max < Math.abs(powerList.get(i).nGjrq) / 10000f) {
                max = Math.abs(powerList.get(i).nGjrq) / 10000f;
            }
        }
        Logging.e("fhview", "getPowerMaxRq:" + max);
        return max;
    }

    /**
     * Stored without checks; onDraw draws the capital-flow panel only when the list is non-null
     * and non-empty.
     */
    public void setZjqs(ZiJinQuShiData ziJinQuShiData) {
        this.ziJinQuShiData = ziJinQuShiData;
        invalidate();
    }

    /**
     * Advance width of the string, which the readouts use to place the next label to the right.
     */
    public float getTextWidth(String str, Paint paint) {
        return paint.measureText(str);
    }


}
