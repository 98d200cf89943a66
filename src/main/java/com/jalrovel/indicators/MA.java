/*
 * Computes moving averages of the close for each entry of PERIODS and draws them over the candles
 * on the main chart (position 0). compute builds one list per period in lines. getMaxValue, draw
 * and drawText walk lines by index and pair line i with PERIODS[i] and paints[i], so those three
 * must keep the same length and order.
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
 * Moving averages of the close over 5, 10 and 20 candles, drawn over the candles.
 */
public class MA extends Indicator {

    /**
     * Adding a period adds a line, paint and label, but COLORS needs an entry at the same index,
     * since the constructor reads COLORS[i] for each period.
     */
    static final int[] PERIODS = {5, 10, 20};
    private static final int[] COLORS = {R.color.color_FF9320_fenshi_avg, R.color.color_F562C4_fenshi_pink,
            R.color.color_467DEB_fenshi_light_blue};

    /**
     * Empty until compute runs with a non-null list.
     */
    private List<List<Float>> lines = new ArrayList<>();
    private Paint[] paints = new Paint[PERIODS.length];
    private Paint textPaint = new Paint();

    public MA(Context context) {
        super(context);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        for (int i = 0; i < PERIODS.length; i++) {
            paints[i] = new Paint();
            paints[i].setStyle(Paint.Style.STROKE);
            paints[i].setStrokeWidth(DisplayUtils.DENSITY);
            paints[i].setAntiAlias(true);
            paints[i].setColor(context.getResources().getColor(COLORS[i]));
        }
    }

    /**
     * The averages, one list per period in the order 5, 10, 20.
     */
    public List<List<Float>> getLines() {
        return lines;
    }

    @Override
    public String getName() {
        return "MA";
    }

    @Override
    public int getposition() {
        return 0;
    }

    @Override
    public int getIndex() {
        return 2;
    }

    @Override
    public void compute(List<CandleData> kLists) {
        // Cleared first so compute(null) leaves no lines, and draw and drawText then draw nothing.
        lines.clear();
        if (kLists == null) {
            return;
        }
        // The closes are gathered once and shared by every period.
        List<Float> closes = new ArrayList<>();
        for (CandleData candle : kLists) {
            closes.add(candle.getLast());
        }
        for (int period : PERIODS) {
            lines.add(MA(closes, period));
        }
    }

    @Override
    public float[] getMaxValue(int start, int stop) {
        // One array is shared across all lines, so the range covers every average together; with
        // no lines the inverted seed comes back as is.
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
            // A selection outside a line still draws its label, with NaN passed to formatPrice2 in
            // place of a value.
            float value = selectedIndex >= 0 && selectedIndex < line.size() ? line.get(selectedIndex) : Float.NaN;
            // For example "MA5:" and the formatted average, then two spaces before the next label.
            String text = "MA" + PERIODS[i] + ":" + UIHelper.formatPrice2(value) + "  ";
            textPaint.setColor(paints[i].getColor());
            canvas.drawText(text, x, top, textPaint);
            x += getTextWidth(text, textPaint);
        }
    }
}
