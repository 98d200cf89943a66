/*
 * Drives the trade SDK under Robolectric against the StubServer from TestSupport. Each test either
 * routes through Host and taps on-screen text, or calls KwlTradeApiManager's service directly and
 * then reads the intent the SDK started. setUp clears KwlTradeConfig's broker address map and
 * waits until the server's answer fills it again. Tests that change shared singleton state (the
 * trade URL, the device phone, the address map) put it back in finally blocks or wait for it to
 * refill. nextTradeUrl reads the Kwl_url extra of the next started trade page, and Proxy turns
 * gateway failures into strings.
 */
package com.brirovo.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.brirovo.trade.activity.KWLTradeWebActivity;
import com.brirovo.trade.interfaces.KwlTradeApiManager;
import com.brirovo.trade.interfaces.KwlTradeApiProxy;
import com.brirovo.trade.model.BriroVoModel;
import com.brirovo.trade.net.common.NetCallBack;
import com.brirovo.trade.net.common.Result;
import com.jalrovel.activity.StockDetailActivity;
import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.nniu.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stub.host.Host;
import stub.host.HostDeviceSettings;
import stub.host.HostWebView;
import stub.server.StubServer;

/** The trade SDK as the app starts it (InitTransactionLogic at start) against the stand-in broker. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HostWebView.class, HostDeviceSettings.class})
public class TradeTest {
    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server = TestSupport.server();
        // the app's start-up query (800007A) answered by the server, up before the app (not the
        // addresses an earlier test's app left)
        KwlTradeConfig.getInstance().setSecuUrlMap(null);
        // idleUntil runs the main looper until the condition holds. Two entries match the two
        // brokers the tests rely on: company 1 and company 2.
        TestSupport.idleUntil(() -> KwlTradeConfig.getInstance().getSecuUrlMap() != null
                && KwlTradeConfig.getInstance().getSecuUrlMap().size() == 2);
    }

    @Test
    public void theTradeTabOpensTheBrokersTradePageFromTheStandInServer() throws Exception {
        TestSupport.signIn("u1001", false);
        // Puts 1 under trade_fengxian_key in shared preferences before the route, so the trade
        // flow finds that value already set when the tab opens.
        CacheFactory.getInstance().buildNoDataCaCheHelper().putIntBySP("trade_fengxian_key", 1);
        Host host = new Host(System.out);
        host.route("ihayner://transaction_activity:10301");
        host.waitQuiet(10000);
        // u1001 has no default account, so the tab offers to open trading at a broker, and tapping
        // that text starts company 1's page.
        host.tap("开通交易 示例证券");
        host.waitQuiet(10000);

        Activity trade = host.top();
        // The activity goes into the message so a failure shows what was on top instead.
        assertTrue(String.valueOf(trade), trade instanceof KWLTradeWebActivity);
        WebView web = trade.findViewById(R.id.product_detaile_webview);
        // Company 1's trade root carries the channel, company_id=1 and model=sdk in its query.
        assertEquals("https://broker.example:9088/trade/1/?channel=YOUR_CHANNEL_ID&company_id=1&model=sdk", web.getUrl());
        // The cast works because @Config registers HostWebView as the WebView shadow, so
        // Shadow.extract returns it.
        assertEquals("示例证券交易", ((HostWebView) Shadow.extract(web)).pageTitle());
    }

    @Test
    public void initSdkSetsTheChannelTheGatewayAndTheDeviceAtStart() {
        // These values are set while the app starts, before any test code runs, so this test only
        // reads them.
        assertEquals("https://broker.example:9200/YOUR_CHANNEL_ID/common/kesb_req", KwlTradeConfig.getInstance().getTradeUrl());
        assertEquals("https://broker.example:9088/#/", KwlTradeConfig.getInstance().getAvailbleCompanyUrl());
        assertEquals("示例证券", KwlTradeConfig.getInstance().getSecuUrlMap().get(1).COMPANY_NAME);
        assertNotNull(KwlTradeApiManager.getService().getDeviceInfo().getDeviceId());
    }

    @Test
    public void buyingWithADefaultAccountOpensItsBuyPageAndWithoutOneTheBrokerList() {
        Activity from = Robolectric.buildActivity(Activity.class).create().get();
        // u1002 has a default account at company 2, so the buy goes straight to that broker's
        // TradeBuy page. The market, code and name are appended, and the name is percent-encoded
        // as UTF-8.
        KwlTradeApiManager.getService().openTradeBuyWeb(from, "u1002", "SH", "浦发银行", "600000");
        assertEquals("https://broker.example:9088/trade/2/Trade/TradeBuy?channel=YOUR_CHANNEL_ID&company_id=2&model=sdk&flag=0"
                + "&MARKET=SH&SECU_CODE=600000&SECU_NAME=%E6%B5%A6%E5%8F%91%E9%93%B6%E8%A1%8C", nextTradeUrl());

        // u1001 has no default account, so the sell opens the broker list root "#/" and carries
        // history=TradeSell so the target page comes after a broker is chosen.
        KwlTradeApiManager.getService().openTradeSellWeb(from, "u1001");
        assertEquals("https://broker.example:9088/#/?channel=YOUR_CHANNEL_ID&model=sdk&history=TradeSell", nextTradeUrl());
    }

    @Test
    public void aStockNameWithAnAmpersandReachesTheBuyPageWhole() throws Exception {
        Host host = new Host(System.out);
        Activity from = Robolectric.buildActivity(Activity.class).create().get();
        // An unencoded & would end the SECU_NAME query value at "H". The page text shows the full
        // name arrived.
        KwlTradeApiManager.getService().openTradeBuyWeb(from, "u1002", "HK", "H&H国际控股", "01112");
        host.waitQuiet(10000);

        WebView web = host.top().findViewById(R.id.product_detaile_webview);
        assertTrue(((HostWebView) Shadow.extract(web)).pageText().toString(),
                ((HostWebView) Shadow.extract(web)).pageText().contains("买入 01112 H&H国际控股 市场 HK"));
    }

    @Test
    public void aSignedBrokerAnsweredBeforeTheBrokerAddressesAsksToRetry() {
        // With no broker addresses known, the answer to the signed-broker query cannot be turned
        // into a page, so the SDK asks the user to retry and starts nothing.
        KwlTradeConfig.getInstance().setSecuUrlMap(null);
        KwlTradeApiManager.getService().openTradeWeb(app, "u1002");

        TestSupport.idleUntil(() -> "交易初始化中，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // Waits for the map to fill again before checking, so the assertion covers the whole
        // answer and later tests find the addresses set.
        TestSupport.idleUntil(() -> KwlTradeConfig.getInstance().getSecuUrlMap() != null);
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theBuyPagesQuotationButtonOpensTheStocksDetail() throws Exception {
        Host host = new Host(System.out);
        Activity from = Robolectric.buildActivity(Activity.class).create().get();
        // The name is passed empty. The detail screen still shows the stock's name, so that name
        // comes from the served quote for 600000.
        KwlTradeApiManager.getService().openTradeBuyWeb(from, "u1002", "1", "", "600000");
        host.waitQuiet(10000);
        host.tap("行情");
        host.waitQuiet(10000);

        Activity detail = host.top();
        assertTrue(String.valueOf(detail), detail instanceof StockDetailActivity);
        assertEquals("浦发银行", ((TextView) detail.findViewById(com.jalrovel.hq.R.id.name_text)).getText().toString());
    }

    @Test
    public void gatewayRefusalsReachTheProxyAndNoPageOpens() {
        List<String> failures = new ArrayList<>();
        KwlTradeApiManager.getService().setKwlIml(new Proxy(failures));
        KwlTradeConfig config = KwlTradeConfig.getInstance();
        String url = config.getTradeUrl();
        // A gateway path with another channel makes the gateway answer -200. The finally puts the
        // real URL back even if the wait fails.
        config.setTradeUrl("https://broker.example:9200/OTHER/common/kesb_req");
        try {
            KwlTradeApiManager.getService().openTradeWeb(app, "u1001");
            TestSupport.idleUntil(() -> !failures.isEmpty());
        } finally {
            config.setTradeUrl(url);
        }
        assertEquals("-200 渠道不符", failures.get(0));
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        // An array holds the result because the anonymous callback can only capture effectively
        // final locals.
        final Result[] answer = new Result[1];
        // Querying with the restored URL shows the same gateway accepts the right channel: u1002's
        // first signed broker is company 2.
        BriroVoModel.queryClientSigned(app, url, "u1002", null, new NetCallBack() {
            @Override
            public void onSuccess(String serviceId, Result result) {
                answer[0] = result;
            }

            @Override
            public void onFailure(String serviceId, String msgCode, String msgText) {
            }
        });
        TestSupport.idleUntil(() -> answer[0] != null);
        assertEquals(2, com.alibaba.fastjson.JSON.parseArray(answer[0].getContent()).getJSONObject(0).getIntValue("COMPANY_ID"));
    }

    @Test
    public void withoutDeviceInfoOrChannelNoTradePageOpens() {
        String phone = KwlTradeApiManager.getService().getDeviceInfo().getPhone();
        // With an empty phone the check fails synchronously. The toast is already shown when the
        // phone is put back, before the assertion.
        KwlTradeApiManager.getService().getDeviceInfo().setPhone("");
        KwlTradeApiManager.getService().openTradeBuyWeb(app, "u1002", 2);
        KwlTradeApiManager.getService().getDeviceInfo().setPhone(phone);
        assertEquals("未初始化设备信息", ShadowToast.getTextOfLatestToast());

        // Company 9 is not among the configured brokers, so this call shows a toast.
        KwlTradeApiManager.getService().openTradeBuyWeb(app, "u1002", 9);
        assertEquals("不支持该券商", ShadowToast.getTextOfLatestToast());
        // Neither refused call started an activity.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    /** The Kwl_url of the trade page the SDK starts next. */
    private String nextTradeUrl() {
        final Intent[] started = new Intent[1];
        // The assignment inside the condition keeps the intent once one appears.
        // getNextStartedActivity removes it from the shadow's queue, so each call returns the
        // following start.
        TestSupport.idleUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(KWLTradeWebActivity.class.getName(), started[0].getComponent().getClassName());
        return started[0].getStringExtra("Kwl_url");
    }


    // Records onNetFailureMsg as "errorType msg" in the shared list. The navigation callbacks do
    // nothing, so a refusal is only seen through the list.
    private static final class Proxy implements KwlTradeApiProxy {
        private final List<String> failures;

        Proxy(List<String> failures) {
            this.failures = failures;
        }

        @Override
        public void onNetFailureMsg(Context context, String errorType, String msg) {
            failures.add(errorType + " " + msg);
        }

        @Override
        public void startTradeCompanyList(Context context) {
        }

        @Override
        public void startNativeComManage(Context context) {
        }

        @Override
        public void startQuotation(Context context, String secuCode, String secuName, String market, int depth) {
        }
    }
}
