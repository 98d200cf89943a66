/*
 * Draws the candles on the main chart (position 0) and reports the high and low of the visible
 * candles so the chart can scale. compute only keeps a reference to the list, so getMaxValue reads
 * that list as it is when called. draw takes each candle from its KLineParam, not from the stored
 * list.
 */
package com.jalrovel.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.jalrovel.hq.R;
import com.jalrovel.model.local.CandleData;
import com.jalrovel.util.DisplayUtils;

import java.util.List;

/**
 * The candles themselves: a high-low line and an open-close body, red when the candle closes at
 * or above its open, green below.
 */
public class Kline extends Indicator {

    /**
     * Held by reference; null until compute runs, and again after compute(null).
     */
    private List<CandleData> kLists;
    private Paint redPaint = new Paint();
    private Paint greenPaint = new Paint();

    public Kline(Context context) {
        super(context);
        redPaint.setColor(context.getResources().getColor(R.color.color_FA3741_common_red));
        redPaint.setStrokeWidth(DisplayUtils.DENSITY);
        redPaint.setAntiAlias(true);
        greenPaint.setColor(context.getResources().getColor(R.color.color_07B351_common_green));
        greenPaint.setStrokeWidth(DisplayUtils.DENSITY);
        greenPaint.setAntiAlias(true);
    }

    @Override
    public String getName() {
        return "K";
    }

    @Override
    public int getposition() {
        return 0;
    }

    @Override
    public int getIndex() {
        return 1;
    }

    @Override
    public void compute(List<CandleData> kLists) {
        this.kLists = kLists;
    }

    @Override
    public float[] getMaxValue(int start, int stop) {
        float[] maxMin = {-Float.MAX_VALUE, Float.MAX_VALUE};
        if (kLists == null) {
            return maxMin;
        }
        // start is clamped to 0 and the loop stops after stop or at the list end: start -3 and
        // stop 50 on 20 candles scan indices 0 to 19. An empty range returns the inverted seed
        // unchanged.
        for (int i = Math.max(0, start); i <= stop && i < kLists.size(); i++) {
            CandleData candle = kLists.get(i);
            maxMin[0] = Math.max(maxMin[0], candle.getHigh());
            maxMin[1] = Math.min(maxMin[1], candle.getLow());
        }
        return maxMin;
    }

    @Override
    public void draw(Context context, Canvas canvas, List<KLineParam> mDisplayKlines, Paint mPaint,
                     float left, float top, float right, float bottom, float mScaleX, float max, float min) {
        // Pixels per unit of price between the min and max passed in.
        float scale = (bottom - top) / (max - min);
        for (KLineParam param : mDisplayKlines) {
            CandleData candle = param.candelData;
            // Equal open and close count as up, so a flat candle is drawn red with a hollow body.
            boolean up = candle.getLast() >= candle.getOpen();
            Paint paint = up ? redPaint : greenPaint;
            // Screen y grows downward, so higher prices get smaller y. With bottom 300, top 100,
            // min 10 and max 20 the scale is 20, and a high of 18 lands at 300 - 8 * 20 = 140.
            float high = bottom - (candle.getHigh() - min) * scale;
            float low = bottom - (candle.getLow() - min) * scale;
            float open = bottom - (candle.getOpen() - min) * scale;
            float close = bottom - (candle.getLast() - min) * scale;
            canvas.drawLine(param.yx, high, param.yx, low, paint);
            // A flat candle still gets a one-pixel body.
            float bodyTop = Math.min(open, close);
            float bodyBottom = Math.max(Math.max(open, close), bodyTop + 1);
            // The style is reset for every candle because one paint draws both wick and body; up
            // bodies are outlined, down bodies filled.
            paint.setStyle(up ? Paint.Style.STROKE : Paint.Style.FILL);
            canvas.drawRect(param.l, bodyTop, param.r, bodyBottom, paint);
        }
    }

    @Override
    public void drawText(Canvas canvas, float left, float top, int selectedIndex, Paint mPaint) {
        // The candle values are shown by the detail layout above the chart.
    }
}
