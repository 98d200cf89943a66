/*
 * Exercises the watch list: stocks found in SearchActivity are added to the local store through
 * DaoUtils, and the signed-in member's optstocks row on the stub server follows.
 * EditOptionActivity then reorders rows through its drag callback and deletes ticked rows, and the
 * test reads the store after each pause. A second test checks that an item click on the
 * clear-history row starts no activity. Search and editor rows are only reached after forcing a
 * measure and layout, since no real frame runs.
 */
package com.jalrovel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrovel.adapter.DragRecyclerAdapter;
import com.jalrovel.callback.MyItemTouchCallback;
import com.jalrovel.hq.R;
import com.jalrovel.util.DaoUtils;
import com.valleno.baseplatform.core.util.Utils;
import com.alibaba.fastjson.JSONObject;
import com.valleno.domain.dto.quation.OptionStock;
import com.sz.Screens;
import com.valleno.nniu.TestSupport;

import stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

/** Search finds stocks by code and by pinyin and adds them; the edit screen reorders and deletes. */
@RunWith(RobolectricTestRunner.class)
public class WatchListTest {

    /**
     * Types the key and waits until the first result row shows the expected name, then clicks that
     * row to add the stock; a count of one or less is taken as not loaded yet.
     */
    private static void search(SearchActivity search, String key, String name) {
        ((EditText) search.findViewById(R.id.search_et)).setText(key);
        ListView list = search.findViewById(R.id.search_list);
        TestSupport.idleUntil(() -> {
            if (list.getAdapter().getCount() <= 1) return false;
            // Measuring and laying out at 1080x1920 inside the wait creates the row views; without
            // it getChildAt(0) stays null.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            View row = list.getChildAt(0);
            return row != null && name.equals(((TextView) row.findViewById(R.id.search_name)).getText().toString());
        });
        // Clicks the row's R.id.layout view; the assertions that follow check that this added the
        // stock.
        list.getChildAt(0).findViewById(R.id.layout).performClick();
    }


    @Test
    public void searchAddsAndTheEditorReordersAndDeletes() {
        StubServer server = TestSupport.server();
        // Signs u1001 in so that the added stocks are synced to that member's row on the server.
        Screens.signIn(TestSupport.server(), "u1001");
        DaoUtils dao = DaoUtils.getInstance(Utils.getContext());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search(search, "600000", "浦发银行");
        assertTrue(dao.isHaveStcok("SH600000"));
        // The key is searched by pinyin, as the class comment says, and must find 贵州茅台 (SH600519).
        search(search, "GZMT", "贵州茅台");
        assertTrue(dao.isHaveStcok("SH600519"));
        // the newest first, and the member's list on the server follows
        assertEquals("SH600519", dao.queryStockList().get(0).getStockCode());
        TestSupport.idleUntil(() -> {
            JSONObject row = server.store.find("optstocks", "member_id", "u1001");
            // The server's sids are numeric: 100600000 and 100600519 stand beside SH600000 and
            // SH600519 here. containsAll ignores their order.
            return row != null && row.getJSONArray("sids").containsAll(Arrays.asList(100600000, 100600519));
        });

        ActivityController<EditOptionActivity> controller = Robolectric.buildActivity(EditOptionActivity.class).setup();
        EditOptionActivity edit = controller.get();
        RecyclerView rcl = edit.findViewById(R.id.rcl);
        // findViewHolderForAdapterPosition returns null for rows that were never laid out, so the
        // list is laid out first.
        rcl.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rcl.layout(0, 0, 1080, 1920);
        // drag the first row below the second
        new MyItemTouchCallback((MyItemTouchCallback.ItemTouchAdapter) rcl.getAdapter())
                .onMove(rcl, rcl.findViewHolderForAdapterPosition(0), rcl.findViewHolderForAdapterPosition(1));
        // The stored order is read only after pause; the swap puts SH600000 first, the reverse of
        // the search order.
        controller.pause();
        List<OptionStock> stored = dao.queryStockList();
        assertEquals("SH600000", stored.get(0).getStockCode());
        assertEquals("SH600519", stored.get(1).getStockCode());
        // leaving the editor again keeps the order, on screen and stored
        controller.resume().pause();
        assertEquals("SH600000", ((DragRecyclerAdapter) rcl.getAdapter()).getList().get(0).getStockCode());
        assertEquals("SH600000", dao.queryStockList().get(0).getStockCode());

        // back on the editor: tick the first row and delete it
        controller = Robolectric.buildActivity(EditOptionActivity.class).setup();
        edit = controller.get();
        rcl = edit.findViewById(R.id.rcl);
        rcl.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rcl.layout(0, 0, 1080, 1920);
        // The row's R.id.rl view ticks it before the delete button is clicked.
        rcl.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl).performClick();
        edit.findViewById(R.id.rl_delete).performClick();
        // The store is checked after pause: only the ticked SH600000 is gone.
        controller.pause();
        assertFalse(dao.isHaveStcok("SH600000"));
        assertTrue(dao.isHaveStcok("SH600519"));
    }

    @Test
    public void tappingTheClearHistoryRowBesideItsTextOpensNoStock() {
        TestSupport.server();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_et)).setText("600000");
        ListView list = search.findViewById(R.id.search_list);
        TestSupport.idleUntil(() -> list.getAdapter().getCount() > 1);
        // opening the found stock records it in the history, shown above the clear-history row
        list.performItemClick(null, 0, 0);
        org.robolectric.Shadows.shadowOf(search).getNextStartedActivity();
        // Two rows are expected: the new history entry and the clear-history row below it.
        TestSupport.idleUntil(() -> list.getAdapter().getCount() == 2);
        // An item click on the clear-history row itself, at position 1 with id 1.
        list.performItemClick(null, 1, 1);
        // getNextStartedActivity gives null when no activity was started since it was last called.
        assertEquals(null, org.robolectric.Shadows.shadowOf(search).getNextStartedActivity());
    }
}
