/*
 * Builds a KlineView from two weight attributes, lays it out at 1080x900 and feeds it 200
 * synthetic candles with Kline, MA and VOL computed first. The tests then check scroll and zoom
 * bounds and the cross line by calling the gesture callbacks directly. A listener records the
 * candle the cross line reports and whether it was cancelled. The view is drawn onto a bitmap
 * canvas after each gesture, and the assertions read its state after that draw.
 */
package com.jalrovel.times.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.jalrovel.hq.R;
import com.jalrovel.indicators.Indicator;
import com.jalrovel.indicators.Kline;
import com.jalrovel.indicators.MA;
import com.jalrovel.indicators.VOL;
import com.jalrovel.model.local.CandleData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The K-line view's scroll and zoom bounds and its cross line, on 200 candles. */
@RunWith(RobolectricTestRunner.class)
public class KlineViewGestureTest {
    private KlineView view;
    /**
     * An offscreen canvas the size of the view's layout.
     */
    private final Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 900, Bitmap.Config.ARGB_8888));
    private CandleData reported;
    private boolean cancelled;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // The weight attributes are supplied here, since the view is constructed directly and not
        // inflated from a layout.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.first_weight, "4")
                .addAttribute(R.attr.second_weight, "2")
                .build();
        view = new KlineView(context, attrs);
        // Without this layout the view has no size to draw or hit-test against.
        view.layout(0, 0, 1080, 900);
        List<CandleData> candles = new ArrayList<>();
        for (int i = 0; i < 200; i++) {
            CandleData c = new CandleData();
            // i % 7 and i % 5 vary open and close; the fixed high 17 and low 9 bound them all
            // (open at most 16, close at most 14.5).
            c.setOpen(10 + i % 7);
            c.setLast(10.5f + i % 5);
            c.setHigh(17);
            c.setLow(9);
            c.setVolume(1000 + i);
            // For i = 0 the time is "10020240101" and time2 is "20240101"; the tests only compare
            // time2 as a number against 20240101 + 190.
            c.setTime("100" + (20240101 + i));
            c.setTime2(String.valueOf(20240101 + i));
            candles.add(c);
        }
        List<Indicator> indicators = new ArrayList<>();
        indicators.add(new Kline(context));
        indicators.add(new MA(context));
        indicators.add(new VOL(context));
        for (Indicator indicator : indicators) indicator.compute(candles);
        view.setData(candles, indicators, true);
        view.setDataListener(new ScrollScaleView.DataListener() {
            @Override
            public void setdata(CandleData candleData) {
                reported = candleData;
            }

            @Override
            public void cancle() {
                cancelled = true;
            }
        });
        // The first draw comes before any gesture.
        view.draw(canvas);
    }

    @Test
    public void scrollStaysBetweenTheOldestAndTheNewestCandle() {
        assertTrue(view.getRefreshState());
        // Null events with a distance of 500 clamp at the maximum scroll, where the refresh state
        // stays true.
        view.onScroll(null, null, 500, 0);
        view.draw(canvas);
        assertEquals(view.getMaxScrollX(), view.mScrollX, 0);
        assertTrue(view.getRefreshState());

        // A huge negative distance clamps at the oldest candles, whose minimum scroll is negative,
        // and the refresh state turns false.
        view.onScroll(null, null, -100000, 0);
        view.draw(canvas);
        assertTrue(view.getMinScrollX() < 0);
        assertEquals(view.getMinScrollX(), view.mScrollX, 0);
        assertFalse(view.getRefreshState());
    }

    @Test
    public void zoomIsBounded() {
        // Factors far outside the bounds are clamped to MAX_SCALE and MIN_SCALE.
        view.zoom(10);
        assertEquals(ScrollScaleView.MAX_SCALE, view.mScaleX, 0);
        view.zoom(0.01f);
        assertEquals(ScrollScaleView.MIN_SCALE, view.mScaleX, 0);
    }

    @Test
    public void crossLineReportsTheCandleUntilTheFingerLifts() {
        long now = SystemClock.uptimeMillis();
        // x 1070 lies 10 pixels from the right edge of the 1080-wide view.
        view.onLongPress(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1070, 300, 0));
        view.draw(canvas);
        assertNotNull(reported);
        // the press was at the right edge, among the newest candles
        assertTrue(Integer.parseInt(reported.getTime2()) > 20240101 + 190);
        // Lifting the finger calls the listener's cancle and hides the cross line.
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1070, 300, 0));
        assertTrue(cancelled);
        assertFalse(view.isShowCrossLine);
    }

    @Test
    public void aLongPressBesideTheOldestCandlesStillShowsTheCrossLine() {
        // Scrolls to the oldest candles before pressing.
        view.onScroll(null, null, -100000, 0);
        view.draw(canvas);
        long now = SystemClock.uptimeMillis();
        // the press is in the left padding, beside the first candle shown
        view.onLongPress(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 300, 0));
        view.draw(canvas);
        assertNotNull(reported);
        assertTrue(Integer.parseInt(reported.getTime2()) < 20240101 + 190);
    }
}
