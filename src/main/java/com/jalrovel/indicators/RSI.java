/*
 * Computes an RSI line for each entry of PERIODS from candle-to-candle changes in the close and
 * draws them in a sub-chart (position 1). compute builds one list per period in lines, aligned
 * with the candles. getMaxValue, draw and drawText pair line i with PERIODS[i] and paints[i].
 */
package com.jalrovel.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.jalrovel.hq.R;
import com.jalrovel.model.local.CandleData;
import com.jalrovel.util.DisplayUtils;
import com.jalrovel.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * RSI over 6, 12 and 24 candles: the smoothed average rise of the close divided by the smoothed
 * average absolute change, times 100 (smoothing Y = (X + (n - 1) Y') / n).
 */
public class RSI extends Indicator {

    static final int[] PERIODS = {6, 12, 24};

    /**
     * Each inner list has one entry per candle, and its first entry is NaN.
     */
    private List<List<Float>> lines = new ArrayList<>();
    private Paint[] paints = new Paint[PERIODS.length];
    private Paint textPaint = new Paint();

    public RSI(Context context) {
        super(context);
        int[] colors = {R.color.color_FF9320_fenshi_avg, R.color.color_467DEB_fenshi_light_blue, R.color.color_F562C4_fenshi_pink};
        for (int i = 0; i < paints.length; i++) {
            paints[i] = new Paint();
            paints[i].setStrokeWidth(DisplayUtils.DENSITY);
            paints[i].setAntiAlias(true);
            paints[i].setColor(context.getResources().getColor(colors[i]));
        }
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
    }

    /**
     * The RSI lines, one per period in the order 6, 12, 24.
     */
    public List<List<Float>> getLines() {
        return lines;
    }

    @Override
    public String getName() {
        return "RSI";
    }

    @Override
    public int getposition() {
        return 1;
    }

    @Override
    public int getIndex() {
        return 6;
    }

    @Override
    public void compute(List<CandleData> kLists) {
        lines.clear();
        if (kLists == null) {
            return;
        }
        for (int period : PERIODS) {
            List<Float> line = new ArrayList<>();
            // up and all are reset for each period, so every line starts smoothing from zero at
            // the second candle.
            float up = 0;
            float all = 0;
            for (int i = 0; i < kLists.size(); i++) {
                // The first candle has no previous close, so it gets NaN and adds nothing to the
                // averages.
                if (i == 0) {
                    line.add(Float.NaN);
                    continue;
                }
                float change = kLists.get(i).getLast() - kLists.get(i - 1).getLast();
                // For period 6, a first change of +2 gives up = all = 2 / 6 = 0.333 and RSI 100. A
                // next change of -1 gives up = 5 * 0.333 / 6 = 0.278 and all = (1 + 1.667) / 6 =
                // 0.444, so RSI 62.5.
                up = (Math.max(change, 0) + (period - 1) * up) / period;
                all = (Math.abs(change) + (period - 1) * all) / period;
                // With no movement yet (all is 0, as with flat closes) the line sits at 50 instead
                // of dividing by zero.
                line.add(all == 0 ? 50f : up / all * 100);
            }
            lines.add(line);
        }
    }

    @Override
    public float[] getMaxValue(int start, int stop) {
        float[] maxMin = {-Float.MAX_VALUE, Float.MAX_VALUE};
        for (List<Float> line : lines) {
            range(maxMin, line, start, stop);
        }
        return maxMin;
    }

    @Override
    public void draw(Context context, Canvas canvas, List<KLineParam> mDisplayKlines, Paint mPaint,
                     float left, float top, float right, float bottom, float mScaleX, float max, float min) {
        float scale = (bottom - top) / (max - min);
        for (int i = 0; i < lines.size(); i++) {
            drawLine(canvas, mDisplayKlines, lines.get(i), paints[i], bottom, min, scale);
        }
    }

    @Override
    public void drawText(Canvas canvas, float left, float top, int selectedIndex, Paint mPaint) {
        float x = left;
        for (int i = 0; i < lines.size(); i++) {
            List<Float> line = lines.get(i);
            // All lines share one length, so an out-of-range selection returns at the first line
            // and no label is drawn.
            if (selectedIndex < 0 || selectedIndex >= line.size()) {
                return;
            }
            String text = "RSI" + PERIODS[i] + ":" + UIHelper.formatPrice(line.get(selectedIndex)) + "  ";
            textPaint.setColor(paints[i].getColor());
            canvas.drawText(text, x, top, textPaint);
            x += getTextWidth(text, textPaint);
        }
    }
}
