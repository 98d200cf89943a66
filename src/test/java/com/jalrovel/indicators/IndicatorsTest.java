/*
 * Checks the indicator classes on synthetic candles from candles(), with closes chosen so expected
 * values can be worked by hand, reading each result line by index. The formula helpers EMA, HHV,
 * LLV, REF and CROSS are also called on short lists, where NaN marks an entry without enough
 * history.
 */
package com.jalrovel.indicators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.jalrovel.model.local.CandleData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The K-line indicators computed on known candles, and the formula helpers the others use. */
@RunWith(RobolectricTestRunner.class)
public class IndicatorsTest {
    /**
     * Robolectric's application context, which each indicator constructor takes.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Candles closing at the given prices, each with a range of 1 around its close. */
    private static List<CandleData> candles(float... closes) {
        // Open equals close and high and low lie 0.5 away, so every candle has a range of 1 and a
        // volume of 1000.
        List<CandleData> list = new ArrayList<>();
        for (float c : closes) {
            CandleData d = new CandleData();
            d.setOpen(c);
            d.setLast(c);
            d.setHigh(c + 0.5f);
            d.setLow(c - 0.5f);
            d.setVolume(1000);
            list.add(d);
        }
        return list;
    }

    /**
     * rising(5) gives 1, 2, 3, 4, 5.
     */
    private static float[] rising(int n) {
        float[] f = new float[n];
        for (int i = 0; i < n; i++) f[i] = i + 1;
        return f;
    }

    @Test
    public void movingAveragesStartOnceTheirWindowIsFull() {
        MA ma = new MA(context);
        ma.compute(candles(rising(30)));
        List<Float> ma5 = ma.getLines().get(0), ma20 = ma.getLines().get(2);
        // MA5 at index 3 has only four closes and is NaN; at index 4 it averages 1..5 to 3.
        assertTrue(Float.isNaN(ma5.get(3)));
        assertEquals(3f, ma5.get(4), 1e-5);
        // MA20 at index 29 averages closes 11..30, giving 20.5.
        assertEquals(20.5f, ma20.get(29), 1e-5);
        // the visible range covers the defined values only: closes 26..30 give MA5 24..28
        float[] range = ma.getMaxValue(25, 29);
        assertEquals(28f, range[0], 1e-5);
        assertEquals(16.5f, range[1], 1e-5);
    }

    @Test
    public void macdKdjAndRsiFollowTheTrend() {
        MACD flat = new MACD(context);
        flat.compute(candles(10, 10, 10, 10, 10));
        // With every close at 10 the MACD bar is 0.
        assertEquals(0f, flat.getMacd().get(4), 1e-6);
        MACD up = new MACD(context);
        up.compute(candles(rising(40)));
        assertTrue(up.getDif().get(39) > 0 && up.getDif().get(39) > up.getDea().get(39));

        KDJ kdj = new KDJ(context);
        kdj.compute(candles(rising(20)));
        // closing near the top of the window pushes K above D, and J = 3K - 2D
        assertTrue(kdj.getK().get(19) > kdj.getD().get(19));
        // J is checked against 3K - 2D within 1e-3.
        assertEquals(3 * kdj.getK().get(19) - 2 * kdj.getD().get(19), kdj.getJ().get(19), 1e-3);

        RSI rsi = new RSI(context);
        rsi.compute(candles(rising(10)));
        // Rising closes have no losses, so RSI is 100.
        assertEquals(100f, rsi.getLines().get(0).get(9), 1e-3);
        // The same instance is recomputed and must replace its earlier lines; with neither gains
        // nor losses the test expects 50.
        rsi.compute(candles(10, 10, 10));
        assertEquals(50f, rsi.getLines().get(0).get(2), 1e-3);
    }

    @Test
    public void zlcpSignalsWhereTheMainLineCrossesTheMiddle() {
        float[] closes = new float[40];
        // The closes fall from 40 to 21 over the first 20 bars, then rise from 20 to 39.
        for (int i = 0; i < 40; i++) closes[i] = i < 20 ? 40 - i : i;
        ZLCP zlcp = new ZLCP(context);
        zlcp.compute(candles(closes));
        assertEquals(100f, zlcp.getMainLine().get(39) + zlcp.getRetailLine().get(39), 1e-3);
        // one buy mark on the way up, none on the way down (the line starts at the middle)
        assertEquals(1, Collections.frequency(zlcp.getBuy(), 1f));
        assertTrue(zlcp.getBuy().indexOf(1f) > 20);
        assertEquals(0, Collections.frequency(zlcp.getSell(), 1f));
    }

    @Test
    public void helpersKeepOneValuePerEntry() {
        Indicator helper = new MA(context);
        // With period 2 the leading NaN stays NaN, the first defined value seeds the average at 1,
        // and the next is 1 + 2/3 * (4 - 1) = 3.
        List<Float> ema = helper.EMA(Arrays.asList(Float.NaN, 1f, 4f), 2);
        assertTrue(Float.isNaN(ema.get(0)));
        assertEquals(1f, ema.get(1), 1e-6);
        assertEquals(3f, ema.get(2), 1e-6);
        // Windows of 2 skip the NaN: index 1 gives 5, index 2 max(5, 2) = 5, index 3 max(2, 7) =
        // 7.
        assertEquals(Arrays.asList(Float.NaN, 5f, 5f, 7f), helper.HHV(Arrays.asList(Float.NaN, 5f, 2f, 7f), 2));
        assertEquals(Arrays.asList(Float.NaN, 5f, 2f, 2f), helper.LLV(Arrays.asList(Float.NaN, 5f, 2f, 7f), 2));
        assertEquals(Arrays.asList(Float.NaN, 1f, 2f), helper.REF(Arrays.asList(1f, 2f, 3f), 1));
        List<Float> values = Arrays.asList(10f, 20f, 30f, 20f, 10f);
        // CROSS(values, 25) marks 1 where values rise past 25 (20 to 30 at index 2); CROSS(25,
        // values) marks where they fall below it (30 to 20 at index 3).
        assertEquals(Arrays.asList(0f, 0f, 1f, 0f, 0f), helper.CROSS(values, 25));
        assertEquals(Arrays.asList(0f, 0f, 0f, 1f, 0f), helper.CROSS(25, values));
    }

    @Test
    public void cciRangeOfAFallingMarketIsItsLargestValue() {
        float[] closes = new float[40];
        // The closes fall from 40 to 1.
        for (int i = 0; i < 40; i++) closes[i] = 40 - i;
        CCI cci = new CCI(context);
        cci.compute(candles(closes));
        // every CCI of the falling bars 20..39 is below zero, and the range's max is the largest
        float[] range = cci.getMaxValue(20, 39);
        // subList(20, 40) covers indices 20..39, the same bars as getMaxValue(20, 39); getTYP
        // holds the values compared.
        assertEquals(Collections.max(cci.getTYP().subList(20, 40)), range[0], 1e-3);
        assertTrue(range[0] < 0);
    }
}
