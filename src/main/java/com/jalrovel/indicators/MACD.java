/*
 * Computes DIF, DEA and the MACD bars from the closes and draws them in a sub-chart (position 1).
 * compute fills the three lists index-aligned with the candles. draw paints the bars first so the
 * DIF and DEA lines lie on top, and it looks up each bar by its KLineParam's index into the full
 * list. compute must therefore have run on the list the displayed candles come from.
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
 * MACD(12, 26, 9): DIF = EMA(close, 12) - EMA(close, 26), DEA = EMA(DIF, 9) and the bars
 * MACD = 2 * (DIF - DEA), red above zero and green below.
 */
public class MACD extends Indicator {

    /**
     * dif and macd are refilled in place; dea is replaced by the list EMA returns.
     */
    private List<Float> dif = new ArrayList<>();
    private List<Float> dea = new ArrayList<>();
    private List<Float> macd = new ArrayList<>();
    private Paint difPaint = new Paint();
    private Paint deaPaint = new Paint();
    private Paint redPaint = new Paint();
    private Paint greenPaint = new Paint();
    private Paint textPaint = new Paint();

    public MACD(Context context) {
        super(context);
        difPaint.setColor(context.getResources().getColor(R.color.color_FF9320_fenshi_avg));
        difPaint.setStrokeWidth(DisplayUtils.DENSITY);
        deaPaint.setColor(context.getResources().getColor(R.color.color_467DEB_fenshi_light_blue));
        deaPaint.setStrokeWidth(DisplayUtils.DENSITY);
        redPaint.setColor(context.getResources().getColor(R.color.color_FA3741_common_red));
        redPaint.setStrokeWidth(DisplayUtils.DENSITY);
        greenPaint.setColor(context.getResources().getColor(R.color.color_07B351_common_green));
        greenPaint.setStrokeWidth(DisplayUtils.DENSITY);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
    }

    public List<Float> getDif() {
        return dif;
    }

    public List<Float> getDea() {
        return dea;
    }

    public List<Float> getMacd() {
        return macd;
    }

    @Override
    public String getName() {
        return "MACD";
    }

    @Override
    public int getposition() {
        return 1;
    }

    @Override
    public int getIndex() {
        return 4;
    }

    @Override
    public void compute(List<CandleData> kLists) {
        dif.clear();
        macd.clear();
        if (kLists == null) {
            return;
        }
        List<Float> closes = new ArrayList<>();
        for (CandleData candle : kLists) {
            closes.add(candle.getLast());
        }
        // ema12.get(i) and ema26.get(i) are read for every close, so EMA must return a list as
        // long as its input.
        List<Float> ema12 = EMA(closes, 12);
        List<Float> ema26 = EMA(closes, 26);
        for (int i = 0; i < closes.size(); i++) {
            // For example, an EMA12 of 10.5 and an EMA26 of 10.2 give a DIF of 0.3.
            dif.add(ema12.get(i) - ema26.get(i));
        }
        // Runs only after dif is complete, since the 9-candle EMA is taken over the whole DIF
        // series.
        dea = EMA(dif, 9);
        for (int i = 0; i < closes.size(); i++) {
            // Continuing the example, a DEA of 0.2 gives a bar of 2 * (0.3 - 0.2) = 0.2, drawn
            // red.
            macd.add(2 * (dif.get(i) - dea.get(i)));
        }
    }

    @Override
    public float[] getMaxValue(int start, int stop) {
        float[] maxMin = {-Float.MAX_VALUE, Float.MAX_VALUE};
        range(maxMin, dif, start, stop);
        range(maxMin, dea, start, stop);
        range(maxMin, macd, start, stop);
        return maxMin;
    }

    @Override
    public void draw(Context context, Canvas canvas, List<KLineParam> mDisplayKlines, Paint mPaint,
                     float left, float top, float right, float bottom, float mScaleX, float max, float min) {
        float scale = (bottom - top) / (max - min);
        // Screen y of the value 0, the baseline every bar grows from: positive bars extend up from
        // it, negative ones down. If 0 is outside min..max the baseline falls outside the panel.
        float zero = bottom - (0 - min) * scale;
        for (KLineParam param : mDisplayKlines) {
            // param.index is the candle's place in the full list, not in mDisplayKlines, so it
            // reads the matching macd entry.
            float value = macd.get(param.index);
            canvas.drawLine(param.yx, zero, param.yx, bottom - (value - min) * scale, value >= 0 ? redPaint : greenPaint);
        }
        drawLine(canvas, mDisplayKlines, dif, difPaint, bottom, min, scale);
        drawLine(canvas, mDisplayKlines, dea, deaPaint, bottom, min, scale);
    }

    @Override
    public void drawText(Canvas canvas, float left, float top, int selectedIndex, Paint mPaint) {
        if (selectedIndex < 0 || selectedIndex >= macd.size()) {
            return;
        }
        String[] texts = {"DIF:" + UIHelper.formatPrice(dif.get(selectedIndex)) + "  ",
                "DEA:" + UIHelper.formatPrice(dea.get(selectedIndex)) + "  ",
                "MACD:" + UIHelper.formatPrice(macd.get(selectedIndex))};
        // The MACD label takes the colour of the selected bar: red at zero or above, green below.
        int[] colors = {difPaint.getColor(), deaPaint.getColor(),
                macd.get(selectedIndex) >= 0 ? redPaint.getColor() : greenPaint.getColor()};
        float x = left;
        for (int i = 0; i < texts.length; i++) {
            textPaint.setColor(colors[i]);
            canvas.drawText(texts[i], x, top, textPaint);
            x += getTextWidth(texts[i], textPaint);
        }
    }
}
