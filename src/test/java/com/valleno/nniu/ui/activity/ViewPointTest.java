/*
 * Runs the view point list and detail screens under Robolectric, with HostWebView shadowing the
 * web view so the test can read and tap elements of the rendered page. The first test waits for
 * three rows, taps the first, takes the detail start from the shadow's queue and builds the detail
 * from it; it then expects the stored reads count of that view point to rise by one and, after the
 * 点赞 tap, its praise count to rise by one. The second test appends twenty copies of the first view
 * point so the list has a second page and checks, over two pause and resume rounds, that each
 * resume reloads a first page of 20 and scrolling reaches 23 rows again.
 */
package com.valleno.nniu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sz.Screens;
import com.valleno.baseplatform.coreui.webview.UIWebView;
import com.valleno.domain.dto.viewpoint.ViewPointEntity;
import com.valleno.nniu.R;
import com.valleno.nniu.TestSupport;
import com.valleno.nniu.ui.adapter.ViewPointListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.List;

import stub.host.HostWebView;
import stub.server.StubServer;

/** A view point opened from the list shows on its page, whose 点赞 button praises it at the server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostWebView.class)
public class ViewPointTest {

    @Test
    public void aViewPointOpenedFromTheListIsPraisedFromItsPage() {
        StubServer server = TestSupport.server();
        TestSupport.signIn("u1001", false);
        ActivityController<ViewPointListActivity> list = Robolectric.buildActivity(ViewPointListActivity.class).setup();
        RecyclerView rows = Screens.find(list.get().getWindow().getDecorView(), RecyclerView.class);
        // The adapter may be replaced when data arrives, so the instanceof check comes before the
        // cast; three is the stored view point count.
        TestSupport.idleUntil(() -> rows.getAdapter() instanceof ViewPointListAdapter && ((ViewPointListAdapter) rows.getAdapter()).getDataList().size() == 3);
        ViewPointEntity first = ((ViewPointListAdapter) rows.getAdapter()).getDataList().get(0);
        Screens.row(rows, 0).performClick();
        Intent next = null;
        // The loop drains the whole queue and keeps the last match; next stays null if no detail
        // was started, and the getStringExtra call below then fails.
        for (Intent i; (i = shadowOf(list.get()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && ViewPointDetailActivity.class.getName().equals(i.getComponent().getClassName())) next = i;
        }
        assertEquals(first.getId(), next.getStringExtra("id"));

        // Both counts are read before the detail opens, because opening it is what raises reads.
        int reads = server.store.find("viewpoints", "_id", first.getId()).getIntValue("reads");
        int praise = server.store.find("viewpoints", "_id", first.getId()).getIntValue("praise");
        ActivityController<ViewPointDetailActivity> detail = Robolectric.buildActivity(ViewPointDetailActivity.class, next).setup();
        // Shadow.extract gives the HostWebView shadow of the UIWebView's inner WebView, which
        // offers pageElements and tap.
        HostWebView page = Shadow.extract(((UIWebView) detail.get().findViewById(R.id.view_point_detail_web_view)).getWebView());
        // Waiting on both conditions means the server has counted the read and the page has at
        // least one element before it is searched.
        TestSupport.idleUntil(() -> server.store.find("viewpoints", "_id", first.getId()).getIntValue("reads") == reads + 1
                && !page.pageElements().isEmpty());
        // the page gets the view point 200 ms after it came
        TestSupport.idleFor(500);
        for (HostWebView.Element e : page.pageElements()) {
            // Each element whose text is 点赞 gets a tap.
            if (e.text.equals("点赞")) page.tap(e);
        }
        TestSupport.idleUntil(() -> server.store.find("viewpoints", "_id", first.getId()).getIntValue("praise") == praise + 1);
        detail.destroy();
        list.destroy();
    }

    @Test
    public void aViewPointListRefreshedOnReturnLoadsItsNextPageAgain() {
        StubServer server = TestSupport.server();
        TestSupport.signIn("u1001", false);
        JSONArray table = server.store.table("viewpoints");
        List<Object> added = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            // Serialising and parsing again gives each copy its own nested objects, so setting _id
            // never touches the stored original.
            JSONObject vp = JSONObject.parseObject(table.getJSONObject(0).toJSONString());
            vp.put("_id", "vp-more-" + i);
            added.add(vp);
        }
        // 3 stored plus 20 added makes 23: a first page of 20 and 3 more on the next page.
        table.addAll(added);
        try {
            ActivityController<ViewPointListActivity> list = Robolectric.buildActivity(ViewPointListActivity.class).setup();
            RecyclerView rows = Screens.find(list.get().getWindow().getDecorView(), RecyclerView.class);
            // the start loads the first page, and its resume once more 500 ms later
            TestSupport.idleFor(2000);
            // The adapter is read once; the waits below rely on the list keeping this instance
            // across reloads.
            ViewPointListAdapter adapter = (ViewPointListAdapter) rows.getAdapter();
            for (int round = 0; round < 2; round++) {
                // back from a detail opened at the top, the list reloads its first page; its last
                // page follows on scrolling to the end
                Screens.row(rows, 0);
                // Pausing then resuming acts as the return from a detail screen and triggers the
                // first-page reload.
                list.pause().resume();
                TestSupport.idleFor(1500);
                // After the reload only the first page is listed, though the previous round had
                // reached 23 rows.
                assertEquals(20, adapter.getDataList().size());
                Screens.scrollToEnd(rows);
                TestSupport.idleUntil(() -> adapter.getDataList().size() == 23);
            }
            list.destroy();
        } finally {
            // removeAll takes out the very objects added, leaving the table as other tests expect
            // it.
            table.removeAll(added);
        }
    }
}
