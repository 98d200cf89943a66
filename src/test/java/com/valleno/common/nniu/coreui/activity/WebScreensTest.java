/*
 * Opens the app's web screens in Robolectric with HostWebView registered as the shadow of their
 * WebView, so served pages load and can be read and tapped. Each test goes through open, which
 * lets the app's own navigation call build the intent and checks that it resolves to the expected
 * activity before starting it. The test then gets the page through page. Pages are driven by
 * tapping their elements or by running JavaScript that calls the bridges the screens install, and
 * TestSupport.idleUntil polls until a condition holds. Checks read the toolbar, the next started
 * activity, the local database, the cache or the server's store.
 */
package com.valleno.common.nniu.coreui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.valleno.accountmanager.ui.activity.AboutAgreementActivity;
import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.router.IRouterURL;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.coreui.activity.BaseAppActivity;
import com.valleno.baseplatform.coreui.webview.UIWebView;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.CommonGreateWebJsLogic;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dao.VallenoDaoFactory;
import com.valleno.domain.dao.gen.OptionStockDao;
import com.valleno.nniu.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

import stub.host.Host;
import stub.host.HostWebView;

/** The common web screens: routed to, they show the stand-in server's page, whose calls reach the app. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostWebView.class)
public class WebScreensTest {

    /**
     * The page the test server serves for the live screen, shared by the tests that use
     * gotoWebActivity.
     */
    private static final String LIVE_PAGE = "https://web2.brokerapp.example/activity/live.html";

    @Test
    public void gotoWebActivityShowsTheServedPageForTheSignedInUser() {
        TestSupport.signIn("u1001", false);
        // The two-argument gotoWebActivity must start CommonWebActivity, otherwise open fails.
        CommonWebActivity web = open(CommonWebActivity.class, from -> UIHelper.gotoWebActivity(from, "直播", LIVE_PAGE));
        HostWebView page = page(web);
        // the screen adds the user's access token, so the page knows the user
        TestSupport.idleUntil(() -> "牛牛直播 每日解盘".equals(page.pageTitle()) && page.pageText().contains("牛牛股民"));
    }

    @Test
    public void aCallOfThePageReachesItsInteraction() {
        // There is no sign-in here, so the page's interaction has to work without an access token.
        CommonWebActivity web = open(CommonWebActivity.class, from -> UIHelper.gotoWebActivity(from, "直播", LIVE_PAGE));
        HostWebView page = page(web);
        // Elements appear only once the page has loaded; tapping earlier would find nothing.
        TestSupport.idleUntil(() -> !page.pageElements().isEmpty());
        for (HostWebView.Element e : page.pageElements()) {
            // Every element with this text is tapped, not just the first.
            if (e.text.equals("设置标题")) page.tap(e);
        }
        // The page's call must change the toolbar title to this text.
        TestSupport.idleUntil(() -> "直播预告".contentEquals(web.getToolBar().getTitle()));
    }

    @Test
    public void aFiveDigitStockCodeOfThePageOpensTheStockDetail() {
        CommonWebActivity web = open(CommonWebActivity.class, from -> UIHelper.gotoWebActivity(from, "直播", LIVE_PAGE));
        HostWebView page = page(web);
        TestSupport.idleUntil(() -> !page.pageElements().isEmpty());
        ((UIWebView) web.findViewById(com.valleno.baseplatform.R.id.ui_web_view)).getWebView()
                .evaluateJavascript("window.haina.pushEvent(JSON.stringify({nativecalljs:'gotoStockDetailPage', logicData:JSON.stringify({stockCode:'00700'})}))", null);
        // A one-slot array lets the polling lambda keep the intent, since captured locals must be
        // effectively final.
        Intent[] detail = new Intent[1];
        TestSupport.idleUntil(() -> {
            // getNextStartedActivity hands out each started intent once, so intents that are not
            // the stock detail are dropped while polling.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getData() != null && "stockdetail".equals(next.getData().getHost())) detail[0] = next;
            return detail[0] != null;
        });
        // The router passes its parameters as JSON under URL_PARAM_KEY. The code must still appear
        // as "00700" in quotes, with its leading zeros.
        assertTrue(detail[0].getData().getQueryParameter(IRouterURL.URL_PARAM_KEY).contains("\"00700\""));
    }

    @Test
    public void aToolbarColorInShortFormLeavesTheScreenAndSetsTheTitle() {
        CommonWebActivity web = open(CommonWebActivity.class, from -> UIHelper.gotoWebActivity(from, "直播", LIVE_PAGE));
        HostWebView page = page(web);
        TestSupport.idleUntil(() -> !page.pageElements().isEmpty());
        ((UIWebView) web.findViewById(com.valleno.baseplatform.R.id.ui_web_view)).getWebView()
                .evaluateJavascript("window.haina.pushEvent(JSON.stringify({nativecalljs:'toolbar', title:'直播预告', color:'#fff'}))", null);
        // The color is given in three-digit form; the check is that the title from the same call
        // is still applied.
        TestSupport.idleUntil(() -> "直播预告".contentEquals(web.getToolBar().getTitle()));
    }

    @Test
    public void theTitleShowsOnceInTheToolbar() {
        // Checked straight after setup, with no wait.
        CommonWebActivity web = open(CommonWebActivity.class, from -> UIHelper.gotoWebActivity(from, "直播", LIVE_PAGE));
        // the bar's own layout (its one child) holds the title; the stock title view is not added beside it
        assertEquals(1, web.getToolBar().getChildCount());
    }

    @Test
    public void aToolbarBackgroundGivenWithTheDefaultModeShows() {
        // The extra arguments pass true, a toolbar background drawable and 0.
        CommonWebActivity web = open(CommonWebActivity.class, from -> UIHelper.gotoWebActivity(from, "直播", LIVE_PAGE, true,
                com.valleno.baseplatform.R.drawable.bar_bg3x, 0));
        // The toolbar's background must have been created from the drawable passed in.
        assertEquals(com.valleno.baseplatform.R.drawable.bar_bg3x, shadowOf(web.getToolBar().getBackground()).getCreatedFromResId());
    }

    @Test
    public void thePayPageGetsAFreshTokenFromTheApp() {
        String token = TestSupport.signIn("u1001", false);
        // Waits until the push token is cached after sign-in before opening the pay screen.
        TestSupport.idleUntil(() -> !TextUtils.isEmpty(CacheFactory.getInstance().buildNoDataCaCheHelper().getStringBySP("push_token")));
        // Product id, type and count go under the keys PayActivity reads, and the page echoes all
        // three in its text.
        Bundle product = new Bundle();
        product.putString("pay_product_id_key", "p100");
        product.putInt("pay_product_type_key", 1);
        product.putInt("pay_skip_num_key", 2);
        // The route string must resolve to PayActivity, with the bundle attached through params.
        PayActivity pay = open(PayActivity.class, from -> URLRouter.from(from).params(product).jump("ihayner://pay:10009"));
        HostWebView page = page(pay);
        TestSupport.idleUntil(() -> page.pageText().contains("牛牛工具 mobile_pay"));
        assertTrue(page.pageText().contains("商品 p100 类型 1 数量 2"));
        // the page asks for the token on load: the app refreshes it at the server and keeps the new one
        TestSupport.idleUntil(() -> !token.equals(SignInLogic.getInstance().getAccessTokenFromCache()));
        // The refreshed token must also be non-empty.
        assertNotEquals("", SignInLogic.getInstance().getAccessTokenFromCache());
    }

    @Test
    public void thePraiseOfAViewPointReachesTheServer() {
        TestSupport.signIn("u1001", false);
        // The count is read before opening, so the check below needs exactly one more praise.
        int before = TestSupport.server().store.find("viewpoints", "_id", "vp1").getIntValue("praise");
        CommonGreateWebActivity web = open(CommonGreateWebActivity.class, from -> UIHelper.gotoGreateWebActivity(from, "牛人说",
                VallenoCommonApiConstants.VIEW_POINT_DETAIL + "vp1"));
        HostWebView page = page(web);
        TestSupport.idleUntil(() -> "年末行情怎么看".equals(page.pageTitle()));
        // as the page's praise button does
        ((UIWebView) web.findViewById(com.valleno.baseplatform.R.id.ui_web_view)).getWebView()
                .evaluateJavascript("window.android.gotoPraise('点赞', 'vp1')", null);
        TestSupport.idleUntil(() -> TestSupport.server().store.find("viewpoints", "_id", "vp1").getIntValue("praise") == before + 1);
        TestSupport.idleUntil(() -> CommonGreateWebJsLogic.getInstance().praiseSuccessOrFailed());
    }

    @Test
    public void theAgreementRowsOpenTheirPages() throws Exception {
        // Host drives activities by tapping rows by their text and going back, and writes to
        // standard output.
        Host host = new Host(System.out);
        host.start(AboutAgreementActivity.class.getName());
        // each row and the title of the page it opens (the register row's is the sign-up link's)
        String[][] rows = {{"注册协议", "用户注册服务协议"}, {"隐私保护", "隐私保护"}, {"风险揭示", "风险揭示"},
                {"购买协议", "购买协议"}, {"风险提示", "风险提示"}, {"直播公约", "直播公约"}};
        for (String[] row : rows) {
            // Each row is tapped, the host waits until quiet, and the top activity's page must
            // reach the expected title. back then returns to the list for the next row.
            host.tap(row[0]);
            host.waitQuiet(10000);
            HostWebView page = page((BaseAppActivity) host.top());
            TestSupport.idleUntil(() -> row[1].equals(page.pageTitle()));
            host.back();
        }
    }

    @Test
    public void addingAStockThatTheLocalListLacksLeavesTheScreen() {
        CommonWebActivity web = open(CommonWebActivity.class, from -> UIHelper.gotoWebActivity(from, "直播", LIVE_PAGE));
        HostWebView page = page(web);
        TestSupport.idleUntil(() -> !page.pageElements().isEmpty());
        ((UIWebView) web.findViewById(com.valleno.baseplatform.R.id.ui_web_view)).getWebView()
                .evaluateJavascript("window.haina.pushEvent(JSON.stringify({nativecalljs:'optional', stock_code:'100688981', stock_method:true}))", null);
        // No event marks this outcome, so the test idles a fixed time before checking the table.
        TestSupport.idleFor(500);
        // After the page's add request, no watch-list row for SH688981 may exist.
        assertEquals(0, VallenoDaoFactory.getOptionDao().queryBuilder().where(OptionStockDao.Properties.StockCode.eq("SH688981")).count());
    }

    /**
     * Receives the throwaway launching activity so the app's call can start the screen from it.
     */
    interface Start {
        void from(Activity activity);
    }

    /** Starts the screen as the system does for the intent that the app's call sent. */
    private static <T extends Activity> T open(Class<T> screen, Start start) {
        // A bare Activity, set up only to launch from.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        start.from(from);
        // The intent the app's call started, taken from the launcher's shadow.
        Intent sent = shadowOf(from).getNextStartedActivity();
        // Resolving through the package manager checks that the manifest sends this intent to the
        // wanted class.
        assertEquals(screen.getName(), from.getPackageManager().resolveActivity(sent, 0).activityInfo.name);
        // The screen is built with that same intent, so it sees the data and extras the app's call
        // set.
        return Robolectric.buildActivity(screen, sent).setup().get();
    }

    private static HostWebView page(BaseAppActivity screen) {
        UIWebView web = screen.findViewById(com.valleno.baseplatform.R.id.ui_web_view);
        return Shadow.extract(web.getWebView());
    }
}
