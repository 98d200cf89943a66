/*
 * Computes the KDJ stochastic lines from a candle list and draws them in a sub-chart (getposition
 * is 1, while the candle and MA layers return 0). compute must run before getMaxValue, draw or
 * drawText, because those only read the k, d and j lists that compute fills. The three lists are
 * index-aligned with the candle list, and paints[i] colours both line i and its label, in the
 * order K, D, J.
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
 * KDJ(9, 3, 3): RSV = (close - lowest low of 9) / (highest high of 9 - lowest low of 9) * 100,
 * K = 2/3 K' + 1/3 RSV, D = 2/3 D' + 1/3 K (both starting at 50), J = 3K - 2D.
 */
public class KDJ extends Indicator {

    private static final int N = 9;

    /**
     * After compute these hold one entry per candle, so one candle index reads the same position
     * in k, d and j; after compute(null) all three are empty.
     */
    private List<Float> k = new ArrayList<>();
    private List<Float> d = new ArrayList<>();
    private List<Float> j = new ArrayList<>();
    private Paint[] paints = new Paint[3];
    private Paint textPaint = new Paint();

    public KDJ(Context context) {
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

    public List<Float> getK() {
        return k;
    }

    public List<Float> getD() {
        return d;
    }

    public List<Float> getJ() {
        return j;
    }

    @Override
    public String getName() {
        return "KDJ";
    }

    @Override
    public int getposition() {
        return 1;
    }

    @Override
    public int getIndex() {
        return 5;
    }

    @Override
    public void compute(List<CandleData> kLists) {
        // Cleared first so a null list leaves empty lines instead of the previous series.
        k.clear();
        d.clear();
        j.clear();
        if (kLists == null) {
            return;
        }
        List<Float> highs = new ArrayList<>();
        List<Float> lows = new ArrayList<>();
        for (CandleData candle : kLists) {
            highs.add(candle.getHigh());
            lows.add(candle.getLow());
        }
        // hhv.get(i) and llv.get(i) are read for every candle index below, so both lists must be
        // as long as the input.
        List<Float> hhv = HHV(highs, N);
        List<Float> llv = LLV(lows, N);
        // Both smoothings start at 50 before the first candle. For example, a first candle with
        // window high 12, low 8 and close 11 has span 4 and RSV 75, so K = (100 + 75) / 3 = 58.33,
        // D = (100 + 58.33) / 3 = 52.78 and J = 175 - 105.56 = 69.44.
        float lastK = 50;
        float lastD = 50;
        for (int i = 0; i < kLists.size(); i++) {
            float span = hhv.get(i) - llv.get(i);
            // A flat window has no range; its RSV keeps K where it was.
            float rsv = span == 0 ? lastK : (kLists.get(i).getLast() - llv.get(i)) / span * 100;
            lastK = (2 * lastK + rsv) / 3;
            lastD = (2 * lastD + lastK) / 3;
            k.add(lastK);
            d.add(lastD);
            j.add(3 * lastK - 2 * lastD);
        }
    }

    @Override
    public float[] getMaxValue(int start, int stop) {
        // The array starts inverted and is shared by the three range calls, so the result spans K,
        // D and J together.
        float[] maxMin = {-Float.MAX_VALUE, Float.MAX_VALUE};
        range(maxMin, k, start, stop);
        range(maxMin, d, start, stop);
        range(maxMin, j, start, stop);
        return maxMin;
    }

    @Override
    public void draw(Context context, Canvas canvas, List<KLineParam> mDisplayKlines, Paint mPaint,
                     float left, float top, float right, float bottom, float mScaleX, float max, float min) {
        // Pixels per unit of value between the max and min passed in; drawLine gets bottom, min
        // and this scale to place each point.
        float scale = (bottom - top) / (max - min);
        drawLine(canvas, mDisplayKlines, k, paints[0], bottom, min, scale);
        drawLine(canvas, mDisplayKlines, d, paints[1], bottom, min, scale);
        drawLine(canvas, mDisplayKlines, j, paints[2], bottom, min, scale);
    }

    @Override
    public void drawText(Canvas canvas, float left, float top, int selectedIndex, Paint mPaint) {
        // A selection before the first or past the last computed candle draws no label.
        if (selectedIndex < 0 || selectedIndex >= k.size()) {
            return;
        }
        String[] texts = {"K:" + UIHelper.formatPrice(k.get(selectedIndex)) + "  ",
                "D:" + UIHelper.formatPrice(d.get(selectedIndex)) + "  ",
                "J:" + UIHelper.formatPrice(j.get(selectedIndex))};
        // Labels go left to right, each starting where the measured width of the previous one
        // ends; the trailing spaces on K and D make the gap.
        float x = left;
        for (int i = 0; i < texts.length; i++) {
            textPaint.setColor(paints[i].getColor());
            canvas.drawText(texts[i], x, top, textPaint);
            x += getTextWidth(texts[i], textPaint);
        }
    }
}
