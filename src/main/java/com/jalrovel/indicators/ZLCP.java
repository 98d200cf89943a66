/*
 * Computes a main line from where the close sits in its 21-candle range, a retail line that
 * mirrors it, and marks where the main line crosses 50, then draws them in a sub-chart (position
 * 1). compute fills mainLine, retailLine, buy and sell, index-aligned with the candles. draw reads
 * buy and sell by each candle's full-list index. getMaxValue and draw use a fixed 0..100 scale and
 * ignore the range and the max and min passed in.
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
 * 主力操盘 (main-force trading): the main-force line is the 3-candle EMA of where the close sits in
 * the range of the last 21 candles (0 at the lowest low, 100 at the highest high); the retail line
 * is its mirror, 100 minus it. Where the main-force line rises through 50 a red mark is drawn at
 * the bottom, where it falls through 50 a green one at the top.
 */
public class ZLCP extends Indicator {

    private static final int N = 21;
    /**
     * Used both as the position of a flat window and as the level the crossing tests compare
     * against.
     */
    private static final int LEVEL = 50;

    private List<Float> mainLine = new ArrayList<>();
    private List<Float> retailLine = new ArrayList<>();
    /**
     * Filled by CROSS; draw treats an entry equal to 1 as a crossing at that candle.
     */
    private List<Float> buy = new ArrayList<>();
    private List<Float> sell = new ArrayList<>();
    private Paint mainPaint = new Paint();
    private Paint retailPaint = new Paint();
    private Paint buyPaint = new Paint();
    private Paint sellPaint = new Paint();
    private Paint textPaint = new Paint();

    public ZLCP(Context context) {
        super(context);
        mainPaint.setColor(context.getResources().getColor(R.color.color_FA3741_common_red));
        mainPaint.setStrokeWidth(DisplayUtils.DENSITY);
        retailPaint.setColor(context.getResources().getColor(R.color.color_07B351_common_green));
        retailPaint.setStrokeWidth(DisplayUtils.DENSITY);
        // The marks share the line colours: buy marks use the main line's, sell marks the retail
        // line's.
        buyPaint.setColor(mainPaint.getColor());
        sellPaint.setColor(retailPaint.getColor());
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
    }

    public List<Float> getMainLine() {
        return mainLine;
    }

    public List<Float> getRetailLine() {
        return retailLine;
    }

    public List<Float> getBuy() {
        return buy;
    }

    public List<Float> getSell() {
        return sell;
    }

    @Override
    public String getName() {
        return "主力操盘";
    }

    @Override
    public int getposition() {
        return 1;
    }

    @Override
    public int getIndex() {
        return 11;
    }

    @Override
    public void compute(List<CandleData> kLists) {
        // Cleared so the lines are rebuilt; mainLine and retailLine are empty after compute(null).
        mainLine.clear();
        retailLine.clear();
        if (kLists == null) {
            return;
        }
        List<Float> highs = new ArrayList<>();
        List<Float> lows = new ArrayList<>();
        for (CandleData candle : kLists) {
            highs.add(candle.getHigh());
            lows.add(candle.getLow());
        }
        List<Float> hhv = HHV(highs, N);
        List<Float> llv = LLV(lows, N);
        List<Float> position = new ArrayList<>();
        for (int i = 0; i < kLists.size(); i++) {
            float span = hhv.get(i) - llv.get(i);
            // A window high of 20, low of 10 and close of 17 gives (17 - 10) / 10 * 100 = 70; a
            // flat window gives LEVEL, the midpoint.
            position.add(span == 0 ? LEVEL : (kLists.get(i).getLast() - llv.get(i)) / span * 100);
        }
        // The 3-candle EMA smooths the raw position before both lines and the crossings are
        // derived from it.
        mainLine.addAll(EMA(position, 3));
        for (Float value : mainLine) {
            // A main value of 70 gives a retail value of 30; the two sum to 100, so they meet at
            // 50, the crossing level.
            retailLine.add(100 - value);
        }
        // Argument order sets direction: mainLine against LEVEL for rises through 50, LEVEL
        // against mainLine for falls.
        buy = CROSS(mainLine, LEVEL);
        sell = CROSS(LEVEL, mainLine);
    }

    @Override
    public float[] getMaxValue(int start, int stop) {
        // Fixed {100, 0} whatever start and stop are, so the panel scale stays the same while
        // scrolling.
        return new float[]{100, 0};
    }

    @Override
    public void draw(Context context, Canvas canvas, List<KLineParam> mDisplayKlines, Paint mPaint,
                     float left, float top, float right, float bottom, float mScaleX, float max, float min) {
        // The lines live on a fixed 0..100 scale.
        float scale = (bottom - top) / 100f;
        drawLine(canvas, mDisplayKlines, mainLine, mainPaint, bottom, 0, scale);
        drawLine(canvas, mDisplayKlines, retailLine, retailPaint, bottom, 0, scale);
        // Marks have a 3 dp radius and are centred one radius from the edge, so buy circles touch
        // the bottom and sell circles the top.
        float mark = DisplayUtils.dipToPixel(3);
        for (KLineParam param : mDisplayKlines) {
            if (buy.get(param.index) == 1) {
                canvas.drawCircle(param.yx, bottom - mark, mark, buyPaint);
            }
            if (sell.get(param.index) == 1) {
                canvas.drawCircle(param.yx, top + mark, mark, sellPaint);
            }
        }
    }

    @Override
    public void drawText(Canvas canvas, float left, float top, int selectedIndex, Paint mPaint) {
        if (selectedIndex < 0 || selectedIndex >= mainLine.size()) {
            return;
        }
        String main = "主力:" + UIHelper.formatPrice(mainLine.get(selectedIndex)) + "  ";
        String retail = "散户:" + UIHelper.formatPrice(retailLine.get(selectedIndex));
        textPaint.setColor(mainPaint.getColor());
        canvas.drawText(main, left, top, textPaint);
        textPaint.setColor(retailPaint.getColor());
        // The retail label starts after the measured width of the main label, including its two
        // trailing spaces.
        canvas.drawText(retail, left + getTextWidth(main, textPaint), top, textPaint);
    }
}
