/*
 * Runs DiagnosisStockActivity under Robolectric, opened through its ihayner route, against the
 * StubServer from TestSupport and the local SNList table reached through VallenoDaoFactory. In the
 * first test, typing a code and clicking a search result flags that stock in the table, and the
 * screen's history list shows it after a pause and resume. The other tests write flagged rows
 * straight into the table and then clear them through the screen's clear button. list unwraps each
 * UIRecyclerLayout to the RecyclerView inside it.
 */
package com.sz.smartdiagnosisstock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.sz.smartdiagnosisstock.adapter.DiagnosisStockHistoryAdapter;
import com.sz.smartdiagnosisstock.adapter.SearchStockAdapter;
import com.sz.smartdiagnosisstock.ui.DiagnosisStockActivity;
import com.valleno.baseplatform.core.constants.PageConstants;
import com.valleno.domain.dao.VallenoDaoFactory;
import com.valleno.domain.dao.gen.SNListDao;
import com.valleno.domain.dto.quation.SNList;
import com.sz.Screens;
import com.valleno.nniu.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** 智能诊股: a typed code finds the stock, opening it shows its diagnosis, and the history lists it. */
@RunWith(RobolectricTestRunner.class)
public class DiagnosisStockTest {

    @Test
    public void findsAStockShowsItsDiagnosisAndKeepsItInTheHistory() {
        TestSupport.server();
        ActivityController<DiagnosisStockActivity> controller = Robolectric.buildActivity(DiagnosisStockActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("ihayner://diagnosis_stock_activity:10050"))).setup();
        DiagnosisStockActivity activity = controller.get();
        View results = activity.findViewById(R.id.query_stock_rv);
        ((EditText) activity.findViewById(R.id.search_stock_edt)).setText("600");
        // The poll needs both the result layout visible and its list non-empty, because the view
        // can become visible before rows arrive.
        TestSupport.idleUntil(() -> results.getVisibility() == View.VISIBLE && list(activity, R.id.query_stock_rv).getAdapter().getItemCount() > 0);

        RecyclerView found = list(activity, R.id.query_stock_rv);
        // The first result is kept so that it can be found later by its SzSCode.
        SNList stock = ((SearchStockAdapter) found.getAdapter()).getDataList().get(0);
        Screens.row(found, 0).performClick();
        Intent diagnosis = shadowOf(activity).getNextStartedActivity();
        String url = diagnosis.getStringExtra(PageConstants.GOTO_WEBACTIVITY_WEB_URL_KEY);
        // The URL must carry the diagnose page path and the typed code. It is also the failure
        // message, so a wrong URL is shown in full.
        assertTrue(url, url.contains("/diagnose/index.html?stock_code=") && url.contains("600"));

        // the stock is marked as diagnosed in the background while its page opens; then the user comes back
        TestSupport.idleUntil(() -> VallenoDaoFactory.getSNListDao().queryBuilder().where(
                SNListDao.Properties.SzSCode.eq(stock.getSzSCode()), SNListDao.Properties.IsDiagnosisStock.eq(1)).count() == 1);
        // The poll above needs exactly one row with this code flagged IsDiagnosisStock 1. Pausing
        // and resuming afterwards brings the screen back, which is when the history must show the
        // stock.
        controller.pause().resume();
        TestSupport.idleUntil(() -> {
            // The poll scans the history adapter's rows for the found stock's code. The history's
            // row order is not checked.
            for (SNList s : ((DiagnosisStockHistoryAdapter) list(activity, R.id.diagnosis_stock_history_rv).getAdapter()).getDataList()) {
                if (s.getSzSCode().equals(stock.getSzSCode())) return true;
            }
            return false;
        });
        // The empty view is hidden once the history has a row.
        assertEquals(View.GONE, activity.findViewById(R.id.data_empty_view).getVisibility());
        controller.destroy();
    }

    @Test
    public void clearingTheHistoryEmptiesItsList() {
        TestSupport.server();
        // Any stored stock will do, but the table must hold at least one SNList row.
        SNList stock = VallenoDaoFactory.getSNListDao().queryBuilder().limit(1).list().get(0);
        // The stock is marked diagnosed with IsDiagnosisStock 1, the flag the search click sets in
        // the first test, and stamped with the current time.
        stock.setIsDiagnosisStock(1);
        stock.setUpdateTime(System.currentTimeMillis());
        VallenoDaoFactory.getSNListDao().update(stock);
        ActivityController<DiagnosisStockActivity> controller = Robolectric.buildActivity(DiagnosisStockActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("ihayner://diagnosis_stock_activity:10050"))).setup();
        DiagnosisStockActivity activity = controller.get();
        RecyclerView history = list(activity, R.id.diagnosis_stock_history_rv);
        // The clear happens only after the history shows a row, so it acts on a displayed list.
        TestSupport.idleUntil(() -> history.getAdapter().getItemCount() > 0);

        activity.findViewById(R.id.clear_history_tv).performClick();
        // After the clear nothing is polled; a fixed idle lets the list and the empty view update.
        TestSupport.idleFor(200);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.data_empty_view).getVisibility());
        assertEquals(0, history.getAdapter().getItemCount());
        controller.destroy();
    }

    @Test
    public void clearingAHistoryOfMoreThanTwentyStocksKeepsNoneOfThem() {
        TestSupport.server();
        // 21 stocks, one more than twenty: codes SH601910 to SH601930, symbols 601910 to 601930,
        // names 测试0 to 测试20.
        for (int i = 0; i < 21; i++) {
            SNList stock = new SNList();
            stock.setSzSType("1SA");
            stock.setSzSCode("SH6019" + (10 + i));
            stock.setSzSymbol("6019" + (10 + i));
            stock.setSzSCName("测试" + i);
            stock.setIsDiagnosisStock(1);
            // Each stock's time is one millisecond later than the previous one's (now + i), so no
            // two rows share an update time.
            stock.setUpdateTime(System.currentTimeMillis() + i);
            VallenoDaoFactory.getSNListDao().insert(stock);
        }
        ActivityController<DiagnosisStockActivity> controller = Robolectric.buildActivity(DiagnosisStockActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("ihayner://diagnosis_stock_activity:10050"))).setup();
        DiagnosisStockActivity activity = controller.get();
        RecyclerView history = list(activity, R.id.diagnosis_stock_history_rv);
        TestSupport.idleUntil(() -> history.getAdapter().getItemCount() > 0);

        activity.findViewById(R.id.clear_history_tv).performClick();
        TestSupport.idleFor(500);
        // the user comes back to the screen: the history is read again
        controller.pause().resume();
        TestSupport.idleFor(500);
        // After the reread on resume, none of the 21 stocks may come back.
        assertEquals(0, history.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.data_empty_view).getVisibility());
        controller.destroy();
    }

    /**
     * The ids passed in name UIRecyclerLayout wrappers, and the cast fails for any other view. The
     * RecyclerView inside holds the adapter.
     */
    private static RecyclerView list(DiagnosisStockActivity activity, int id) {
        return ((com.valleno.baseplatform.coreui.recyclerview.UIRecyclerLayout) activity.findViewById(id)).getRecyclerView();
    }
}
