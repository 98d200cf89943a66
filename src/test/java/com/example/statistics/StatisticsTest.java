/*
 * Tests BuriedPointUtils' event recording against the server's stat_events table and the
 * statistics DAO. Events marked not immediate are stored through the DAO and sent as a batch,
 * either by UploadHandler on message 1001 or by upLoadBuriedList. Immediate events are posted
 * without being stored. setUp empties both sides so each count starts at zero. The last test
 * counts ERROR entries under the statsdev tag to show the aspect runs in activities and click
 * listeners.
 */
package com.example.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.example.statistics.buried.BuriedPointUtils;
import com.example.statistics.buried.UploadHandler;
import com.valleno.domain.dao.VallenoDaoFactory;
import com.valleno.nniu.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import stub.server.StubServer;
import ui.activity.SinaShareActivity;

/** Usage statistics: events kept in the domain database reach the stat server, in batches or at once. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        server.store.table("stat_events").clear();
        VallenoDaoFactory.getStatisticsDao().deleteAll();
    }

    @Test
    public void theHourlyUploadSendsTheStoredEventsAndClearsThem() {
        BuriedPointUtils.buriedPoint("KT_Enter", null, false);
        // The parameter map is sent as a JSON string, {"timeSpent":"3500"}, as the last assertion
        // checks.
        BuriedPointUtils.buriedPoint("KT_Leave", Collections.singletonMap("timeSpent", "3500"), false);
        assertEquals(2, VallenoDaoFactory.getStatisticsDao().queryBuilder().list().size());

        // 1001 is the message that starts a batch upload. The stored rows are deleted only after
        // the server answered.
        new UploadHandler().sendEmptyMessage(1001);

        TestSupport.idleUntil(() -> VallenoDaoFactory.getStatisticsDao().queryBuilder().list().isEmpty());
        assertEquals(2, server.store.table("stat_events").size());
        // Index 1 is the second event, so the batch keeps the order in which events were stored.
        JSONObject leave = server.store.table("stat_events").getJSONObject(1);
        assertEquals("KT_Leave", leave.getString("eventId"));
        assertEquals("{\"timeSpent\":\"3500\"}", leave.getString("parameter"));
    }

    @Test
    public void anEventStoredWhileABatchUploadsIsKeptForTheNextBatch() {
        ShadowLog.clear();
        BuriedPointUtils.buriedPoint("KT_Enter", null, false);
        BuriedPointUtils.upLoadBuriedList();
        // This event is stored after the upload started but before its answer. The upload must
        // clear only the rows it sent, so this event stays for the next batch.
        BuriedPointUtils.buriedPoint("KT_Leave", null, false);

        // The "返回json" log line marks the batch's answer, so the checks run after the clear.
        TestSupport.idleUntil(() -> ShadowLog.getLogsForTag("TagBuried").stream().anyMatch(l -> l.msg.startsWith("返回json")));
        assertEquals(1, server.store.table("stat_events").size());
        assertEquals("KT_Leave", VallenoDaoFactory.getStatisticsDao().queryBuilder().unique().getEventId());
    }

    @Test
    public void anImmediateEventIsPostedAndNotStored() {
        // The true flag sends the event at once instead of storing it.
        BuriedPointUtils.buriedPoint("ZB_Detail_Share_Click", Collections.singletonMap("liveId", "room1"), true);

        TestSupport.idleUntil(() -> server.store.table("stat_events").size() == 1);
        assertEquals("ZB_Detail_Share_Click", server.store.table("stat_events").getJSONObject(0).getString("eventId"));
        assertTrue(VallenoDaoFactory.getStatisticsDao().queryBuilder().list().isEmpty());
    }

    @Test
    public void withoutTheUploadAddressesNothingIsSent() {
        String list = BuriedPointUtils.upLoadBuriedListUrl;
        // A blank list URL makes the upload stop with a toast. The finally puts the static URL
        // back for later tests.
        BuriedPointUtils.upLoadBuriedListUrl = "";
        try {
            BuriedPointUtils.buriedPoint("KT_Enter", null, false);
            BuriedPointUtils.upLoadBuriedList();
            assertEquals("埋点Api未初始化!", ShadowToast.getTextOfLatestToast());
            // The event stays stored, so nothing was lost when the upload refused.
            assertEquals(1, VallenoDaoFactory.getStatisticsDao().queryBuilder().list().size());
        } finally {
            BuriedPointUtils.upLoadBuriedListUrl = list;
        }
    }

    @Test
    public void theAspectIsWovenIntoScreensAndClickListeners() {
        ShadowLog.clear();
        SinaShareActivity activity = Robolectric.buildActivity(SinaShareActivity.class).setup().get();
        // setup drives the activity's lifecycle, and each woven callback logs an error under
        // statsdev. The count before the click is the baseline.
        long resumed = errorsLogged();
        assertTrue(resumed > 0);
        activity.findViewById(com.valleno.share.R.id.share_sina_send).performClick();
        // One click adds exactly one entry.
        assertEquals(resumed + 1, errorsLogged());
    }

    private static long errorsLogged() {
        return ShadowLog.getLogsForTag("statsdev").stream().filter(l -> l.type == Log.ERROR).count();
    }
}
