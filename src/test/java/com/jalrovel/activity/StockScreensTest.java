/*
 * Drives the stock detail screens under Robolectric against the stub server that
 * TestSupport.server() starts, and idles with TestSupport.idleUntil until served values appear
 * before acting or asserting. Every screen is started through start, which records its controller
 * so that close can tear the screens down after each test. The landscape tests follow the app's
 * own navigation: a click on the detail screen leaves a started intent, which the test then
 * launches itself. Private fields of the activities and of the K-line view are read by reflection
 * to check the loaded candles and the chosen indicator.
 */
package com.jalrovel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrovel.hq.R;
import com.jalrovel.indicators.Indicator;
import com.jalrovel.indicators.MACD;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.baseplatform.core.constants.PageConstants;
import com.valleno.baseplatform.coreui.webview.UIWebView;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.nniu.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import stub.host.HostWebView;

/** The index detail, the landscape charts and the announcements of a stock. */
@RunWith(RobolectricTestRunner.class)
public class StockScreensTest {

    /**
     * Controllers of the screens started in the current test, newest at index 0, so close tears
     * down a screen before the one that opened it.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views exist when the test reads them.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(0, controller);
        return controller.get();
    }

    private StockDetailActivity detail(String code, boolean index) {
        // The "code" extra names the stock and the boolean "type" extra is true only for the index
        // test with SH000001.
        return start(StockDetailActivity.class, new Intent(Utils.getContext(), StockDetailActivity.class).putExtra("code", code).putExtra("type", index));
    }

    /** The screens close as the user leaves them, so the shared logic drops their observers. */
    @After
    public void close() {
        // Pause, stop and destroy are done in lifecycle order on each controller.
        for (ActivityController<?> controller : started) controller.pause().stop().destroy();
    }

    @Test
    public void indexDetailShowsItsQuoteAndMarketNews() {
        // Called for its effect of starting the stub server; only the volume test uses the
        // returned server.
        TestSupport.server();
        StockDetailActivity index = detail("SH000001", true);
        TextView price = index.findViewById(R.id.zs_price);
        // The quote arrives asynchronously, so the test waits for the served price text instead of
        // asserting at once.
        TestSupport.idleUntil(() -> "2769.22".equals(price.getText().toString()));
        ListView news = index.findViewById(R.id.yao_wen_list);
        // The adapter is still null until the news loads, hence the null check before the count.
        TestSupport.idleUntil(() -> news.getAdapter() != null && news.getAdapter().getCount() > 0);
    }

    @Test
    public void landscapeChartsSwitchToMacdOnTheServedCandles() {
        TestSupport.server();
        StockDetailActivity detail = detail("SH600000", false);
        TestSupport.idleUntil(() -> "8.22".equals(((TextView) detail.findViewById(R.id.pricetext)).getText().toString()));
        detail.findViewById(R.id.fenshi_boost).performClick();
        // Robolectric records the intent instead of launching it; the next line starts it, so the
        // landscape screen gets exactly the extras the detail screen built.
        Intent intent = shadowOf(detail).getNextStartedActivity();
        StockLandscapeDetailActivity landscape = start(StockLandscapeDetailActivity.class, intent);
        TestSupport.idleUntil(() -> "8.22".equals(((TextView) landscape.findViewById(R.id.price_layout)).getText().toString()));

        // Switches the chart to day candles, which the next lines wait for in mKlineView's kLists.
        landscape.findViewById(R.id.kline_day_chioce_text).performClick();
        Object kline = getField(landscape, "mKlineView");
        TestSupport.idleUntil(() -> getField(kline, "kLists") != null && ((List<?>) getField(kline, "kLists")).size() >= 130);
        landscape.findViewById(R.id.macd).performClick();
        // Index 2 of the activity's indicators list is checked after the macd click, and must now
        // be a MACD.
        Indicator lower = ReflectionHelpers.<List<Indicator>>getField(landscape, "indicators").get(2);
        assertTrue(lower instanceof MACD);
        // The MACD holds one DIF value per candle, so its length must equal the number of loaded
        // candles.
        assertEquals(((List<?>) getField(kline, "kLists")).size(), ((MACD) lower).getDif().size());
    }

    @Test
    public void landscapeDayCandlesKeepTheServedVolumeUnit() {
        com.alibaba.fastjson.JSONArray days = null;
        // server() both starts the stub and gives its store; the loop keeps the "days" history of
        // the stock whose sid is 100600000. If no stock matches, days stays null and the later
        // lookup throws.
        for (Object stock : TestSupport.server().store.doc("market").getJSONArray("stocks")) {
            if (((com.alibaba.fastjson.JSONObject) stock).getIntValue("sid") == 100600000) days = ((com.alibaba.fastjson.JSONObject) stock).getJSONArray("days");
        }
        StockDetailActivity detail = detail("SH600000", false);
        TestSupport.idleUntil(() -> "8.22".equals(((TextView) detail.findViewById(R.id.pricetext)).getText().toString()));
        detail.findViewById(R.id.fenshi_boost).performClick();
        StockLandscapeDetailActivity landscape = start(StockLandscapeDetailActivity.class, shadowOf(detail).getNextStartedActivity());
        TestSupport.idleUntil(() -> "8.22".equals(((TextView) landscape.findViewById(R.id.price_layout)).getText().toString()));
        landscape.findViewById(R.id.kline_day_chioce_text).performClick();
        Object kline = getField(landscape, "mKlineView");
        TestSupport.idleUntil(() -> getField(kline, "kLists") != null && ((List<?>) getField(kline, "kLists")).size() >= 129);
        // the newest day candle, with the snapshot merged in, keeps the history's volume unit
        List<com.jalrovel.model.local.CandleData> candles = getField(kline, "kLists");
        // The served row at the same position as the newest candle is taken, and column 5 of that
        // row is its volume. The delta is relative: a served volume of 1000000 allows a difference
        // of 1.
        long served = days.getJSONArray(candles.size() - 1).getLongValue(5);
        assertEquals(served, candles.get(candles.size() - 1).getVolume(), served * 1e-6);
    }

    @Test
    public void announcementsOpenTheirDetail() {
        TestSupport.server();
        StockDetailActivity detail = detail("SH600000", false);
        // the second tab of the stock's lower pages
        ViewPager pages = detail.findViewById(R.id.viewpager);
        // setCurrentItem(1) needs at least two pages, so the test waits until the adapter is set
        // and holds more than one.
        TestSupport.idleUntil(() -> pages.getAdapter() != null && pages.getAdapter().getCount() > 1);
        pages.setCurrentItem(1);
        ListView list = detail.findViewById(R.id.gongao_list);
        TestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // A null view, position 0 and id 0 call the list's item click listener directly for the
        // first announcement.
        list.performItemClick(null, 0, 0);
        Intent web = shadowOf(detail).getNextStartedActivity();
        // The web page opened by the click must end in the notice detail path for newsId 1.
        assertTrue(web.getStringExtra(PageConstants.GOTO_WEBACTIVITY_WEB_URL_KEY).endsWith("/news/information/newsDetails?module=notice&newsId=1"));

        // the announcement by its id, as the notice page shows it
        Intent intent = new Intent(Utils.getContext(), GongGaoDetailActivity.class).putExtra("NoticeID", 1);
        // The notice screen is opened directly by NoticeID to check the data it hands to its web
        // page.
        GongGaoDetailActivity notice = start(GongGaoDetailActivity.class, intent);
        TestSupport.idleUntil(() -> getField(notice, "mCommonWebFragment") != null);
        // mNativeDataToJS is read from the fragment; it is also the assertion message, so a
        // failure prints what was sent.
        String nativeData = getField(getField(notice, "mCommonWebFragment"), "mNativeDataToJS");
        assertTrue(nativeData, nativeData.contains("浦发银行：关于2023年度权益分派实施的公告"));
    }

    /**
     * HostWebView shadows the web view so the test can read the page title and history.
     */
    @Test
    @Config(shadows = HostWebView.class)
    public void backOnAnAnnouncementWhosePageWentOnGoesBackInThePage() {
        TestSupport.server();
        GongGaoDetailActivity notice = start(GongGaoDetailActivity.class,
                new Intent(Utils.getContext(), GongGaoDetailActivity.class).putExtra("NoticeID", 1));
        TestSupport.idleUntil(() -> notice.findViewById(com.valleno.baseplatform.R.id.ui_web_view) != null);
        UIWebView web = notice.findViewById(com.valleno.baseplatform.R.id.ui_web_view);
        // Shadow.extract gives the HostWebView shadow behind the real WebView inside UIWebView.
        HostWebView page = Shadow.extract(web.getWebView());
        TestSupport.idleUntil(() -> "公告详情".equals(page.pageTitle()));
        // the page goes on to the announcement's detail
        web.loadUrl(VallenoCommonApiConstants.API_NEWS_DETAIL_COMMON_WEB_URL + "/newsDetails?module=notice&newsId=1");
        TestSupport.idleUntil(() -> "浦发银行：关于2023年度权益分派实施的公告".equals(page.pageTitle()));

        // While the web view has history, back goes back inside the page and the activity must not
        // finish.
        notice.onBackPressed();
        assertFalse(notice.isFinishing());
        TestSupport.idleUntil(() -> "公告详情".equals(page.pageTitle()));
        // With the page back at its first entry, the second back finishes the activity.
        notice.onBackPressed();
        assertTrue(notice.isFinishing());
    }
}
