/*
 * Drives HomeInfoFragment inside a bare FragmentActivity under Robolectric and checks its news
 * tabs against the StubServer returned by TestSupport.server(). Each test starts that server and
 * attaches the fragment with commitNow; most then select a ViewPager tab and poll until that tab's
 * list fills before they scroll, click or inspect rows. Clicks are checked through the next
 * started activity's Intent, and paging is checked through row counts and the server's request
 * log. The two view point tests reach tab 5 through viewPoints. Every polled condition on a tab
 * reads rows, which returns 0 until that tab's view and list exist.
 */
package com.sz.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.eldevio.uibox.adapter.BoxAdapter;
import com.eldevio.uibox.widget.UIBox;
import com.sz.information.adapter.NNiuNewsAdapter;
import com.valleno.domain.dto.MagazineBean;
import com.sz.information.ui.activity.MagazineDetailActivity;
import com.sz.information.ui.fragment.HomeInfoFragment;
import com.valleno.baseplatform.core.constants.PageConstants;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.domain.dto.FHData;
import com.sz.Screens;
import com.valleno.nniu.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.server.StubServer;

/**
 * The home screen's 资讯 tab: the headlines come from the server page by page and open their
 * detail; every other news tab shows its list too.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {

    @Test
    public void headlinesPageOnAndOpenTheirDetail() {
        // The server is set up before the activity is built, so the fragment's first loads already
        // go to it.
        TestSupport.server();
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        // commitNow attaches the fragment at once, so its views exist when Screens.box looks for
        // the UIBox below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeInfoFragment()).commitNow();
        TestSupport.idleFor(50);

        UIBox box = Screens.box(activity);
        BoxAdapter adapter = box.getBoxAdapter();
        // The data list mixes row types, and headlines counts only FHData rows: the first page
        // yields 21 of them.
        TestSupport.idleUntil(() -> headlines(adapter.getDataList()) == 21);

        RecyclerView list = box.getRecyclerView();
        Screens.scrollToEnd(list);
        // Scrolling to the end pulls page 2, which adds 41 − 21 = 20 headlines while the first
        // page's rows stay in the list.
        TestSupport.idleUntil(() -> headlines(adapter.getDataList()) == 41);

        // The index of the first FHData row in the mixed data list is also used as its position in
        // the RecyclerView, so the click lands on that headline.
        int row = Screens.indexOf(adapter.getDataList(), FHData.class);
        FHData first = (FHData) adapter.getDataList().get(row);
        Screens.row(list, row).findViewById(R.id.rl_layout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("webgreate", next.getData().getHost());
        // The web URL is FINANCIAL_NEWS followed by the clicked headline's _id, with nothing in
        // between.
        assertEquals(VallenoCommonApiConstants.FINANCIAL_NEWS + first.get_id(), next.getStringExtra(PageConstants.GOTO_WEBACTIVITY_WEB_URL_KEY));
        controller.destroy();
    }

    @Test
    public void everyNewsTabShowsItsList() {
        TestSupport.server();
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeInfoFragment()).commitNow();
        ViewPager pager = activity.findViewById(R.id.tab_viewpager);
        // Tab 0 is skipped. Each later tab up to getCount() − 1 is selected in turn and must show
        // more than one row.
        for (int tab = 1; tab < pager.getAdapter().getCount(); tab++) {
            // The lambda below needs an effectively final value, so it gets a per-iteration copy
            // of the changing loop index.
            final int t = tab;
            pager.setCurrentItem(tab);
            // A fixed idle before the poll gives the pager time to create the newly selected page.
            TestSupport.idleFor(50);
            TestSupport.idleUntil(() -> rows(pager, t) > 1);
        }
        controller.destroy();
    }

    @Test
    public void aMagazineOpensItsDetailWithItsPdf() {
        StubServer server = TestSupport.server();
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeInfoFragment()).commitNow();
        ViewPager pager = activity.findViewById(R.id.tab_viewpager);
        pager.setCurrentItem(4);
        TestSupport.idleUntil(() -> rows(pager, 4) > 0);
        // instantiateItem on the pager's adapter yields tab 4's page fragment, and the magazine
        // list is the RecyclerView inside its view.
        RecyclerView magazines = Screens.find(((android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, 4)).getView(), RecyclerView.class);
        Screens.row(magazines, 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("magazinedetail", next.getData().getHost());

        // The Intent from the click is passed to the detail activity unchanged, so the detail
        // receives the clicked magazine.
        ActivityController<MagazineDetailActivity> detail = Robolectric.buildActivity(MagazineDetailActivity.class, next).setup();
        // The poll passes only when the latest request under /api/cms/articles/ is for a path
        // ending in /affix.pdf, so the PDF must be the detail's last article request.
        TestSupport.idleUntil(() -> !server.receivedAt("/api/cms/articles/").isEmpty()
                && server.receivedAt("/api/cms/articles/").get(server.receivedAt("/api/cms/articles/").size() - 1).path.endsWith("/affix.pdf"));
        detail.destroy();
        controller.destroy();
    }

    @Test
    public void theViewPointTabKeepsItsRowsAtTheEndOfTheList() {
        StubServer server = TestSupport.server();
        // The count is taken before the activity exists, so the later counts are relative to this
        // test alone.
        int asked = server.receivedAt("/api/advisor/opinion/list").size();
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The tab must show exactly 3 view points. That is fewer than a full page, so the list is
        // already at its end.
        RecyclerView list = viewPoints(controller.get(), 3);

        // one page shorter than the page size is the last: the end of the list asks for no more
        Screens.scrollToEnd(list);
        // A request that must not come leaves nothing to poll for, so a fixed idle gives it time
        // to appear. asked + 1 is the first page only.
        TestSupport.idleFor(500);
        assertEquals(asked + 1, server.receivedAt("/api/advisor/opinion/list").size());
        assertTrue(list.isShown());
        controller.destroy();
    }

    @Test
    public void theViewPointTabEndsAtAnEmptyPageAfterAFullOne() {
        StubServer server = TestSupport.server();
        // The table is edited in place, so the rows added here appear in the server's answers.
        JSONArray viewPoints = server.store.table("viewpoints");
        // exactly one full page: 20 view points, the added ones older than the stored
        for (int i = viewPoints.size(); i < 20; i++) {
            // Each copy is a clone of the first stored view point, so the table must not be empty.
            // With n rows stored, 20 − n copies are added, and none are added when n is already 20
            // or more.
            JSONObject vp = viewPoints.getJSONObject(0).clone();
            // The "vp-full-" prefix is what the finally block removes by.
            vp.put("_id", "vp-full-" + i);
            vp.put("create_time", i);
            viewPoints.add(vp);
        }
        try {
            int asked = server.receivedAt("/api/advisor/opinion/list").size();
            ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
            RecyclerView list = viewPoints(controller.get(), 20);

            // page 2 comes back empty: the list ends there, the next pull asks for no page 3
            Screens.scrollToEnd(list);
            // asked + 2 counts page 1 at startup plus the empty page 2 that this scroll pulls.
            TestSupport.idleUntil(() -> server.receivedAt("/api/advisor/opinion/list").size() == asked + 2);
            TestSupport.idleFor(500);
            // A second pull at the end must not ask for a page 3, so the count has to stay at
            // asked + 2.
            Screens.scrollToEnd(list);
            TestSupport.idleFor(500);
            assertEquals(asked + 2, server.receivedAt("/api/advisor/opinion/list").size());
            // The empty page 2 added no rows, so the list still holds the 20 rows of page 1.
            assertEquals(20, list.getAdapter().getItemCount());
            controller.destroy();
        } finally {
            // The copies are removed even when an assertion fails, which returns the table to its
            // stored rows.
            viewPoints.removeIf(o -> ((JSONObject) o).getString("_id").startsWith("vp-full-"));
        }
    }

    @Test
    public void theTopicTabSaysNoMoreAtAnEmptyPageAndStaysRefreshable() {
        StubServer server = TestSupport.server();
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeInfoFragment()).commitNow();
        ViewPager pager = activity.findViewById(R.id.tab_viewpager);
        pager.setCurrentItem(2);
        // The first page holds 20 of the 30 topics.
        TestSupport.idleUntil(() -> rows(pager, 2) == 20);
        View page = ((android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, 2)).getView();
        RecyclerView list = Screens.find(page, RecyclerView.class);

        // 30 topics: page 2 holds the last 10, page 3 comes back empty
        Screens.scrollToEnd(list);
        // Page 2 adds the remaining 10: 20 + 10 = 30.
        TestSupport.idleUntil(() -> rows(pager, 2) == 30);
        TestSupport.idleFor(500);
        // The count is taken after page 2 has arrived, so the next pull is measured on its own.
        int asked = server.receivedAt("/read/theme/list.jspa").size();
        Screens.scrollToEnd(list);
        TestSupport.idleUntil(() -> server.receivedAt("/read/theme/list.jspa").size() == asked + 1);
        TestSupport.idleFor(500);
        // This toast is the tab's answer to an empty page.
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
        assertEquals(30, list.getAdapter().getItemCount());
        // The UIBox stays enabled after the empty page, so pull-to-refresh still works.
        assertTrue(Screens.find(page, UIBox.class).isEnabled());
        controller.destroy();
    }

    @Test
    public void aMagazineDetailIsTitledWithTheMagazine() {
        TestSupport.server();
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeInfoFragment()).commitNow();
        ViewPager pager = activity.findViewById(R.id.tab_viewpager);
        pager.setCurrentItem(4);
        TestSupport.idleUntil(() -> rows(pager, 4) > 0);
        RecyclerView magazines = Screens.find(((android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, 4)).getView(), RecyclerView.class);
        Screens.row(magazines, 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The clicked magazine travels in the Intent as a serialized MagazineBean under
        // "InfoDetailKey". Its data title is the title the toolbar is expected to show.
        String title = ((MagazineBean) next.getSerializableExtra("InfoDetailKey")).getData().getTitle();

        ActivityController<MagazineDetailActivity> detail = Robolectric.buildActivity(MagazineDetailActivity.class, next).setup();
        // The test reads the toolbar's mTextTitle field directly, not a view found by id.
        assertEquals(title, ((UItoolBar) detail.get().findViewById(R.id.toolbar)).mTextTitle.getText().toString());
        detail.destroy();
        controller.destroy();
    }

    @Test
    public void aNiuNiuNewsRowWithOneStockShowsNoSecondStock() {
        TestSupport.server();
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeInfoFragment()).commitNow();
        ViewPager pager = activity.findViewById(R.id.tab_viewpager);
        pager.setCurrentItem(9);
        // Tab 9 must hold at least 20 rows, so the 16 rows checked below all exist in its
        // NNiuNewsAdapter.
        TestSupport.idleUntil(() -> rows(pager, 9) >= 20);
        RecyclerView list = Screens.find(((android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, 9)).getView(), RecyclerView.class);
        NNiuNewsAdapter adapter = (NNiuNewsAdapter) list.getAdapter();

        // the rows hold one and two stocks by turns, so scrolling down binds reused rows
        // (short of the page's last row, which asks for the next page)
        for (int i = 0; i < 16; i++) {
            View row = Screens.row(list, i);
            // Rows with two stocks are not checked. A one-stock row must show an empty
            // second-stock name, even when it is a reused row that earlier showed two stocks.
            if (adapter.getDataList().get(i).getStocks().size() == 1) {
                assertEquals("row " + i, "", ((TextView) row.findViewById(R.id.stock_name2_tv)).getText().toString());
            }
        }
        controller.destroy();
    }

    /**
     * Only FHData rows are counted. Other row types in the box are ignored.
     */
    private static int headlines(List<Object> rows) {
        return Screens.count(rows, FHData.class);
    }

    /** The news tab's 观点 (view point) page in the activity, once its list shows that many rows: the list. */
    private static RecyclerView viewPoints(FragmentActivity activity, int shown) {
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeInfoFragment()).commitNow();
        ViewPager pager = activity.findViewById(R.id.tab_viewpager);
        pager.setCurrentItem(5);
        // The poll waits for an exact count, so any other number of rows keeps the condition
        // false.
        TestSupport.idleUntil(() -> rows(pager, 5) == shown);
        return Screens.find(((android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, 5)).getView(), RecyclerView.class);
    }

    /** The rows the list of the tab's page holds. */
    private static int rows(ViewPager pager, int tab) {
        android.support.v4.app.Fragment page = (android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, tab);
        // Before the page's view is created this returns 0, so polled conditions stay false and do
        // not throw.
        if (page.getView() == null) return 0;
        RecyclerView list = Screens.find(page.getView(), RecyclerView.class);
        // It also returns 0 while the view has no RecyclerView or the list has no adapter yet.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
