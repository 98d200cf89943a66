/*
 * Starts HomeActivity against the StubServer, opens the market tab and follows its links to the
 * sector list, a sector's members, the risers and the fund-flow ranking. It checks what each
 * screen shows and that ranked columns come in descending order. The helpers find views by visible
 * text in a decor tree laid out at 1080 by 1920, climb to the ancestor that takes the click, and
 * build the next activity from the intent recorded on the calling activity. The second test opens
 * each ranked screen directly and checks that the open-price header sorts it again.
 */
package com.jalrovel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrovel.hq.R;
import com.valleno.nniu.TestSupport;
import com.valleno.nniu.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The market overview of the market tab and the screens it opens: sectors, risers, fund flow. */
@RunWith(RobolectricTestRunner.class)
public class MarketOverviewTest {

    private static View withText(View view, String text) {
        // isShown skips views with a hidden ancestor, so text on a hidden page or tab does not
        // match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Lists create their child rows only in a layout pass, so every lookup lays out first.
     */
    private static View layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    /** Clicks the view that takes the click around the shown text, once it shows. */
    private static void tap(Activity activity, String text) {
        TestSupport.idleUntil(() -> withText(layout(activity), text) != null);
        View view = withText(layout(activity), text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    /** The activity that the click started, running. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // The intent is read from the shadow of the activity that was clicked. That activity must
        // be the one that started the next screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the same intent passes its extras to the new screen, and setup runs it up
        // to resumed.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The numbers of one column of the activity's list, once it has rows. */
    private static float[] column(Activity activity, int id) {
        ListView list = activity.findViewById(R.id.pull_refresh_list);
        // More than one row is required before reading the column.
        TestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        layout(activity);
        // Only the children laid out on screen are read, not the whole adapter.
        float[] values = new float[list.getChildCount()];
        for (int i = 0; i < values.length; i++) {
            String text = ((TextView) list.getChildAt(i).findViewById(id)).getText().toString();
            // Strips the % and unit signs, then multiplies 亿 amounts by 10000 so they share the 万
            // scale. For example, "1.5亿" becomes 15000, "3200万" becomes 3200 and "2.3%" becomes
            // 2.3.
            values[i] = Float.parseFloat(text.replaceAll("[%万亿]", "")) * (text.endsWith("亿") ? 10000 : 1);
        }
        return values;
    }

    private static void assertDescending(float[] values) {
        for (int i = 1; i < values.length; i++) assertTrue(values[i - 1] >= values[i]);
    }

    /**
     * Returns false instead of asserting, so idleUntil can keep polling until the sorted answer
     * arrives.
     */
    private static boolean descending(float[] values) {
        for (int i = 1; i < values.length; i++) if (values[i - 1] < values[i]) return false;
        return true;
    }

    /** Tapped on a list sorted by another column, the open-price header sorts by the open price. */
    private static void sortsByTheOpenPrice(Activity activity) {
        // Waits for the first rows, sorted by the screen's own column, before the header is
        // clicked.
        column(activity, R.id.open_text);
        activity.findViewById(R.id.open_text).performClick();
        TestSupport.idleUntil(() -> descending(column(activity, R.id.open_text)));
    }

    @Test
    public void overviewOpensSectorsRisersAndFundFlow() {
        TestSupport.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Lets the home screen settle before the tab is looked up.
        TestSupport.idleFor(500);
        tap(home, "行情");
        // the overview: the served indexes and sectors
        TestSupport.idleUntil(() -> withText(layout(home), "2769.22") != null);
        assertNotNull(withText(layout(home), "上证指数"));

        // sectors by change, and a sector's member stocks
        home.findViewById(R.id.hy_more).performClick();
        BanKuaiActivity sectors = next(home, BanKuaiActivity.class);
        tap(sectors, "软件开发");
        BankSingleActivity sector = next(sectors, BankSingleActivity.class);
        // the members and the sector's name come in two answers, in either order
        TestSupport.idleUntil(() -> withText(layout(sector), "恒生电子") != null
                && ((TextView) sector.findViewById(R.id.name_text)).length() > 0);
        assertEquals("软件开发", ((TextView) sector.findViewById(R.id.name_text)).getText().toString());

        // the risers, by change
        home.findViewById(R.id.zf_more).performClick();
        // The risers' change column is descending.
        assertDescending(column(next(home, ZDActivity.class), R.id.zdf_text));

        // the main fund inflow ranking, amounts in 万
        home.findViewById(R.id.shl_more).performClick();
        StockMoneyActivity money = next(home, StockMoneyActivity.class);
        // Fund inflow amounts are descending once 亿 values are scaled to 万.
        assertDescending(column(money, R.id.hsl_text));
        ListView list = money.findViewById(R.id.pull_refresh_list);
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.hsl_text)).getText().toString().endsWith("万"));
    }

    @Test
    public void theOpenPriceHeaderSortsRisersFundFlowAndSectorMembersByTheOpenPrice() {
        TestSupport.server();
        // Each screen is built directly with its intent extra instead of being reached through the
        // overview.
        sortsByTheOpenPrice(Robolectric.buildActivity(ZDActivity.class, new Intent().putExtra("sorttype", 1)).setup().get());
        sortsByTheOpenPrice(Robolectric.buildActivity(StockMoneyActivity.class, new Intent().putExtra("type", 0)).setup().get());
        sortsByTheOpenPrice(Robolectric.buildActivity(BankSingleActivity.class, new Intent().putExtra("StockHotItem", "3002")).setup().get());
    }
}
