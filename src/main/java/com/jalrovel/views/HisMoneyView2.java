/*
 * Draws a fixed-height bar chart of signed HistroyMoney values around a horizontal centre line, or
 * grey zero placeholders while no list is stored. setNum sets the horizontal layout (left offset
 * and bar spacing), and setdata stores the list and its largest absolute value; each triggers a
 * redraw. onSizeChanged derives the vertical bands from the view height. onDraw draws the centre
 * line and then, in drawLine, the bars, value labels and date or category captions. One RectF and
 * a few shared Paints are reused and reconfigured for every bar.
 */
package com.jalrovel.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.util.DensityUtil;
import com.jalrovel.hq.R;
import com.jalrovel.model.local.HistroyMoney;
import com.jalrovel.util.DisplayUtils;
import com.jalrovel.util.UIHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HisMoneyView2 extends View {
    /**
     * Vertical layout in pixels, set in onSizeChanged: top is 2, bottom is where the bar area ends
     * above a 26dp label strip, and center is the baseline every bar starts from.
     */
    private float top, bottom, center;
    /**
     * Band reaching 48dp above and below center; a bar for the largest absolute value exactly
     * reaches its edge.
     */
    private float top1, bottom1;
    private float top2, bottom2;
    private RectF rectF;
    /**
     * Left offset of the first bar and the step between bars. Only setNum sets them, so until it
     * runs both are 0 and every bar is drawn at the left edge.
     */
    private int start;
    private float dataSpacing;
    private Paint textPaint;
    private Paint valuePaint;
    private Paint borderPaint;
    private Paint moRenPaint;
    private Paint moRenTextPaint;
    private List<HistroyMoney> timesList;
    /**
     * Number of bar slots; it drives the placeholder loop when there is no data and the choice of
     * start in setNum.
     */
    private int num;
    private float rectFWidth;
    /**
     * Largest absolute completely value of the stored list; setdata never leaves it at 0, so
     * drawLine can divide by it.
     */
    private float max;
    private float min;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddhhmmss");

    public HisMoneyView2(Context context) {
        super(context);
        init(context);
    }

    public HisMoneyView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HisMoneyView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = 21)
    public HisMoneyView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * moRenTextPaint starts at 13sp, the same size drawLine sets again before drawing data.
     */
    private void init(Context context) {
        textPaint = new Paint();
        valuePaint = new Paint();
        valuePaint.setStyle(Paint.Style.FILL);
        valuePaint.setStrokeWidth(DisplayUtils.DENSITY);
        valuePaint.setTextSize(DisplayUtils.sp2px(12.486667f));
        textPaint.setTextSize(DensityUtil.dip2px(getContext(), 11.526668f));
        textPaint.setColor(getContext().getResources().getColor(R.color.color_7A7A7A_second_important_text_2));
        moRenPaint = new Paint();
        moRenPaint.setColor(Color.parseColor("#999999"));
        moRenPaint.setStyle(Paint.Style.FILL);
        borderPaint = new Paint();
        borderPaint.setStrokeWidth(1f);
        borderPaint.setColor(getContext().getResources().getColor(R.color.color_E6E6E6_one_px_divider));
        rectF = new RectF();
        moRenTextPaint = new Paint();
        moRenTextPaint.setColor(Color.parseColor("#7a7a7a"));
        moRenTextPaint.setTextSize(DisplayUtils.sp2px(13));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = measureWidth(widthMeasureSpec);
        // Height is fixed at 129dp whatever the spec; only the width follows the parent.
        int height = DensityUtil.dip2px(getContext(), 129);
        setMeasuredDimension(Math.round(width), Math.round(height));
    }

    private int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = specSize;
                break;
            case MeasureSpec.AT_MOST:
                // An AT_MOST spec takes all the width it is offered, as EXACTLY and UNSPECIFIED do.
                result = specSize;
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        top = 2;
        // With a 129dp view at density 2 (258px): bottom = 258 − 52 = 206, center = (2 + 206) / 2
        // = 104, top1 = 104 − 96 = 8 and bottom1 = 200. That leaves the 52px below bottom for date
        // or category captions.
        bottom = this.getHeight() - DensityUtil.dip2px(getContext(), 26);
        center = (top + bottom) / 2;
        top1 = center - DensityUtil.dip2px(getContext(), 48);
        bottom1 = center + DensityUtil.dip2px(getContext(), 48);
        rectFWidth = DensityUtil.dip2px(getContext(), 28.82f);
        Logging.e("hismoney", "getHeight:" + getHeight());
        Logging.e("hismoney", "top:" + top);
        Logging.e("hismoney", "bottom:" + bottom);
        Logging.e("hismoney", "center:" + center);
        Logging.e("hismoney", "top1:" + top1);
        Logging.e("hismoney", "bottom1:" + bottom1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The centre line is drawn first, so the bars painted afterwards cover it.
        drawBorder(canvas);
        drawLine(canvas);
    }

    private void drawTime(Canvas canvas) {
        long l = System.currentTimeMillis();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(l);
        Date date = c.getTime();
        System.out.println(sdf.format(date));
        canvas.drawText(sdf.format(date), 0, bottom - getTextHeight("", moRenTextPaint), moRenTextPaint);
    }

    private void drawLine(Canvas canvas) {
        if (timesList != null && !timesList.isEmpty()) {

            // Pixels per unit of value: half the band height divided by max. At density 3 with max
            // 200 this is 144px / 200 = 0.72px per unit, so a value of 100 becomes a 72px bar.
            float lowerRateLd = (bottom1 - top1) / 2 / max;
            Log.e("hismoney", "lowerRateLd:" + lowerRateLd);
            moRenTextPaint.setTextSize(DisplayUtils.sp2px(13));
            Log.e("hismoney", "max:" + max);

            for (int i = 0; i < timesList.size(); i++) {
                HistroyMoney histroyMoney = timesList.get(i);
                // Positive values grow upward from center in red and negative ones downward in
                // green. Zero draws a 2dp light grey strip with a 0 above it. rectF keeps this
                // bar's bounds, which also position the labels drawn below.
                double completely = histroyMoney.getCompletely();
                if (completely > 0) {
                    valuePaint.setColor(getContext().getResources().getColor(R.color.color_FA3741_common_red));
                    rectF.set(start + i * dataSpacing, center - (float) (Math.abs(completely) * lowerRateLd), start + rectFWidth + i * dataSpacing, center);
                    valuePaint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(rectF, valuePaint);
                } else if (completely < 0) {
                    valuePaint.setColor(getContext().getResources().getColor(R.color.color_07B351_common_green));
                    rectF.set(start + i * dataSpacing, center, start + rectFWidth + i * dataSpacing, center + (float) (Math.abs(completely) * lowerRateLd));
                    valuePaint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(rectF, valuePaint);
                } else {
                    rectF.set(start + i * dataSpacing, center - DisplayUtils.dipToPixel(1), start + rectFWidth + i * dataSpacing, center + DisplayUtils.dipToPixel(1));
                    moRenPaint.setColor(Color.parseColor("#e6e6e6"));
                    canvas.drawRect(rectF, moRenPaint);
                    canvas.drawText("0", rectF.centerX() - moRenTextPaint.measureText("0") / 2, center - DisplayUtils.dipToPixel(7), moRenTextPaint);
                }
                moRenTextPaint.setStyle(Paint.Style.STROKE);
                // Value labels sit on the opposite side of the centre line from the bar. A
                // positive bar's label goes below it, since rectF.bottom is center, and a negative
                // bar's label goes above it. A zero bar gets no value label here.
                if (completely > 0) {
                    moRenTextPaint.setColor(getContext().getResources().getColor(R.color.color_FA3741_common_red));
                    canvas.drawText(UIHelper.formatdoubleByWan(completely), rectF.centerX() - moRenTextPaint.measureText((UIHelper.formatdoubleByWan(completely))) / 2,
                            rectF.bottom + DisplayUtils.dipToPixel(6) + getTextHeight(UIHelper.formatdoubleByWan(completely), moRenTextPaint),
                            moRenTextPaint);
                } else if (completely < 0) {
                    moRenTextPaint.setColor(getContext().getResources().getColor(R.color.color_07B351_common_green));
                    canvas.drawText(UIHelper.formatdoubleByWan(completely), rectF.centerX() - moRenTextPaint.measureText((UIHelper.formatdoubleByWan(completely))) / 2,
                            rectF.top - DisplayUtils.dipToPixel(6),
                            moRenTextPaint);
                }
                moRenTextPaint.setColor(Color.parseColor("#7a7a7a"));
                // Dates are centred under each bar on a baseline 19dp below bottom, which is 7dp
                // above the view's bottom edge.
                canvas.drawText(histroyMoney.getDate(), rectF.centerX() - moRenTextPaint.measureText(histroyMoney.getDate()) / 2, bottom + DisplayUtils.dipToPixel(19),
                        moRenTextPaint);
                Logging.e("hismoney", "rectF:" + rectF);
            }
        } else {
            // This size stays on the shared paint; drawings with data set the 13sp from init again.
            moRenTextPaint.setTextSize(DisplayUtils.sp2px(12.486667f));
            // Without data, num grey zero strips are drawn at the same positions the bars would
            // take.
            for (int i = 0; i < num; i++) {
                rectF.set(start + i * dataSpacing, center - DisplayUtils.dipToPixel(1), start + rectFWidth + i * dataSpacing, center + DisplayUtils.dipToPixel(1));
                moRenPaint.setColor(Color.parseColor("#e6e6e6"));
                canvas.drawRect(rectF, moRenPaint);
                canvas.drawText("0", rectF.centerX() - moRenTextPaint.measureText("0") / 2, center - DisplayUtils.dipToPixel(7), moRenTextPaint);
            }
            // Only the four-slot layout gets fixed category captions; with five slots the strips
            // are drawn without captions.
            if (num == 4) {
                moRenTextPaint.setTextSize(DisplayUtils.sp2px(12.486667f));
                moRenTextPaint.setColor(Color.parseColor("#7a7a7a"));
                for (int i = 0; i < num; i++) {
                    // This zero-height rect is set only so that centerX places each caption under
                    // its slot.
                    rectF.set(start + i * dataSpacing, center + DisplayUtils.dipToPixel(1), start + rectFWidth + i * dataSpacing, center + DisplayUtils.dipToPixel(1));
                    if (i == 0) {
                        canvas.drawText("净超大单", rectF.centerX() - moRenTextPaint.measureText("净超大单") / 2, bottom + DisplayUtils.dipToPixel(19),
                                moRenTextPaint);
                    }
                    if (i == 1) {
                        canvas.drawText("净大单", rectF.centerX() - moRenTextPaint.measureText("净大单") / 2, bottom + DisplayUtils.dipToPixel(19),
                                moRenTextPaint);
                    }
                    if (i == 2) {
                        canvas.drawText("净中单", rectF.centerX() - moRenTextPaint.measureText("净中单") / 2, bottom + DisplayUtils.dipToPixel(19),
                                moRenTextPaint);
                    }
                    if (i == 3) {
                        canvas.drawText("净小单", rectF.centerX() - moRenTextPaint.measureText("净小单") / 2, bottom + DisplayUtils.dipToPixel(19),
                                moRenTextPaint);
                    }
                }

            }
        }

    }

    private void drawBorder(Canvas canvas) {
        // The canvas is in view coordinates, so the line spans 0 to the view width.
        canvas.drawLine(0, center, getWidth(), center, borderPaint);
    }

    /**
     * For 4 slots the last bar ends at 57.67 + 3 × 62.15 + 28.82 ≈ 272.9dp, and for 5 slots at
     * 26.33 + 4 × 62.15 + 28.82 ≈ 303.8dp. Any other count keeps the previous start but still sets
     * the spacing.
     */
    public void setNum(int num) {
        this.num = num;
        if (num == 4) {
            start = DensityUtil.dip2px(getContext(), 57.666668f);
        } else if (num == 5) {
            start = DensityUtil.dip2px(getContext(), 26.333334f);
        }
        dataSpacing = DensityUtil.dip2px(getContext(), 62.153336f);
        invalidate();
    }

    /**
     * Records num but not start or dataSpacing, so setNum is still needed for the horizontal
     * layout. A null or empty list leaves the previously stored list and max in place and does not
     * redraw. Otherwise max becomes the largest absolute value, and an all-zero list gets max 1,
     * so the scale in drawLine stays finite.
     */
    public void setdata(List<HistroyMoney> list, int num) {
        this.num = num;
        if (list != null && list.size() > 0) {
            timesList = list;
            max = 0;
            for (HistroyMoney histroyMoney : list) {
                if (max < Math.abs(histroyMoney.getCompletely())) {
                    max = (float) Math.abs(histroyMoney.getCompletely());
                }
            }
            if (max == 0) {
                max = 1;
            }
            Logging.e("hismoney", "max:" + max);
            invalidate();
        }
    }

    /**
     * Height of the text's tight bounding box at the paint's current size, used to place a
     * positive value's label fully below the centre line.
     */
    private int getTextHeight(String text, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.height();
    }

}
