package com.jalrovel.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.jalrovel.model.local.CandleData;
import com.jalrovel.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the K-line indicators. Each indicator computes one value list per line from the candles
 * (one entry per candle, NaN where a value is not defined yet), reports the range of the visible
 * part and draws itself into the pane given by getposition(): 0 the candle pane, 1 the lower pane,
 * 2 the third pane. The helpers follow the usual formula-language meaning of EMA, REF, HHV, LLV
 * and CROSS; each returns one entry per input entry.
 */
public abstract class Indicator {

    protected Context mContext;
    protected float textSize = DisplayUtils.sp2px(10);

    public Indicator(Context context) {
        this.mContext = context;
    }

    public abstract String getName();

    /**
     * The pane the indicator draws in: 0, 1 or 2.
     */
    public abstract int getposition();

    /**
     * A number that tells the indicators apart (handed to the landscape screen and back).
     */
    public abstract int getIndex();

    public abstract void compute(List<CandleData> kLists);

    /**
     * The largest and the smallest value of the indicator over the candles start..stop (both
     * included): {max, min}.
     */
    public abstract float[] getMaxValue(int start, int stop);

    public abstract void draw(Context context, Canvas canvas, List<KLineParam> mDisplayKlines, Paint mPaint,
                              float left, float top, float right, float bottom, float mScaleX, float max, float min);

    /**
     * The values at the selected candle, written at the top left of the pane.
     */
    public abstract void drawText(Canvas canvas, float left, float top, int selectedIndex, Paint mPaint);

    public float getTextHeight(Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds("0", 0, 1, rect);
        return rect.height();
    }

    public float getTextWidth(String text, Paint paint) {
        return paint.measureText(text);
    }

    /**
     * Exponential moving average: Y = (2 * X + (n - 1) * Y') / (n + 1), starting at the first
     * defined value; entries before it stay NaN.
     */
    public List<Float> EMA(List<Float> values, int n) {
        List<Float> result = new ArrayList<>(values.size());
        float last = Float.NaN;
        for (Float value : values) {
            float x = value == null ? Float.NaN : value;
            if (Float.isNaN(last)) {
                last = x;
            } else if (!Float.isNaN(x)) {
                last = (2 * x + (n - 1) * last) / (n + 1);
            }
            result.add(last);
        }
        return result;
    }

    /**
     * The value n entries before; NaN for the first n entries.
     */
    public List<Float> REF(List<Float> values, int n) {
        List<Float> result = new ArrayList<>(values.size());
        for (int i = 0; i < values.size(); i++) {
            result.add(i - n >= 0 && i - n < values.size() ? values.get(i - n) : Float.NaN);
        }
        return result;
    }

    /**
     * The highest value of the last n entries (fewer at the start); NaN entries are skipped.
     */
    public List<Float> HHV(List<Float> values, int n) {
        return extreme(values, n, true);
    }

    public List<Float> HHV(List<Float> values, float n) {
        return extreme(values, (int) n, true);
    }

    /**
     * The lowest value of the last n entries (fewer at the start); NaN entries are skipped.
     */
    public List<Float> LLV(List<Float> values, int n) {
        return extreme(values, n, false);
    }

    private List<Float> extreme(List<Float> values, int n, boolean highest) {
        List<Float> result = new ArrayList<>(values.size());
        for (int i = 0; i < values.size(); i++) {
            float best = Float.NaN;
            for (int j = Math.max(0, i - Math.max(n, 1) + 1); j <= i; j++) {
                float x = values.get(j);
                if (Float.isNaN(x)) {
                    continue;
                }
                if (Float.isNaN(best) || (highest ? x > best : x < best)) {
                    best = x;
                }
            }
            result.add(best);
        }
        return result;
    }

    /**
     * 1 where the values rise through the level (below it before, above it now), else 0.
     */
    public List<Float> CROSS(List<Float> values, int level) {
        List<Float> result = new ArrayList<>(values.size());
        for (int i = 0; i < values.size(); i++) {
            boolean cross = i > 0 && values.get(i - 1) < level && values.get(i) > level;
            result.add(cross ? 1f : 0f);
        }
        return result;
    }

    /**
     * 1 where the level rises through the values, that is where the values fall through it, else 0.
     */
    public List<Float> CROSS(int level, List<Float> values) {
        List<Float> result = new ArrayList<>(values.size());
        for (int i = 0; i < values.size(); i++) {
            boolean cross = i > 0 && level < values.get(i - 1) && level > values.get(i);
            result.add(cross ? 1f : 0f);
        }
        return result;
    }

    /**
     * Simple moving average of the last n entries; NaN until n entries exist.
     */
    protected List<Float> MA(List<Float> values, int n) {
        List<Float> result = new ArrayList<>(values.size());
        float sum = 0;
        int count = 0;
        for (int i = 0; i < values.size(); i++) {
            float x = values.get(i);
            if (Float.isNaN(x)) {
                sum = 0;
                count = 0;
                result.add(Float.NaN);
                continue;
            }
            sum += x;
            count++;
            if (count > n) {
                sum -= values.get(i - n);
            }
            result.add(count >= n ? sum / n : Float.NaN);
        }
        return result;
    }

    /**
     * Widens {max, min} by the defined values of a list over start..stop.
     */
    protected static void range(float[] maxMin, List<Float> values, int start, int stop) {
        for (int i = Math.max(0, start); i <= stop && i < values.size(); i++) {
            float v = values.get(i);
            if (Float.isNaN(v)) {
                continue;
            }
            if (v > maxMin[0]) {
                maxMin[0] = v;
            }
            if (v < maxMin[1]) {
                maxMin[1] = v;
            }
        }
    }

    /**
     * Draws one line over the visible candles, skipping undefined values.
     */
    protected static void drawLine(Canvas canvas, List<KLineParam> klines, List<Float> values, Paint paint,
                                   float bottom, float min, float scale) {
        for (int i = 1; i < klines.size(); i++) {
            int index = klines.get(i).index;
            if (index >= values.size()) {
                break;
            }
            float from = values.get(klines.get(i - 1).index);
            float to = values.get(index);
            if (Float.isNaN(from) || Float.isNaN(to)) {
                continue;
            }
            canvas.drawLine(klines.get(i - 1).yx, bottom - (from - min) * scale,
                    klines.get(i).yx, bottom - (to - min) * scale, paint);
        }
    }
}
