/*
 * Wires a UIRecyclerLayout inflated from its own layout to a one-layout BaseRecyclerAdapter and a
 * refresh/load-more listener. It then drives it with explicit measure and layout passes, since the
 * test relies on manual passes to place rows and fire scroll callbacks. Thirty rows are bound
 * first. Scrolling to the end asks for more once, while the adapter holds a footer as an extra
 * item. Adding rows and calling onRefreshComplete removes that footer. Finally, setRefreshing
 * calls onRefresh after the looper idles.
 */
package com.valleno.baseplatform.coreui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.valleno.baseplatform.R;
import com.valleno.baseplatform.coreui.recyclerview.UIRecyclerLayout;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseRecyclerAdapter;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseViewHolder;
import com.valleno.baseplatform.coreui.recyclerview.callback.OnRefreshLoadMoreListener;
import com.valleno.baseplatform.coreui.recyclerview.layoutmanager.UILinearLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * UIRecyclerLayout over a BaseRecyclerAdapter: rows are bound through the holder, reaching the
 * last row asks for more once and shows the adapter's footer until onRefreshComplete, and
 * setRefreshing calls onRefresh.
 */
@RunWith(RobolectricTestRunner.class)
public class UIRecyclerLayoutTest {

    /**
     * Counters incremented by the listener; fields so the anonymous class can change them.
     */
    private int refreshes;
    private int loadMores;

    @Test
    public void bindsRowsLoadsMoreOnceAndRefreshes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UIRecyclerLayout layout = (UIRecyclerLayout) activity.getLayoutInflater().inflate(R.layout.ui_recycler_layout, null);
        // The fixed height of 800 means only some of the 30 rows fit, so reaching the last row
        // takes scrolling.
        activity.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 800));
        BaseRecyclerAdapter<String> adapter = new BaseRecyclerAdapter<String>() {
            @Override
            protected void convert(BaseViewHolder holder, String s) {
                // Each row shows its string in top_tv with bottom_tv hidden. The holder's setters
                // return the holder, so they chain.
                holder.setText(R.id.top_tv, s).setVisible(R.id.bottom_tv, false);
            }

            @Override
            protected int getItemViewLayoutId(int position, String s) {
                // Every item uses the same row layout, whatever its position.
                return R.layout.top_bottom_row;
            }
        };
        layout.setLayoutManager(new UILinearLayoutManager(activity));
        layout.setAdapter(adapter);
        // Load-more is turned on before any rows exist, so the first scroll to the end can trigger
        // it.
        layout.enableLoadMore(true);
        layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                refreshes++;
            }

            @Override
            public void onLoadMore() {
                loadMores++;
            }
        });
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            rows.add("row " + i);
        }
        // refresh replaces the adapter's data with the 30 rows. After the first layout, row 0 is
        // on top and no load-more has fired.
        adapter.refresh(rows);
        layout(layout);
        View first = layout.getRecyclerView().getChildAt(0);
        assertEquals("row 0", ((android.widget.TextView) first.findViewById(R.id.top_tv)).getText().toString());
        assertEquals(0, loadMores);

        // The jump to row 29 and two small scrolls, each followed by a layout pass, give the
        // scroll callbacks a chance to see the end twice.
        layout.getRecyclerView().scrollToPosition(29);
        layout(layout);
        layout.getRecyclerView().scrollBy(0, 10);
        layout(layout);
        layout.getRecyclerView().scrollBy(0, 10);
        layout(layout);
        // Reaching the end twice still asks for more only once, while the first request is
        // pending.
        assertEquals(1, loadMores);
        // 31 = 30 rows + the load-more footer at position 30.
        assertEquals(31, adapter.getItemCount());
        assertTrue(adapter.isLoadMoreFooter(30));

        List<String> more = new ArrayList<>();
        for (int i = 30; i < 35; i++) {
            more.add("row " + i);
        }
        adapter.add(more);
        // onRefreshComplete ends the load and removes the footer: 30 + 5 = 35 items, with no
        // footer counted.
        layout.onRefreshComplete();
        layout(layout);
        assertEquals(35, adapter.getItemCount());
        // Laying out again at the end after completion does not ask again, so the count stays 1.
        assertEquals(1, loadMores);

        layout.setRefreshing();
        // onRefresh runs once the main looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, refreshes);
    }

    /**
     * Idles before, to run pending adapter updates, then measures and lays out at an exact 480×800
     * so the RecyclerView places its children. It idles again after, to run callbacks posted by
     * that pass.
     */
    private static void layout(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
