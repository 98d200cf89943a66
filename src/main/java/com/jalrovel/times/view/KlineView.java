/*
 * Draws a candlestick chart in up to three stacked panes that share one horizontal axis and lets
 * each Indicator draw into the pane its position selects. setData stores the candles and
 * indicators. Each onDraw draws the grid, then calls calculateValue, which clamps the inherited
 * scroll, picks the visible index window, fills mDisplayKlines with each visible candle's x
 * geometry and gathers every pane's value range. drawK, drawText and drawCrossLine then read that
 * shared state. Pane bounds and paints come from onSizeChanged, and a long press turns on a
 * crosshair that follows the selected candle.
 */
package com.jalrovel.times.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.jalrovel.hq.R;
import com.jalrovel.indicators.Indicator;
import com.jalrovel.indicators.KLineParam;
import com.jalrovel.lintener.OnViewClickListener;
import com.jalrovel.model.local.CandleData;
import com.jalrovel.util.DisplayUtils;
import com.jalrovel.util.UIHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * mScrollX, mScaleX, mScroller, mScaleDetector, mSelectedIndex, isShowCrossLine, kLists and mRound
 * are not declared here, so they come from ScrollScaleView and carry the scroll, zoom and
 * selection state this class draws from.
 */
public class KlineView extends ScrollScaleView {

    private Context mContext;
    /**
     * Shared by the grid, candles, crosshair and label boxes; its style and color are changed many
     * times per frame, and drawGird resets it at the start of each frame.
     */
    private Paint mPaint;
    /**
     * Axis value labels use mTextPaint, while the crosshair value and date labels use mTextPaint1
     * (white); neither exists until onSizeChanged runs.
     */
    private Paint mTextPaint;
    private Paint mTextPaint1;

    // 当前展示线图的左上右下坐标
    private float rect1_L, rect1_T, rect1_R, rect1_B, rect1_width, rect1_height;
    /**
     * The second pane starts RECT_MIDDLE below the first. The third pane is laid out only when
     * RECT_3_WEIGHT is nonzero, and otherwise its fields stay 0.
     */
    private float rect2_L, rect2_T, rect2_R, rect2_B, rect2_width, rect2_height;
    private float rect3_L, rect3_T, rect3_R, rect3_B, rect3_width, rect3_height;

    private int viewLeft;
    private int viewTop;
    private int viewRight;
    private int viewWidth;
    private int viewHeight;
    // 上方的视图占比
    private float RECT_1_WEIGHT;
    // 中间视图占比
    private float RECT_2_WEIGHT;
    // 下方视图占比
    private float RECT_3_WEIGHT;
    private int borderColor;
    /**
     * Read as an int from the layout attributes and used as the stroke width for the whole grid.
     */
    private int borderWidth;
    // 单根K线宽度
    protected int mPointWidth;
    // 边框的背景颜色
    private int backGroundColor;
    // K线左右边距的固定距离
    private float RECT_R_PADDING = DisplayUtils.dipToPixel(0);
    private float RECT_L_PADDING = DisplayUtils.dipToPixel(2);
    private float RECT_T_PADDING = DisplayUtils.dipToPixel(20);
    private float RECT_B_PADDING = DisplayUtils.dipToPixel(0);
    // RECT1 横纵表格数
    private float RECT1_LONGITUDE_NUM = 3f;
    private float RECT1_LATITUDE_NUM = 1f;
    // Rect2 横纵表格数
    private float RECT2_LONGITUDE_NUM = 2f;
    private float RECT2_LATITUDE_NUM = 1f;
    // 两个控件中间的间隔
    private float RECT_MIDDLE = DisplayUtils.dipToPixel(20);

    /**
     * Value range of each pane over the visible candles, recomputed on every draw. They start at
     * plus and minus Float.MAX_VALUE so the first indicator sets them, and they keep those
     * sentinels if no indicator uses the pane.
     */
    protected float mMainMaxValue;
    protected float mMainMinValue;
    protected float mSecondMaxValue;
    protected float mSecondMinValue;
    protected float mThirdMaxValue;
    protected float mThirdMinValue;

    //修改左右滑动
    float rightOffset;
    /**
     * rightOffset and leftOffset are the pixel amounts zoom trims from the right and left edges of
     * the visible window. They are recomputed only when all candles are wider than the pane, and
     * rightOffset also serves as the maximum scroll.
     */
    float leftOffset;


    /**
     * Visible candles in ascending, consecutive absolute index order, each with its centre x (yx)
     * and left and right edges; the list is cleared and rebuilt by calculateValue on every draw.
     */
    private List<KLineParam> mDisplayKlines = new ArrayList<>();

    private LeftOrRightListener leftOrRightListener;

    private List<Indicator> indicatorList = new ArrayList<>();

    private SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyyMMdd");
    /**
     * Pointer position of the last long press; touchY sets the height of the crosshair's
     * horizontal line.
     */
    float touchX, touchY;
    /**
     * Size of kLists from setData; when it is zero, onDraw draws only the grid.
     */
    private int mItemCount;

    OnViewClickListener clickListener;

    public KlineView(Context context,
                     @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public KlineView(Context context,
                     @Nullable AttributeSet attrs,
                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public KlineView(Context context,
                     @Nullable AttributeSet attrs,
                     int defStyleAttr,
                     int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * getIndexCount and getIndex visit only the attributes actually set in the layout, so any
     * attribute left out keeps the value its field was declared with. The weights then stay 0, and
     * a third weight of 0 means only two panes.
     */
    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        TypedArray array = mContext.
                obtainStyledAttributes(attrs, R.styleable.KlineView);
        int count = array.getIndexCount();
        for (int i = 0; i < count; i++) {
            int index = array.getIndex(i);
            if (index == R.styleable.KlineView_back_ground) {
                backGroundColor = array.getColor(index, -0x1);
            } else if (index == R.styleable.KlineView_first_weight) {
                RECT_1_WEIGHT = array.getFloat(index, 4);
            } else if (index == R.styleable.KlineView_second_weight) {
                RECT_2_WEIGHT = array.getFloat(index, 2);
            } else if (index == R.styleable.KlineView_third_weight) {
                RECT_3_WEIGHT = array.getFloat(index, 0);
            } else if (index == R.styleable.KlineView_border_color) {
                borderColor = array.getColor(index, 0xFF0000FF);
            } else if (index == R.styleable.KlineView_border_line_width) {
                borderWidth = array.getInt(index, DisplayUtils.dipToPixel(1));
            } else if (index == R.styleable.KlineView_padding_right) {
                RECT_R_PADDING = array.getFloat(index, RECT_R_PADDING);
            }
        }
        array.recycle();
    }

    @Override
    protected void onLayout(boolean changed,
                            int left,
                            int top,
                            int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onSizeChanged(int w,
                                 int h,
                                 int oldw,
                                 int oldh) {
        // Splits the height among the panes. Only the gaps between panes (chartNum) and the top
        // and bottom padding are removed before the weights share the rest. With height 600, top
        // padding 20, gap 20 and weights 4, 2, 0, the usable height is 560, pane 1 spans 20 to
        // 393.3 and pane 2 spans 413.3 to 600.
        super.onSizeChanged(w, h, oldw, oldh);
        viewLeft = getLeft();
        viewTop = getTop();
        viewRight = getWidth();
        viewWidth = getWidth();
        viewHeight = getHeight();
        rect1_L = RECT_L_PADDING;
        rect1_R = viewRight - RECT_R_PADDING;

        // chartNum counts the RECT_MIDDLE gaps: one between two panes, two when a third pane
        // exists.
        int chartNum = 2;
        if (RECT_3_WEIGHT == 0)
            chartNum = 1;
        rect1_T = RECT_T_PADDING;
        rect1_B = RECT_T_PADDING + (viewHeight - RECT_T_PADDING - RECT_B_PADDING - RECT_MIDDLE * chartNum)
                * RECT_1_WEIGHT / (RECT_1_WEIGHT + RECT_2_WEIGHT + RECT_3_WEIGHT);
        rect2_L = RECT_L_PADDING;
        rect2_R = viewRight - RECT_R_PADDING;
        rect2_T = rect1_B + RECT_MIDDLE;
        rect2_B = rect2_T + (viewHeight - RECT_T_PADDING - RECT_B_PADDING - RECT_MIDDLE * chartNum)
                * RECT_2_WEIGHT / (RECT_1_WEIGHT + RECT_2_WEIGHT + RECT_3_WEIGHT);
        if (RECT_3_WEIGHT != 0) {
            rect3_L = RECT_L_PADDING;
            rect3_R = viewRight - RECT_R_PADDING;
            rect3_T = rect2_B + RECT_MIDDLE;
            // The third pane takes whatever height is left down to the bottom padding, instead of
            // being computed from its weight.
            rect3_B = viewHeight - RECT_B_PADDING;
            rect3_width = viewWidth - RECT_L_PADDING - RECT_R_PADDING;
            rect3_height = rect2_B - rect2_T;
        }
        rect1_width = viewWidth - RECT_L_PADDING - RECT_R_PADDING;
        rect1_height = rect1_B - rect1_T;

        rect2_width = viewWidth - RECT_L_PADDING - RECT_R_PADDING;
        rect2_height = rect2_B - rect2_T;

        // The paints and mPointWidth are set here rather than in init, so drawing relies on a size
        // change having happened first.
        mPaint = new Paint();
        mPaint.setAntiAlias(true);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);

        mTextPaint1 = new Paint();

        // The base candle width in pixels; calculateValue and the scroll limits turn scroll pixels
        // into candle indices with it.
        mPointWidth = DisplayUtils.dipToPixel(6);

        mTextPaint.setTextSize(DisplayUtils.sp2px(11));
        mTextPaint.setStyle(Paint.Style.STROKE);
        mTextPaint.setColor(mContext.getResources().getColor(R.color.Kline_text));
        mTextPaint1.setTextSize(DisplayUtils.sp2px(11));
        mTextPaint1.setStyle(Paint.Style.STROKE);
        mTextPaint1.setColor(mContext.getResources().getColor(R.color.white));
    }


    //如果数据更新了将refresh设置位true，否则不要刷新
    public void setData(List<CandleData> kLists, List<Indicator> indicatorList,
                        boolean refresh) {
        // The list references are stored, not copied, so later changes to either list show up on
        // the next draw.
        this.indicatorList = indicatorList;
        this.kLists = kLists;
        mItemCount = kLists.size();
        // Scroll 0 puts the newest candle at the right edge (see calculateValue), and stopping the
        // scroller keeps a running fling from moving the new data.
        if (refresh) {
            mScrollX = 0;
            mScroller.forceFinished(true);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The grid is drawn before the empty check, so an empty chart still shows its panes.
        drawGird(canvas);
        if (mItemCount == 0)
            return;
        // Any exception while computing or drawing, such as a malformed time string in
        // drawCrossLine, is printed and the rest of that frame's drawing is skipped instead of
        // crashing the view.
        try {
            calculateValue();

            drawK(canvas);
            drawText(canvas);
            drawCrossLine(canvas);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs only in crosshair mode with visible candles. It clamps the selection into the visible
     * window, reports the selected candle to dataListener, then draws a value label at the touch
     * height, a date label under the first pane and vertical lines through each pane.
     */
    private void drawCrossLine(Canvas canvas) {
        if (!isShowCrossLine)
            return;
        if (mDisplayKlines.size() == 0)
            return;
        int visibleFirstSreenIndex = mDisplayKlines.get(0).index;
        int visibleLastScreenIndex = mDisplayKlines.get(mDisplayKlines.size() - 1).index;
        // The clamp keeps mSelectedIndex - visibleFirstSreenIndex a valid position in
        // mDisplayKlines after scrolling moves the selected candle off screen.
        if (mSelectedIndex < visibleFirstSreenIndex)
            mSelectedIndex = visibleFirstSreenIndex;
        else if (mSelectedIndex > visibleLastScreenIndex)
            mSelectedIndex = visibleLastScreenIndex;
        //交叉十字线
        if (dataListener != null) {
            // The absolute candle index is mapped to a position in mDisplayKlines, which holds
            // consecutive indices from the first visible one. An mSelectedIndex outside that range
            // is first moved to the nearest visible candle.
            CandleData candelData = mDisplayKlines.get(mSelectedIndex - visibleFirstSreenIndex).candelData;
            dataListener.setdata(candelData);
        }

        mPaint.setColor(mContext.getResources().getColor(R.color.cross_color));
        mPaint.setStrokeWidth(DisplayUtils.DENSITY);

        //纵坐标 比例尺
        float yScale1 = (rect1_B - rect1_T) / (mMainMaxValue - mMainMinValue);
        // yScale1 and yScale2 are pixels per value unit in each pane; a y position turns back into
        // a value as min + (bottom - y) / scale.
        float yScale2 = (rect2_B - rect2_T) / (mSecondMaxValue - mSecondMinValue);

        String new_date = mDisplayKlines.get(mSelectedIndex - visibleFirstSreenIndex).candelData.getTime();
        // A time string under 11 characters drops its first two characters and gets separators
        // inserted. Ten characters "abcdefghij" become "cd-ef gh:ij". Longer strings keep
        // characters 3 through 10. A string shorter than 8 characters makes these calls throw,
        // which onDraw catches.
        if (new_date.length() < 11) {
            new_date = new_date.substring(2, new_date.length());
            StringBuilder s2 = new StringBuilder(new_date);
            s2.insert(2, "-").insert(5, " ").insert(8, ":");
            new_date = String.valueOf(s2);
        } else {
            new_date = new_date.substring(3, 11);
        }

        float y1 = touchY;
        float x1 = mDisplayKlines.get(mSelectedIndex - visibleFirstSreenIndex).yx;

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(DisplayUtils.sp2px(12));
        Rect rect = new Rect();
        mTextPaint1.getTextBounds(new_date, 0, new_date.length(), rect);
        int width = rect.width();

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mContext.getResources().getColor(R.color.cross_color));
        // The touch height is kept just inside the span from the top of pane 1 to the bottom of
        // pane 2, so the horizontal line cannot run above or below the chart.
        if (y1 < rect1_T)
            y1 = rect1_T + DisplayUtils.dipToPixel(1);
        if (y1 > rect2_B)
            y1 = rect2_B - DisplayUtils.dipToPixel(1);
        // A y inside the gap between panes matches neither test, so no horizontal line or value
        // label is drawn there.
        if ((y1 > rect1_T && y1 < rect1_B) ||
                (y1 > rect2_T && y1 < rect2_B)) {
            float k_value = 0f;
            if (y1 > rect1_T && y1 < rect1_B) {
                Rect rect1 = new Rect();
                // Example: pane from 20 to 393.3 with range 10 to 20 gives a scale of 37.33 px per
                // unit, so y = 206.7 reads back as 10 + 186.6 / 37.33 = 15.
                k_value = mMainMinValue + (rect1_B - y1) / yScale1;
                mTextPaint1.getTextBounds(UIHelper.formatVolumn(k_value), 0, UIHelper.formatVolumn(k_value).length(), rect1);
                int width1 = rect1.width();
                // The line starts after the label width so it does not run under the value box
                // drawn at the left edge.
                canvas.drawLine(rect1_L + width1, y1, rect1_R, y1, mPaint);
            }
            if (y1 > rect2_T && y1 < rect2_B) {
                Rect rect1 = new Rect();
                k_value = mSecondMinValue + (rect2_B - y1) / yScale2;
                mTextPaint1.getTextBounds(UIHelper.formatVolumn(k_value), 0, UIHelper.formatVolumn(k_value).length(), rect1);
                int width1 = rect1.width();
                canvas.drawLine(rect1_L + width1, y1, rect1_R, y1, mPaint);
            }

            // 当k_value不为零时才显示
            if (k_value != 0) {
                Rect rect1 = new Rect();
                mTextPaint1.getTextBounds(UIHelper.formatVolumn(k_value), 0, UIHelper.formatVolumn(k_value).length(), rect1);
                int width1 = rect1.width();

                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(mContext.getResources().getColor(R.color.xy_color));
                // The value box is centred on the line with 2 dp of padding above and below the
                // text. The two clamps below shift it to stay between the top of pane 1 and the
                // bottom of pane 2.
                float y5 = y1 - getTextHeight(UIHelper.formatVolumn(k_value), mPaint) / 2 - DisplayUtils.dipToPixel(
                        2);
                float y6 = y1 + getTextHeight(UIHelper.formatVolumn(k_value), mPaint) / 2 + DisplayUtils.dipToPixel(
                        2);
                if (y6 > rect2_B) {
                    y6 = rect2_B;
                    y5 = rect2_B - getTextHeight(UIHelper.formatVolumn(k_value), mPaint) - DisplayUtils.dipToPixel(4);
                }
                if (y5 < rect1_T) {
                    y5 = rect1_T;
                    y6 = rect1_T + getTextHeight(UIHelper.formatVolumn(k_value), mPaint) + DisplayUtils.dipToPixel(4);
                }
                canvas.drawRect(rect1_L - DisplayUtils.dipToPixel(2), y5, rect1_L + width1 +
                                DisplayUtils.dipToPixel(2),
                        y6, mPaint);
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(mContext.getResources().getColor(R.color.white));
                canvas.drawText(UIHelper.formatVolumn(k_value), rect1_L,
                        y5 + getTextHeight(String.valueOf(y1), mTextPaint1) + DisplayUtils.dipToPixel(2), mTextPaint1);
            }
        }

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mContext.getResources().getColor(R.color.xy_color));
        // The date box is the text width plus 4 dp, centred on the candle, and shifted back inside
        // the left or right edge of pane 1 when it would overflow.
        float x5 = x1 - width / 2 - DisplayUtils.dipToPixel(2);
        float x6 = x1 + width / 2 + DisplayUtils.dipToPixel(2);
        if (x6 > rect1_R) {
            x6 = rect1_R;
            x5 = rect1_R - width - DisplayUtils.dipToPixel(4);
        }
        if (x5 < rect1_L) {
            x5 = rect1_L;
            x6 = rect1_L + width + DisplayUtils.dipToPixel(4);
        }
        // The box fills the 20 dp gap below pane 1, which equals RECT_MIDDLE by default, so the
        // date sits between the first two panes.
        canvas.drawRect(x5, rect1_B, x6, rect1_B + DisplayUtils.dipToPixel(20), mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mContext.getResources().getColor(R.color.white));
        canvas.drawText(new_date, x5 + DisplayUtils.dipToPixel(2),
                (rect1_B + rect2_T) / 2 + getTextHeight(String.valueOf(y1), mTextPaint1) / 2, mTextPaint1);

        mPaint.setColor(mContext.getResources().getColor(R.color.cross_color));
        // One vertical segment is drawn per pane so the line skips the gaps that hold labels.
        canvas.drawLine(x1, rect1_T, x1, rect1_B, mPaint);
        canvas.drawLine(x1, rect2_T, x1, rect2_B, mPaint);
        if (RECT_3_WEIGHT != 0f)
            canvas.drawLine(x1, rect3_T, x1, rect3_B, mPaint);
    }

    /**
     * Returns the pixel height of the text's bounding box as measured by the given paint, so the
     * result depends on that paint's text size.
     */
    @Override
    public int getTextHeight(String text, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.height();
    }

    private void drawText(Canvas canvas) {
        for (Indicator indicator : indicatorList) {
            // Position-1 legends are drawn only in crosshair mode, at the top of pane 2, where
            // they take the place of that pane's max and min labels drawn below.
            if (isShowCrossLine && indicator.getposition() == 1)
                indicator.drawText(canvas, rect2_L, rect2_T + DisplayUtils.sp2px(10), mSelectedIndex, mPaint);
            // Position-0 and position-2 legends sit just above their panes, in the top padding and
            // in the gap between panes.
            if (indicator.getposition() == 0)
                indicator.drawText(canvas, rect1_L, rect1_T - DisplayUtils.dipToPixel(2), mSelectedIndex,
                        mPaint);
            if (indicator.getposition() == 2)
                indicator.drawText(canvas, rect3_L, rect3_T - DisplayUtils.dipToPixel(2), mSelectedIndex, mPaint);

        }
        // One text height, measured from the main maximum, positions every axis label: maximums
        // sit 1.2 heights below a pane's top, minimums 0.2 heights above its bottom.
        int textHeight = getTextHeight(String.valueOf(mMainMaxValue), mTextPaint);
        if (mItemCount != 0) {
            canvas.drawText(UIHelper.formatVolumn(mMainMaxValue),
                    rect1_L, rect1_T + (textHeight * 1.2f), mTextPaint);
            canvas.drawText(UIHelper.formatVolumn(mMainMinValue),
                    rect1_L, rect1_B - (textHeight * 0.2f), mTextPaint);
            canvas.drawText((UIHelper.formatVolumn((mMainMinValue + mMainMaxValue) / 2)),
                    rect1_L, (rect1_B + rect1_T + textHeight) / 2, mTextPaint);

            if (!isShowCrossLine) {
                canvas.drawText(UIHelper.formatVolumn(mSecondMaxValue), rect1_L, rect2_T + textHeight * 1.2f,
                        mTextPaint);
                canvas.drawText(UIHelper.formatVolumn(mSecondMinValue), rect1_L, rect2_B - (textHeight * 0.2f),
                        mTextPaint);
            }
            if (RECT_3_WEIGHT != 0) {
                canvas.drawText(UIHelper.formatVolumn(mThirdMaxValue),
                        rect1_L, rect3_T + (textHeight * 1.2f), mTextPaint);
                canvas.drawText(UIHelper.formatVolumn(mThirdMinValue),
                        rect1_L, rect3_B - (textHeight * 0.2f), mTextPaint);
            }
        }

    }

    /**
     * Each indicator draws only into the pane its position names, with that pane's bounds and
     * value range. Position 2 is skipped when there is no third pane, and other positions are
     * ignored.
     */
    private void drawK(Canvas canvas) {
        for (Indicator indicator : indicatorList) {
            switch (indicator.getposition()) {
                case 0:
                    indicator.draw(mContext, canvas, mDisplayKlines, mPaint, rect1_L,
                            rect1_T, rect1_R, rect1_B, mScaleX, mMainMaxValue, mMainMinValue);
                    break;
                case 1:
                    indicator.draw(mContext, canvas, mDisplayKlines, mPaint, rect2_L,
                            rect2_T, rect2_R, rect2_B, mScaleX, mSecondMaxValue, mSecondMinValue);
                    break;
                case 2:
                    if (RECT_3_WEIGHT != 0) {
                        indicator.draw(mContext, canvas, mDisplayKlines, mPaint, rect3_L,
                                rect3_T, rect3_R, rect3_B, mScaleX, mThirdMaxValue, mThirdMinValue);
                    }
                    break;
            }
        }
    }

    private void drawGird(Canvas canvas) {
        // Reset clears the fill style, text size and color left on the shared paint by the
        // previous frame.
        mPaint.reset();// 重置
        mPaint.setColor(mContext.getResources().getColor(R.color.klineview_border));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(borderWidth);
        canvas.drawRect(rect1_L, rect1_T, rect1_R, rect1_B, mPaint);

        float y;
        float x;

        // Three horizontal lines give pane 1 four equal rows, and one vertical line splits it in
        // half. Pane 2 and the third pane use two horizontal lines, or three rows.
        y = (rect1_B - rect1_T) / (RECT1_LONGITUDE_NUM + 1);
        for (int i = 1; i < RECT1_LONGITUDE_NUM + 1; i++) {
            canvas.drawLine(rect1_L, rect1_T + i * y, rect1_R,
                    rect1_T + i * y, mPaint);
        }
        x = (rect1_R - rect1_L) / (RECT1_LATITUDE_NUM + 1);
        for (int i = 1; i < RECT1_LATITUDE_NUM + 1; i++) {
            canvas.drawLine(rect1_L + i * x, rect1_T, rect1_L +
                    i * x, rect1_B, mPaint);
        }
        canvas.drawRect(rect2_L, rect2_T, rect2_R, rect2_B, mPaint);
        y = (rect2_B - rect2_T) / (RECT2_LONGITUDE_NUM + 1);
        for (int i = 1; i < RECT2_LONGITUDE_NUM + 1; i++) {
            // rect1_L and rect1_R equal the other panes' left and right edges because every pane
            // is given the same horizontal bounds in onSizeChanged.
            canvas.drawLine(rect1_L, rect2_T + i * y, rect1_R,
                    rect2_T + i * y, mPaint);
        }
        x = (rect2_R - rect2_L) / (RECT2_LATITUDE_NUM + 1);
        for (int i = 1; i < RECT2_LATITUDE_NUM + 1; i++) {
            canvas.drawLine(rect2_L + i * x, rect2_T, rect2_L +
                    i * x, rect2_B, mPaint);
        }
        if (RECT_3_WEIGHT != 0f) {
            canvas.drawRect(rect3_L, rect3_T, rect3_R, rect3_B, mPaint);
            // The third pane uses its own row spacing.
            y = (rect3_B - rect3_T) / (RECT2_LONGITUDE_NUM + 1);
            for (int i = 1; i < RECT2_LONGITUDE_NUM + 1; i++) {
                canvas.drawLine(rect3_L, rect3_T + i * y, rect1_R,
                        rect3_T + i * y, mPaint);
            }
            x = (rect3_R - rect3_L) / (RECT2_LATITUDE_NUM + 1);
            for (int i = 1; i < RECT2_LATITUDE_NUM + 1; i++) {
                canvas.drawLine(rect3_L + i * x, rect3_T, rect3_L +
                        i * x, rect3_B, mPaint);
            }
        }
    }

    // 计算当前可视区域内的最大最小值
    // 缩放或滑动后均需要重绘的
    private void calculateValue() {
        //不显示十字线时，总是显示最新的数据
        if (!isShowCrossLine) {
            mSelectedIndex = mItemCount - 1;
        }

        // 当scrollX 被修改后要重新计算边界值
        checkAndFixScrollX();
        // The order matters: the scroll is clamped before the window is read from it, and the
        // ranges are reset before indicators are asked for the new window.
        mMainMinValue = Float.MAX_VALUE;
        mMainMaxValue = -Float.MAX_VALUE;

        mSecondMinValue = Float.MAX_VALUE;
        mSecondMaxValue = -Float.MAX_VALUE;

        mThirdMinValue = Float.MAX_VALUE;
        mThirdMaxValue = -Float.MAX_VALUE;

        mDisplayKlines.clear();
        //缩放使矩形连接处不留空白
        if (mItemCount != 0) {
            if (!isSinglePointer) {
                // Candles take n widths plus n - 1 gaps of 3 px. Example: focus 200 on a pane from
                // 2 to 400 at scale 1.5 gives rightOffset 100 and leftOffset 99, which narrows the
                // window from both sides. A scale below 1 makes the offsets negative, and the
                // factor 3 widens the window faster.
                if (kLists.size() * mPointWidth + (kLists.size() - 1) * 3 > rect1_width) {
                    float unUsed = 0.0f;
                    unUsed = mScaleDetector.getFocusX();
                    if (mScaleX >= 1) {
                        rightOffset = (rect1_R - unUsed) * (mScaleX - 1);
                        leftOffset = (unUsed - rect1_L) * (mScaleX - 1);
                    } else {
                        rightOffset = (rect1_R - unUsed) * (mScaleX - 1) * 3;
                        leftOffset = (unUsed - rect1_L) * (mScaleX - 1) * 3;
                    }

                }
            }
        }
        // 计算当前可视区域内的第一个MP坐标
        float visibleFirstX = mScrollX - rect1_width + leftOffset;
        // Scroll 0 with no offsets maps the right edge to index mItemCount - 1. Example: 200
        // candles, width 6, pane width 398 gives first index (int) (-66.33 + 199) = 132 and last
        // index 199. The last index truncates the pixel value before dividing.
        float visibleLastX = mScrollX - rightOffset;
        int visibleFirstXIndex = (int) (visibleFirstX / mPointWidth + mItemCount - 1);
        int visibleLastXIndex = (int) visibleLastX / mPointWidth + mItemCount - 1;
        // Clamping keeps the window inside kLists even when the scroll or the offsets push it past
        // either end.
        if (visibleFirstXIndex < 0)
            visibleFirstXIndex = 0;
        if (visibleLastXIndex > mItemCount - 1)
            visibleLastXIndex = mItemCount - 1;
        if (mItemCount != 0 && kLists != null && kLists.size() > 0) {
            float k_pointWidth;
            // When every candle fits, each one keeps its fixed pitch of mPointWidth + 3 from the
            // left edge, so the chart is left-aligned and no stretching happens.
            if (kLists.size() * mPointWidth + (kLists.size() - 1) * 3 < rect1_width) {
                for (int i = visibleFirstXIndex; i <= visibleLastXIndex; i++) {
                    KLineParam kLineParam = new KLineParam();
                    CandleData hqItemData = kLists.get(i);
                    kLineParam.index = i;
                    kLineParam.yx = i * (mPointWidth + 3) + rect1_L + mPointWidth / 2;
                    kLineParam.r = kLineParam.yx + mPointWidth / 2;
                    kLineParam.l = kLineParam.yx - mPointWidth / 2;
                    kLineParam.candelData = hqItemData;
                    mDisplayKlines.add(kLineParam);
                }
            } else {
                // Otherwise the visible candles are stretched to fill the pane. Example: indices
                // 132 to 199 are 68 candles with 67 gaps of 3 px, so each is (398 - 201) / 68 =
                // 2.9 px wide.
                k_pointWidth = (rect1_width - (visibleLastXIndex - visibleFirstXIndex) * 3) /
                        (visibleLastXIndex - visibleFirstXIndex + 1);
                for (int i = visibleFirstXIndex; i <= visibleLastXIndex; i++) {
                    KLineParam kLineParam = new KLineParam();
                    CandleData hqItemData = kLists.get(i);
                    int select = i - visibleFirstXIndex;
                    kLineParam.index = i;
                    kLineParam.yx = select * (3 + k_pointWidth) + rect1_L + k_pointWidth / 2;
                    kLineParam.r = kLineParam.yx + k_pointWidth / 2;
                    kLineParam.l = kLineParam.yx - k_pointWidth / 2;
                    kLineParam.candelData = hqItemData;
                    mDisplayKlines.add(kLineParam);
                }
            }
            // getMaxValue is expected to return the maximum at index 0 and the minimum at index 1;
            // each pane keeps the widest range over all its indicators.
            if (indicatorList.size() != 0) {
                for (Indicator indicator : indicatorList) {
                    if (indicator.getposition() == 0) {
                        float[] kValues = indicator.getMaxValue(visibleFirstXIndex,
                                visibleLastXIndex);
                        mMainMaxValue = Math.max(mMainMaxValue, kValues[0]);
                        mMainMinValue = Math.min(mMainMinValue, kValues[1]);
                    } else if (indicator.getposition() == 1) {
                        float[] kValues = indicator.getMaxValue(visibleFirstXIndex,
                                visibleLastXIndex);
                        mSecondMaxValue = Math.max(mSecondMaxValue, kValues[0]);
                        mSecondMinValue = Math.min(mSecondMinValue, kValues[1]);
                    } else if (indicator.getposition() == 2) {
                        float[] kValues = indicator.getMaxValue(visibleFirstXIndex,
                                visibleLastXIndex);
                        mThirdMaxValue = Math.max(mThirdMaxValue, kValues[0]);
                        mThirdMinValue = Math.min(mThirdMinValue, kValues[1]);
                    }
                }
                // A flat main range is widened by 0.1 each way so the crosshair scale never
                // divides by a span near zero.
                float dValue = Math.abs(mMainMaxValue - mMainMinValue);
                if (dValue < 0.01) {
                    mMainMaxValue += 0.1f;
                    mMainMinValue -= 0.1f;
                }
            }
        }
    }

    /**
     * 根据手指的坐标换算出MP点当中的某个
     * 这里x的取值需要处理event.getX();
     *
     * @param x
     */
    private void calculateSelectedX(float x) {
        // Picks the first visible candle whose centre lies within half its width plus 1 px of x.
        // For a centre of 100 with edges 97 and 103, that is any x from 96 to 104. A touch in no
        // candle leaves mSelectedIndex as it was.
        for (int i = 0; i < mDisplayKlines.size(); i++) {
            KLineParam kLineParam = mDisplayKlines.get(i);
            float klineX = kLineParam.yx;
            float klineL = kLineParam.l;
            float klineR = kLineParam.r;
            float radiusX = (klineR - klineL) / 2f + 1;
            if (Math.abs(x - klineX) < radiusX) {
                mSelectedIndex = kLineParam.index;

                break;
            }
        }
    }

    // view被点击时回调OnViewClickListener()，使能产生相应的事件
    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        // Every single tap is passed to the click listener, whether or not the crosshair is
        // showing.
        if (clickListener != null)
            clickListener.clickListener();
        return false;
    }


    // view被长按后回调，开启十字光标
    @Override
    public void onLongPress(MotionEvent event) {
        // The crosshair is turned on before the candle is chosen, so the redraw uses the touched
        // candle instead of the newest one.
        isShowCrossLine = true;
        touchY = event.getY();
        touchX = event.getX();
        calculateSelectedX(event.getX());
        invalidate();
    }

    // 当view左边缩于screen边缘时回调

    @Override
    public void onLeftSide() {
        //十字定位时也不回调
        if (!isShowCrossLine && leftOrRightListener != null) {
            // Callbacks fire only when the data is wider than the pane, meaning the chart can
            // actually scroll.
            if (kLists.size() * mPointWidth + (kLists.size() - 1) * 3 > rect1_width)
                leftOrRightListener.left();
        }
    }

    /**
     * Scroll rightOffset puts visibleLastX at 0, so the newest candle still reaches the right edge
     * while zoomed in.
     */
    @Override
    public float getMaxScrollX() {
        return 0f + rightOffset;
    }

    @Override
    public void onRightSide() {
        // Reached when the scroll is clamped at its maximum, the newest end; the same crosshair
        // and width checks as onLeftSide apply.
        if (!isShowCrossLine && leftOrRightListener != null) {
            if (kLists.size() * mPointWidth + (kLists.size() - 1) * 3 > rect1_width)
                leftOrRightListener.right();
        }
    }

    /**
     * Example: right edge 400, width 6, 200 candles and no offset give -800. At -800 the first
     * index is (int) (-1198 / 6 + 199) = 0, so the oldest candle reaches the left edge.
     */
    @Override
    public float getMinScrollX() {
        if (kLists.size() * mPointWidth + (kLists.size() - 1) * 3 <= rect1_width)
            return 0f;
        else
            return (int) (rect1_R - mPointWidth * mItemCount
                    - leftOffset);
    }

    /**
     * 当产生缩放或者滑动最大最小值后，需要重新校对边界
     */
    protected void checkAndFixScrollX() {
        // Clamping happens only while mRound is nonzero. Hitting either limit pins the scroll,
        // fires the matching side callback and stops any fling, so it does not keep pushing past
        // the end.
        float minX = getMinScrollX();
        if (mRound != 0) {
            if (mScrollX < minX) {
                mScrollX = minX;
                onLeftSide();
                mScroller.forceFinished(true);
            } else if (mScrollX > getMaxScrollX()) {
                mScrollX = getMaxScrollX();
                onRightSide();
                mScroller.forceFinished(true);
            }

        }
    }

    /**
     * True only when the view is scrolled exactly to its maximum, showing the newest candle, and
     * no crosshair is open; the comparison is an exact float match.
     */
    public boolean getRefreshState() {
        if (mScrollX == getMaxScrollX() && !isShowCrossLine)
            return true;
        else
            return false;
    }

    //左右滑动回调
    public interface LeftOrRightListener {
        /**
         * left is called when scrolling reaches the oldest end and right when it reaches the
         * newest end, never while the crosshair is shown.
         */
        void left();

        void right();
    }

    /**
     * Pass null to stop the side callbacks, since both callers check it before calling.
     */
    public void setLeftOrRightListener(LeftOrRightListener leftOrRightListener) {
        this.leftOrRightListener = leftOrRightListener;
    }

    public void setOnViewClickListener(OnViewClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
