/*
 * Draws a pie inside the largest square that fits the padded area, centred, with one wedge per
 * PieData. Wedges run clockwise from 12 o'clock, each with a sweep proportional to its fraction.
 * setPieDataList replaces the data and triggers a redraw.
 */
package com.valleno.baseplatform.coreui.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 饼图：每块按占比（0 到 1）画扇形，从 12 点方向顺时针排列
 */
public class PieChartView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private List<PieData> mPieDataList = new ArrayList<>();

    public PieChartView(Context context) {
        this(context, null);
    }

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPieDataList(List<PieData> pieDataList) {
        // A null list becomes an empty one so onDraw can iterate. A non-null list is kept by
        // reference, so later edits to it show only after another invalidate.
        mPieDataList = pieDataList == null ? new ArrayList<PieData>() : pieDataList;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        // Centres the square: for 300 × 200 with no padding, size is 200, left is 50 and top is 0.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        mRect.set(left, top, left + size, top + size);
        // Canvas angles start at 3 o'clock and grow clockwise, so -90 begins at 12 o'clock.
        float start = -90f;
        for (PieData data : mPieDataList) {
            // Fractions aren't normalised: 0.25 sweeps 90 degrees. If they sum below 1, part of
            // the circle stays empty; above 1, wedges overlap.
            float sweep = 360f * data.getPercent();
            mPaint.setColor(data.getColor());
            // useCenter true draws closed wedges to the centre rather than bare arcs.
            canvas.drawArc(mRect, start, sweep, true, mPaint);
            start += sweep;
        }
    }

    /**
     * 一块：名称、占比（0 到 1）、颜色
     */
    public static class PieData {
        private final String name;
        private final float percent;
        private final int color;

        public PieData(String name, float percent, int color) {
            this.name = name;
            this.percent = percent;
            this.color = color;
        }

        public String getName() {
            return name;
        }

        public float getPercent() {
            return percent;
        }

        public int getColor() {
            return color;
        }
    }
}
