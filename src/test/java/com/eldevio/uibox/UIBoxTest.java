/*
 * Puts a UIBox into a Robolectric activity, fills its BoxAdapter through a ViewData binder, and
 * walks one flow: first page, scroll to the bottom, a second scroll while loading, the next page
 * plus completion, then a refresh. The listener bumps the refreshes and loadMores fields so each
 * callback can be counted. layout measures and lays out at 480 by 800 with looper idles around it,
 * because RecyclerView creates and scrolls its children only in a layout pass.
 */
package com.eldevio.uibox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.eldevio.uibox.adapter.BoxAdapter;
import com.eldevio.uibox.api.OnRefreshLoadMoreListener;
import com.eldevio.uibox.domain.ViewData;
import com.eldevio.uibox.viewbinder.LoadMoreData;
import com.eldevio.uibox.widget.UIBox;
import com.valleno.baseplatform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * UIBox with its BoxAdapter: rows come from the registered binders, scrolling to the last row
 * asks for more once and shows the footer row until onRefreshComplete, and a pull refresh calls
 * onRefresh.
 */
@RunWith(RobolectricTestRunner.class)
public class UIBoxTest {

    private int refreshes;
    private int loadMores;

    /**
     * Returns n fresh ViewData rows, all bound by the one registered layout.
     */
    private static List<Object> rows(int n) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            list.add(new ViewData());
        }
        return list;
    }

    @Test
    public void showsRowsLoadsMoreAtTheBottomAndRefreshes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UIBox box = new UIBox(activity, null);
        // The 800 height matches layout, so 30 rows overflow the screen and the bottom needs a
        // scroll.
        activity.setContentView(box, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 800));
        BoxAdapter adapter = box.getBoxAdapter();
        adapter.register(ViewData.class, R.layout.top_bottom_row);
        box.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                refreshes++;
            }

            @Override
            public void onLoadMore() {
                loadMores++;
            }
        });

        adapter.refresh(rows(30));
        layout(box);
        assertTrue(box.getRecyclerView().getChildCount() > 0);
        assertEquals(0, loadMores);

        box.getRecyclerView().scrollToPosition(29);
        layout(box);
        // scrollToPosition alone puts the last row on screen. The extra 10 pixels produce the
        // scroll event that triggers load more.
        box.getRecyclerView().scrollBy(0, 10);
        layout(box);
        assertEquals(1, loadMores);
        // The footer row sits after the 30 data rows, at index 30.
        assertTrue(adapter.getDataList().get(30) instanceof LoadMoreData);
        assertFalse("pull to refresh is off while loading more", box.isEnabled());
        box.getRecyclerView().scrollBy(0, 10);
        layout(box);
        assertEquals("no second request while one is running", 1, loadMores);

        adapter.loadMore(rows(5));
        box.onRefreshComplete();
        layout(box);
        // 30 rows plus 5 gives 35. onRefreshComplete removed the footer, which the loop confirms.
        assertEquals(35, adapter.getItemCount());
        for (Object row : adapter.getDataList()) {
            assertTrue(row instanceof ViewData);
        }
        assertTrue(box.isEnabled());

        box.setRefreshing();
        // The idle delivers the refresh posted by setRefreshing to onRefresh.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, refreshes);
    }

    private static void layout(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
