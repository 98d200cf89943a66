/*
 * Exercises the strategy screens under Robolectric against the StubServer from TestSupport, whose
 * store tables the tests read and edit directly. A purchase is a row added to strategy_buys
 * through buy, followed by a sign-in through Screens; the @After method deletes u1002's purchase
 * rows after every test. Most screens are opened by an ihayner route that Screens.route builds
 * with a product id. Results are read from BoxAdapter data lists by row class, from started
 * Intents and from the server's request log. Two tests use no server: one reads a fixed first row,
 * the other maps sort labels to numbers.
 */
package com.sz.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.eldevio.uibox.adapter.BoxAdapter;
import com.eldevio.uibox.widget.UIBox;
import com.sz.strategy.domain.AttentionData;
import com.sz.strategy.domain.ProfitDataList;
import com.sz.strategy.domain.ZhiXuanZuHeDetailResultEntity;
import com.sz.strategy.domain.ZhiXuanZuHeHistoryResultEntity;
import com.sz.strategy.domain.ZhiXuanZuheData;
import com.sz.strategy.domain.ZunXiangCaoPanListData;
import com.sz.strategy.mvc.logic.StrategyItemLogic;
import com.sz.strategy.ui.activity.ANiuKanShiActivity;
import com.sz.strategy.ui.activity.ANiuKanShiHistoryActivity;
import com.sz.strategy.ui.activity.HomeStrategyActivity;
import com.sz.strategy.ui.activity.LiangHuaJinGuActivity;
import com.sz.strategy.ui.activity.LiangHuaJinGuDetailActivity;
import com.sz.strategy.ui.activity.LiangHuaJinGuHistoryActivity;
import com.sz.strategy.ui.activity.StrategyDetailActivity;
import com.sz.strategy.ui.activity.StrategyHistoryActivity;
import com.sz.strategy.ui.activity.ZhiXuanZuHeDetailActivity;
import com.sz.strategy.ui.activity.ZhiXuanZuHeHistoryActivity;
import com.sz.strategy.ui.activity.ZhiXuanZuHeListActivity;
import com.sz.strategy.ui.activity.ZunXiangCaoPanDetailActivity;
import com.sz.strategy.ui.activity.ZunXiangCaoPanHistoryActivity;
import com.sz.strategy.ui.activity.ZunXiangCaoPanListActivity;
import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.common.nniu.domain.CommonTitleData;
import com.valleno.domain.dto.strategy.PositionDataBean;
import com.valleno.domain.dto.user.signin.TokenEntity;
import com.sz.Screens;
import com.valleno.nniu.TestSupport;
import com.valleno.nniu.ui.activity.QuantizationStrategyActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import stub.server.StubServer;

/**
 * Strategies: the strategy home lists them and opens a 智选组合, whose detail shows a buyer the
 * holdings and the profit curve and whose past changes page on; the old strategy detail follows
 * the pay state.
 */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class StrategyTest {

    /** Undoes the purchases the tests make (the stand-in stores no buyer). */
    @After
    public void undoThePurchases() {
        // Only rows whose member_id is u1002 are removed. That is the only member buy is called
        // with in these tests, so rows of other members stay.
        TestSupport.server().store.table("strategy_buys").removeIf(o -> "u1002".equals(((JSONObject) o).getString("member_id")));
    }

    @Test
    public void strategyHomeListsTheStrategiesAndOpensAZhiXuanZuHe() {
        TestSupport.server();
        Screens.signOut();
        ActivityController<HomeStrategyActivity> controller = Robolectric.buildActivity(HomeStrategyActivity.class).setup();
        HomeStrategyActivity activity = controller.get();
        BoxAdapter adapter = Screens.box(activity).getBoxAdapter();
        // The poll waits until a ZhiXuanZuheData row appears anywhere in the mixed data list.
        TestSupport.idleUntil(() -> Screens.indexOf(adapter.getDataList(), ZhiXuanZuheData.class) >= 0);

        int row = Screens.indexOf(adapter.getDataList(), ZhiXuanZuheData.class);
        ZhiXuanZuheData first = (ZhiXuanZuheData) adapter.getDataList().get(row);
        Screens.row(Screens.box(activity).getRecyclerView(), row).findViewById(R.id.zxzh_rec_layout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("zhixuanzuhedetail", next.getData().getHost());
        // The route carries a query parameter "param" holding a JSON object. Its "data" field must
        // equal the clicked item's id.
        assertEquals(first.getId(), JSONObject.parseObject(next.getData().getQueryParameter("param")).getString("data"));
        controller.destroy();
    }

    @Test
    public void zhiXuanZuHeShowsABuyerItsHoldingsAndProfitAndPagesItsHistory() {
        StubServer server = TestSupport.server();
        // The purchase row exists before sign-in, so the detail's requests already find u1002 as a
        // buyer of zh1.
        buy(server, "u1002", "zh1");
        Screens.signIn(server, "u1002");
        ActivityController<ZhiXuanZuHeDetailActivity> detail = Robolectric.buildActivity(ZhiXuanZuHeDetailActivity.class,
                Screens.route("ihayner://zhixuanzuhedetail:10045", "zh1")).setup().resume();
        BoxAdapter adapter = Screens.box(detail.get()).getBoxAdapter();
        TestSupport.idleUntil(() -> Screens.indexOf(adapter.getDataList(), ProfitDataList.class) >= 0);
        List<Object> rows = adapter.getDataList();
        // Row 0 is the detail data, and its isBuy must be true for this buyer.
        assertTrue(((ZhiXuanZuHeDetailResultEntity.ZhiXuanZuHeDetailData) rows.get(0)).isBuy());
        // A buyer sees exactly 3 holding rows (CurrentPositionBean).
        assertEquals(3, Screens.count(rows, ZhiXuanZuHeDetailResultEntity.ZhiXuanZuHeDetailData.CurrentPositionBean.class));
        // The number of points in the full curve, kept to compare with the shorter range below.
        int allPoints = ((ProfitDataList) rows.get(Screens.indexOf(rows, ProfitDataList.class))).profitList.size();

        // the last month of the curve
        com.sz.strategy.mvc.logic.ZhiXuanZuHeDetailLogic.getInstance().fetchHistoryProfit("zh1", 2, detail.get());
        // sSelectedPosition is a static field, and the poll waits for it to reach the requested
        // range 2. The short idle after it lets the adapter take the new curve.
        TestSupport.idleUntil(() -> com.sz.strategy.mvc.logic.ZhiXuanZuHeDetailLogic.sSelectedPosition == 2);
        TestSupport.idleFor(100);
        List<Object> month = adapter.getDataList();
        int monthPoints = ((ProfitDataList) month.get(Screens.indexOf(month, ProfitDataList.class))).profitList.size();
        // The range must shorten the curve without emptying it: the point count must lie between 0
        // and allPoints, both excluded.
        assertTrue(monthPoints > 0 && monthPoints < allPoints);

        // 过往交易 opens the history, which pages on
        Screens.row(Screens.box(detail.get()).getRecyclerView(), Screens.indexOf(month, CommonTitleData.class))
                .findViewById(R.id.title_layout).performClick();
        // The next Intent is read from the detail activity, because the click was on the detail's
        // row.
        Intent next = shadowOf(detail.get()).getNextStartedActivity();
        assertEquals("zhixuanzuhehistory", next.getData().getHost());
        ActivityController<ZhiXuanZuHeHistoryActivity> history = Robolectric.buildActivity(ZhiXuanZuHeHistoryActivity.class, next).setup();
        BoxAdapter records = Screens.box(history.get()).getBoxAdapter();
        // The history's first page holds 20 records.
        TestSupport.idleUntil(() -> Screens.count(records.getDataList(), ZhiXuanZuHeHistoryResultEntity.ZhiXuanZuHeHistoryData.RecordsBean.class) == 20);
        Screens.scrollToEnd(Screens.box(history.get()).getRecyclerView());
        // Scrolling to the end loads page 2, which adds 10 records for 30 in all.
        TestSupport.idleUntil(() -> Screens.count(records.getDataList(), ZhiXuanZuHeHistoryResultEntity.ZhiXuanZuHeHistoryData.RecordsBean.class) == 30);
        history.destroy();
        detail.destroy();
    }

    @Test
    public void oldStrategyDetailShowsPositionsOnlyOncePaid() {
        StubServer server = TestSupport.server();
        Screens.signOut();
        ActivityController<StrategyDetailActivity> unpaid = Robolectric.buildActivity(StrategyDetailActivity.class,
                Screens.route("ihayner://strategydetail:10041", "st1")).setup();
        // Signed out, the price view must exist and its text must contain 立即订阅.
        TestSupport.idleUntil(() -> unpaid.get().findViewById(R.id.product_price_tv) != null
                && ((android.widget.TextView) unpaid.get().findViewById(R.id.product_price_tv)).getText().toString().contains("立即订阅"));
        unpaid.destroy();

        buy(server, "u1002", "st1");
        Screens.signIn(server, "u1002");
        ActivityController<StrategyDetailActivity> paid = Robolectric.buildActivity(StrategyDetailActivity.class,
                Screens.route("ihayner://strategydetail:10041", "st1")).setup();
        // Once paid, the bottom bar is gone (GONE).
        TestSupport.idleUntil(() -> paid.get().findViewById(R.id.bottom_bar_layout).getVisibility() == android.view.View.GONE);
        // The server's log must hold at least one request to /strategy/alldata.
        assertFalse(server.receivedAt("/strategy/alldata").isEmpty());
        paid.destroy();
    }

    @Test
    public void eachStrategyScreenShowsItsRowsFromItsRoute() {
        StubServer server = TestSupport.server();
        Screens.signOut();
        // Each row holds the activity class, its route (or null) and the id passed with the route.
        Object[][] screens = {
                {ANiuKanShiActivity.class, "ihayner://aniukanshi:10050", ""},
                {ANiuKanShiHistoryActivity.class, null, ""},
                {LiangHuaJinGuActivity.class, "ihayner://lianghuajinguactivity:10044", ""},
                {LiangHuaJinGuHistoryActivity.class, "ihayner://strategygoldstockhistory:10043", "gs1"},
                {ZunXiangCaoPanListActivity.class, "ihayner://zunxiangcaopanlist:10049", ""},
                {ZunXiangCaoPanDetailActivity.class, "ihayner://zunxiangcaopandetail:10046", "op1"},
                {ZunXiangCaoPanHistoryActivity.class, "ihayner://zunxiangcaopanhistory:10047", "op1"},
                {ZhiXuanZuHeListActivity.class, null, ""},
                {StrategyHistoryActivity.class, "ihayner://strategyhistory:10040", "st1"}};
        for (Object[] screen : screens) {
            // A null route gives a bare Intent, and the resolve check below is skipped for it.
            Intent intent = screen[1] == null ? new Intent() : Screens.route((String) screen[1], (String) screen[2]);
            if (screen[1] != null) {
                // the route names the screen
                assertEquals(((Class<?>) screen[0]).getName(), RuntimeEnvironment.getApplication().getPackageManager()
                        .resolveActivity(intent, 0).activityInfo.name);
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity((Class<? extends Activity>) screen[0], intent).setup().resume();
            TestSupport.idleUntil(() -> {
                RecyclerView list = Screens.find(controller.get().getWindow().getDecorView(), RecyclerView.class);
                // The poll finds the first RecyclerView under the window's decor view, which must
                // show more than one row.
                return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 1;
            });
            controller.destroy();
        }
    }

    @Test
    public void theQuantizationStrategyScreenShowsItsStrategies() {
        Activity screen = Robolectric.buildActivity(QuantizationStrategyActivity.class).setup().get();
        RecyclerView list = Screens.find(screen.getWindow().getDecorView(), RecyclerView.class);
        // The first row's strategy_name must read 高融资买入策略01, with no server set up by this test.
        assertEquals("高融资买入策略01", ((TextView) Screens.row(list, 0).findViewById(R.id.strategy_name)).getText().toString());
    }

    @Test
    public void aSignedInUserFollowsAGoldStockPool() {
        StubServer server = TestSupport.server();
        Screens.signIn(server, "u1001");
        ActivityController<LiangHuaJinGuDetailActivity> controller = Robolectric.buildActivity(LiangHuaJinGuDetailActivity.class,
                Screens.route("ihayner://strategygoldstockdetail:10042", "gs2")).setup().resume();
        BoxAdapter adapter = Screens.box(controller.get()).getBoxAdapter();
        // The poll waits for the AttentionData row, whose attention_layout is the follow button
        // clicked below.
        TestSupport.idleUntil(() -> Screens.indexOf(adapter.getDataList(), AttentionData.class) >= 0);
        Screens.row(Screens.box(controller.get()).getRecyclerView(), Screens.indexOf(adapter.getDataList(), AttentionData.class))
                .findViewById(R.id.attention_layout).performClick();
        // The follow has to reach the server as a goldstock_follows row for pool gs2, and that row
        // must carry the signed-in member.
        TestSupport.idleUntil(() -> server.store.find("goldstock_follows", "pool", "gs2") != null);
        assertEquals("u1001", server.store.find("goldstock_follows", "pool", "gs2").getString("member_id"));
        controller.destroy();
    }

    @Test
    public void zunXiangCaoPanListKeepsItsFirstPageWhenItLoadsTheNext() {
        StubServer server = TestSupport.server();
        Screens.signOut();
        // 24 strategies: a full first page of 20, then 4
        JSONArray operates = server.store.table("operates");
        // 20 copies are added to the stored rows; with the 4 stored that makes 24 in all, a full
        // first page of 20 and a second page of 4.
        for (int i = 0; i < 20; i++) {
            // Copying through the JSONObject constructor gives each copy its own top-level map, so
            // changing _id leaves the original row as it was.
            JSONObject copy = new JSONObject(operates.getJSONObject(0));
            copy.put("_id", "opPaged" + i);
            operates.add(copy);
        }
        try {
            ActivityController<ZunXiangCaoPanListActivity> controller = Robolectric.buildActivity(ZunXiangCaoPanListActivity.class).setup().resume();
            BoxAdapter adapter = Screens.box(controller.get()).getBoxAdapter();
            TestSupport.idleUntil(() -> Screens.count(adapter.getDataList(), ZunXiangCaoPanListData.class) == 20);
            Screens.scrollToEnd(Screens.box(controller.get()).getRecyclerView());
            // The poll waits for the count to leave 20, and the assertion then requires 24. That
            // is 20 kept plus 4 new; if the list had been replaced, the count would be 4.
            TestSupport.idleUntil(() -> Screens.count(adapter.getDataList(), ZunXiangCaoPanListData.class) != 20);
            assertEquals(24, Screens.count(adapter.getDataList(), ZunXiangCaoPanListData.class));
            controller.destroy();
        } finally {
            // The copies are removed by their "opPaged" prefix even when an assertion fails.
            operates.removeIf(o -> ((JSONObject) o).getString("_id").startsWith("opPaged"));
        }
    }

    @Test
    public void zunXiangCaoPanDetailEndsItsLoadingWhenACurveRangeHasNoData() {
        StubServer server = TestSupport.server();
        Screens.signOut();
        ActivityController<ZunXiangCaoPanDetailActivity> controller = Robolectric.buildActivity(ZunXiangCaoPanDetailActivity.class,
                Screens.route("ihayner://zunxiangcaopandetail:10046", "op1")).setup().resume();
        BoxAdapter adapter = Screens.box(controller.get()).getBoxAdapter();
        TestSupport.idleUntil(() -> Screens.indexOf(adapter.getDataList(), ProfitDataList.class) >= 0);
        // The count is taken before the click, so the poll below detects the range's own request.
        int asked = server.receivedAt("/quant/combination/profit.jspa").size();
        // 近一年, for which the server has no curve of this strategy
        ViewGroup ranges = Screens.row(Screens.box(controller.get()).getRecyclerView(), Screens.indexOf(adapter.getDataList(), ProfitDataList.class))
                .findViewById(R.id.tag_flow_layout);
        // Child 1 of the tag flow layout is the range the comment above names.
        ranges.getChildAt(1).performClick();
        // The loading popup is the latest popup window, read right after the click and before any
        // idling.
        PopupWindow loading = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(loading.isShowing());
        TestSupport.idleUntil(() -> server.receivedAt("/quant/combination/profit.jspa").size() > asked);
        // After the request has gone out, a fixed idle gives the empty answer time to close the
        // popup.
        TestSupport.idleFor(300);
        assertFalse(loading.isShowing());
        controller.destroy();
    }

    private static void buy(StubServer server, String member, String product) {
        JSONObject row = new JSONObject();
        row.put("member_id", member);
        row.put("product", product);
        server.store.table("strategy_buys").add(row);
    }

    @Test
    public void listTabsSortByTheirFigure() {
        StrategyItemLogic logic = new StrategyItemLogic();
        // Each list label maps to a sort type, from 1 for 年化收益率 to 4 for 最大回撤.
        assertEquals(1, logic.getSortType("年化收益率"));
        assertEquals(2, logic.getSortType("总收益率"));
        assertEquals(3, logic.getSortType("成功率"));
        assertEquals(4, logic.getSortType("最大回撤"));
    }
}
