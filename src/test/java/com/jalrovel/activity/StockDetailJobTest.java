package com.jalrovel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.jalrovel.hq.R;
import com.jalrovel.indicators.CPKX;
import com.jalrovel.indicators.Indicator;
import com.jalrovel.indicators.MA;
import com.jalrovel.model.local.CandleData;
import com.jalrovel.model.local.FenShiData;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.nniu.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

/** The stock detail screen opened by its route: the quote, the time-share and the K-line. */
@RunWith(RobolectricTestRunner.class)
public class StockDetailJobTest {

    @SuppressWarnings("unchecked")
    private static <T> T field(Object o, String name) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    private static float meanOfLastCloses(List<CandleData> candles, int n) {
        float sum = 0;
        for (int i = candles.size() - n; i < candles.size(); i++) sum += candles.get(i).getLast();
        return sum / n;
    }

    @Test
    public void routeOpensQuoteTimeShareAndKlineWithItsIndicators() {
        TestSupport.server();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(URLRouter.from(host).jump("ihayner://stockdetail:11001", "{\"data\":\"SH600000\"}"));
        Intent intent = shadowOf(host).getNextStartedActivity();
        StockDetailActivity detail = Robolectric.buildActivity(StockDetailActivity.class, intent).setup().get();

        // the quote of the stored session's end, and its 241 minutes
        TextView price = detail.findViewById(R.id.pricetext);
        TestSupport.idleUntil(() -> "8.22".equals(price.getText().toString()));
        TestSupport.idleUntil(() -> field(detail, "fenShiData") != null);
        assertEquals(241, StockDetailJobTest.<FenShiData>field(detail, "fenShiData").getFenShiEntities().size());

        // the daily K-line: the served history, with its moving averages computed over it
        detail.findViewById(R.id.kline_day_chioce_text).performClick();
        TestSupport.idleUntil(() -> field(detail.mKlineView, "kLists") != null
                && ((List<?>) field(detail.mKlineView, "kLists")).size() >= 130);
        List<CandleData> candles = field(detail.mKlineView, "kLists");
        List<Indicator> indicators = field(detail, "indicators");
        MA ma = (MA) indicators.get(1);
        List<Float> ma5 = ma.getLines().get(0);
        assertEquals(meanOfLastCloses(candles, 5), ma5.get(ma5.size() - 1), 1e-3);

        // switching to the trading K-line indicator recomputes on the same candles
        detail.findViewById(R.id.cpkx_layout).performClick();
        TestSupport.idleUntil(() -> field(detail, "indicators") != null && ((List<?>) field(detail, "indicators")).get(1) instanceof CPKX);
        CPKX cpkx = (CPKX) ((List<?>) field(detail, "indicators")).get(1);
        List<Float> shortLine = cpkx.getCPKXShortCircle();
        assertEquals(candles.size(), shortLine.size());
        assertEquals(meanOfLastCloses(candles, 17), shortLine.get(shortLine.size() - 1), 1e-3);
    }
}
