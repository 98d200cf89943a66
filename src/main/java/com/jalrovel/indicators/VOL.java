/*
 * Draws volume bars with 5- and 10-candle volume averages in a sub-chart (position 1). compute
 * copies each candle's volume as a float and derives ma5 and ma10 from that series. draw takes bar
 * heights from each KLineParam's candle, while the average lines and the labels read the computed
 * lists by index.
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
 * Volume bars (coloured like their candles) with the 5 and 10 candle averages of the volume.
 */
public class VOL extends Indicator {

    private List<CandleData> kLists;
    private List<Float> volumes = new ArrayList<>();
    private List<Float> ma5 = new ArrayList<>();
    private List<Float> ma10 = new ArrayList<>();
    /**
     * Up bars are outlined in red and down bars filled in green, as the candle bodies are.
     */
    private Paint redPaint = new Paint();
    private Paint greenPaint = new Paint();
    private Paint ma5Paint = new Paint();
    private Paint ma10Paint = new Paint();
    private Paint textPaint = new Paint();

    public VOL(Context context) {
        super(context);
        redPaint.setColor(context.getResources().getColor(R.color.color_FA3741_common_red));
        redPaint.setStyle(Paint.Style.STROKE);
        redPaint.setStrokeWidth(DisplayUtils.DENSITY);
        greenPaint.setColor(context.getResources().getColor(R.color.color_07B351_common_green));
        greenPaint.setStyle(Paint.Style.FILL);
        ma5Paint.setColor(context.getResources().getColor(R.color.color_FF9320_fenshi_avg));
        ma5Paint.setStrokeWidth(DisplayUtils.DENSITY);
        ma10Paint.setColor(context.getResources().getColor(R.color.color_F562C4_fenshi_pink));
        ma10Paint.setStrokeWidth(DisplayUtils.DENSITY);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
    }

    public List<Float> getMa5() {
        return ma5;
    }

    public List<Float> getMa10() {
        return ma10;
    }

    @Override
    public String getName() {
        return "VOL";
    }

    @Override
    public int getposition() {
        return 1;
    }

    @Override
    public int getIndex() {
        return 3;
    }

    @Override
    public void compute(List<CandleData> kLists) {
        this.kLists = kLists;
        volumes.clear();
        if (kLists == null) {
            return;
        }
        for (CandleData candle : kLists) {
            volumes.add((float) candle.getVolume());
        }
        // ma5 and ma10 are replaced by the lists MA returns; drawText reads them at the same index
        // as volumes, so they must match its length.
        ma5 = MA(volumes, 5);
        ma10 = MA(volumes, 10);
    }

    @Override
    public float[] getMaxValue(int start, int stop) {
        // The low end starts at 0 instead of Float.MAX_VALUE, so volumes from 300 to 800 give
        // {800, 0} and the smallest bar still rises 300 units above the bottom.
        float[] maxMin = {-Float.MAX_VALUE, 0};
        range(maxMin, volumes, start, stop);
        range(maxMin, ma5, start, stop);
        range(maxMin, ma10, start, stop);
        return maxMin;
    }

    @Override
    public void draw(Context context, Canvas canvas, List<KLineParam> mDisplayKlines, Paint mPaint,
                     float left, float top, float right, float bottom, float mScaleX, float max, float min) {
        float scale = (bottom - top) / (max - min);
        for (KLineParam param : mDisplayKlines) {
            CandleData candle = param.candelData;
            // Same rule as the candles: a close at or above the open is red.
            Paint paint = candle.getLast() >= candle.getOpen() ? redPaint : greenPaint;
            // Each bar spans from its volume's y down to the panel bottom; with min 0 its height
            // is volume * scale.
            float y = bottom - (candle.getVolume() - min) * scale;
            canvas.drawRect(param.l, y, param.r, bottom, paint);
        }
        drawLine(canvas, mDisplayKlines, ma5, ma5Paint, bottom, min, scale);
        drawLine(canvas, mDisplayKlines, ma10, ma10Paint, bottom, min, scale);
    }

    @Override
    public void drawText(Canvas canvas, float left, float top, int selectedIndex, Paint mPaint) {
        if (selectedIndex < 0 || selectedIndex >= volumes.size()) {
            return;
        }
        // All three values are divided by 100 before formatVolumn, so the volume and its averages
        // stay in one unit.
        String vol = "VOL:" + UIHelper.formatVolumn(volumes.get(selectedIndex) / 100f) + "  ";
        String m5 = "MA5:" + UIHelper.formatVolumn(ma5.get(selectedIndex) / 100f) + "  ";
        String m10 = "MA10:" + UIHelper.formatVolumn(ma10.get(selectedIndex) / 100f);
        float x = left;
        // The VOL label uses the fixed text colour, not a bar colour; the two averages use the
        // colours of their lines.
        textPaint.setColor(mContext.getResources().getColor(R.color.color_3D3D3D_most_important_text));
        canvas.drawText(vol, x, top, textPaint);
        x += getTextWidth(vol, textPaint);
        textPaint.setColor(ma5Paint.getColor());
        canvas.drawText(m5, x, top, textPaint);
        x += getTextWidth(m5, textPaint);
        textPaint.setColor(ma10Paint.getColor());
        canvas.drawText(m10, x, top, textPaint);
    }
}
