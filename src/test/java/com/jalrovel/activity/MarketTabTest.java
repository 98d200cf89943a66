/*
 * Stores one watch-list stock through DaoUtils, starts HomeActivity, taps the market tab and waits
 * until that stock's row shows a price instead of "--". It then checks the price and change served
 * for it. withText finds a visible view by its text. row scans the watch list's laid-out children
 * by stock name, and layout gives the decor tree a 1080 by 1920 pass so the lists create rows.
 */
package com.jalrovel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrovel.hq.R;
import com.jalrovel.util.DaoUtils;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.domain.dto.quation.OptionStock;
import com.valleno.nniu.TestSupport;
import com.valleno.nniu.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher's market tab shows the watch-list with the served quotes. */
@RunWith(RobolectricTestRunner.class)
public class MarketTabTest {

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The watch-list row of the stock with this name, or null. */
    private static View row(View decor, String name) {
        ListView list = decor.findViewById(R.id.listview);
        // The list is absent until the tab's page is inflated. null makes the polling condition
        // try again instead of failing.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.stock_name)).getText().toString())) return row;
        }
        return null;
    }

    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    @Test
    public void marketTabShowsTheWatchListWithQuotes() {
        TestSupport.server();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        OptionStock stock = new OptionStock();
        stock.setStockCode("SZ000001");
        stock.setStcokName("平安银行");
        // The stock is stored before HomeActivity starts, so the watch list loads it when the tab
        // first shows.
        DaoUtils.getInstance(Utils.getContext()).inserStock(stock, false);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View decor = home.getWindow().getDecorView();
        TestSupport.idleFor(500);
        // The decor is laid out before the search, so the tab views have sizes and positions.
        layout(decor);
        View tab = withText(decor, "行情");
        assertNotNull(tab);
        // the tab (the view that takes the click) around the title
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        tab.performClick();
        TestSupport.idleUntil(() -> {
            // Laid out on every poll, because the list makes rows for new data only in a layout
            // pass.
            layout(decor);
            View row = row(decor, "平安银行");
            // "--" is shown until the quote arrives, so the wait ends on the first served price.
            return row != null && !"--".equals(((TextView) row.findViewById(R.id.price_text)).getText().toString());
        });
        View row = row(decor, "平安银行");
        assertEquals("14.06", ((TextView) row.findViewById(R.id.price_text)).getText().toString());
        assertEquals("1.01%", ((TextView) row.findViewById(R.id.zdf_text)).getText().toString());
    }
}
