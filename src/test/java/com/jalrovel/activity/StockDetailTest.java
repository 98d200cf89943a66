/*
 * Opens StockDetailActivity against the StubServer, through the URL router or with a code extra,
 * and reads private state with ReflectionHelpers.getField. It reads fenShiData for the time-share,
 * the K-line view's kLists candles, and the activity's indicators list, whose second entry is the
 * chart indicator. The tests check the quote and time-share, compare indicator values with means
 * of candle closes, switch to an index with newIntent after a scroll, and serve a custom market
 * time to check the time label.
 */
package com.jalrovel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalrovel.hq.R;
import com.jalrovel.indicators.CPKX;
import com.jalrovel.indicators.Indicator;
import com.jalrovel.indicators.MA;
import com.jalrovel.model.local.CandleData;
import com.jalrovel.model.local.FenShiData;
import com.jalrovel.util.ServerUrl;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.nniu.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.net.URI;
import java.util.List;

import stub.server.Reply;
import stub.server.StubServer;

/** The stock detail screen opened by its route: the quote, the time-share and the K-line. */
@RunWith(RobolectricTestRunner.class)
public class StockDetailTest {

    /**
     * Averages getLast over the last n candles, so n must not exceed the list size. For closes 1,
     * 2, 3, 4, 5, 6 and n = 5 this gives (2+3+4+5+6)/5 = 4.
     */
    private static float meanOfLastCloses(List<CandleData> candles, int n) {
        float sum = 0;
        for (int i = candles.size() - n; i < candles.size(); i++) sum += candles.get(i).getLast();
        return sum / n;
    }

    @Test
    public void routeOpensQuoteTimeShareAndKlineWithItsIndicators() {
        TestSupport.server();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // jump returns true when the route is handled. The data JSON carries the stock code.
        assertTrue(URLRouter.from(host).jump("ihayner://stockdetail:11001", "{\"data\":\"SH600000\"}"));
        // The router starts the screen from the host activity, so the intent is taken from the
        // host's shadow and used to build the detail screen.
        Intent intent = shadowOf(host).getNextStartedActivity();
        StockDetailActivity detail = Robolectric.buildActivity(StockDetailActivity.class, intent).setup().get();

        // the quote of the stored session's end, and its 241 minutes
        TextView price = detail.findViewById(R.id.pricetext);
        TestSupport.idleUntil(() -> "8.22".equals(price.getText().toString()));
        TestSupport.idleUntil(() -> getField(detail, "fenShiData") != null);
        // 241 minute points make up the full session.
        assertEquals(241, ReflectionHelpers.<FenShiData>getField(detail, "fenShiData").getFenShiEntities().size());

        // the daily K-line: the served history, with its moving averages computed over it
        detail.findViewById(R.id.kline_day_chioce_text).performClick();
        TestSupport.idleUntil(() -> getField(detail.mKlineView, "kLists") != null
                && ((List<?>) getField(detail.mKlineView, "kLists")).size() >= 130);
        List<CandleData> candles = getField(detail.mKlineView, "kLists");
        List<Indicator> indicators = getField(detail, "indicators");
        // Index 1 holds the indicator drawn under the chart. Here it is an MA.
        MA ma = (MA) indicators.get(1);
        List<Float> ma5 = ma.getLines().get(0);
        // The 1e-3 delta absorbs float rounding in the running sums.
        assertEquals(meanOfLastCloses(candles, 5), ma5.get(ma5.size() - 1), 1e-3);

        // switching to the trading K-line indicator recomputes on the same candles
        detail.findViewById(R.id.cpkx_layout).performClick();
        TestSupport.idleUntil(() -> getField(detail, "indicators") != null && ((List<?>) getField(detail, "indicators")).get(1) instanceof CPKX);
        CPKX cpkx = (CPKX) ((List<?>) getField(detail, "indicators")).get(1);
        // as the chart shows them now (before the open, without the day's own candle)
        candles = getField(detail.mKlineView, "kLists");
        List<Float> shortLine = cpkx.getCPKXShortCircle();
        // One value per candle.
        assertEquals(candles.size(), shortLine.size());
        // The last value equals the mean of the last 17 closes.
        assertEquals(meanOfLastCloses(candles, 17), shortLine.get(shortLine.size() - 1), 1e-3);

        // the one-minute K-line: the session's minutes of the time-share, each once
        detail.findViewById(R.id.kline_minute_chioce_text).performClick();
        ((ViewGroup) ReflectionHelpers.<PopupWindow>getField(detail, "timeWindow").getContentView()).getChildAt(0).performClick();
        // One candle per time-share minute, so a minute counted twice or missed changes the 241.
        TestSupport.idleUntil(() -> ((List<?>) getField(detail.mKlineView, "kLists")).size() == 241);
    }

    @Test
    public void anIndexOpenedOverAScrolledStockShowsOnlyItsCandlesAndTheMarketBar() {
        TestSupport.server();
        org.robolectric.android.controller.ActivityController<StockDetailActivity> controller = Robolectric.buildActivity(StockDetailActivity.class,
                new Intent(com.valleno.baseplatform.core.util.Utils.getContext(), StockDetailActivity.class).putExtra("code", "SH600000")).setup();
        StockDetailActivity detail = controller.get();
        TestSupport.idleUntil(() -> "8.22".equals(((TextView) detail.findViewById(R.id.pricetext)).getText().toString()));
        detail.findViewById(R.id.kline_day_chioce_text).performClick();
        TestSupport.idleUntil(() -> getField(detail.mKlineView, "kLists") != null
                && ((List<?>) getField(detail.mKlineView, "kLists")).size() >= 129);
        List<CandleData> stock = getField(detail.mKlineView, "kLists");
        int days = stock.size();
        // The first candle is kept to detect by identity when the index's candles replace the
        // stock's.
        CandleData first = stock.get(0);
        // the user drags the chart back to older days, then opens an index on the same screen
        detail.mKlineView.onScroll(null, null, -300, 0);
        // newIntent delivers the index code to the running activity instead of building a second
        // one.
        controller.newIntent(new Intent(com.valleno.baseplatform.core.util.Utils.getContext(), StockDetailActivity.class).putExtra("code", "SH000001"));
        TestSupport.idleUntil(() -> {
            List<CandleData> shown = getField(detail.mKlineView, "kLists");
            return !shown.isEmpty() && shown.get(0) != first;
        });
        // The index shows as many candles as the stock did, so the earlier scroll leaves no offset
        // that cuts or pads the list.
        assertEquals(days, ((List<?>) getField(detail.mKlineView, "kLists")).size());
        // An index shows the market toolbar and hides the stock toolbar.
        assertEquals(android.view.View.VISIBLE, detail.findViewById(R.id.ll_market_tool).getVisibility());
        assertEquals(android.view.View.GONE, detail.findViewById(R.id.ll_stock_tool).getVisibility());
    }

    @Test
    public void marketTimeJustAfterMidnightShowsAsHoursAndMinutes() {
        StubServer server = TestSupport.server();
        // the market state at 00:15:00, before the session (as the server answers then)
        server.routes.add("POST", URI.create(ServerUrl.SHICHANGZHUANGTAI).getHost(), "/api/hq/market", r -> {
            JSONObject market = new JSONObject();
            market.put("nMarket", 100000000);
            // The trade date is copied from the server's stored market document, so it matches the
            // quotes served for that session.
            market.put("nTradeDate", server.store.doc("market").getIntValue("tradeDate"));
            market.put("nMarketPhase", 83);
            market.put("nMarketTime", 1500);
            JSONArray list = new JSONArray();
            list.add(market);
            JSONObject data = new JSONObject();
            data.put("Num", 1);
            data.put("MSList", list);
            JSONObject body = new JSONObject();
            body.put("code", 200);
            body.put("data", data);
            return Reply.json(body);
        });
        // The private routes list is read so the finally can take off the route just added, the
        // last entry, and later tests get the default market answer.
        List<?> routes = ReflectionHelpers.getField(server.routes, "routes");
        try {
            StockDetailActivity detail = Robolectric.buildActivity(StockDetailActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), StockDetailActivity.class).putExtra("code", "SH600000")).setup().get();
            TextView time = detail.findViewById(R.id.time);
            TestSupport.idleUntil(() -> time.getText().length() > 0);
            assertEquals("00:15", time.getText().toString());
        } finally {
            routes.remove(routes.size() - 1);
        }
    }
}
