/*
 * Drives the message centre and the system-notice screen under Robolectric against the StubServer
 * that TestSupport.server() returns, with a member signed in first. The first test waits for the
 * session list to match the stored sessions, then submits a service code and expects a chat start,
 * a session id in PassValueVariable and one more row. It then taps the row named 系统消息, builds the
 * notice screen from the started intent, checks two titles and waits for the member's read record
 * to reach two entries. The second test grows the notifies table to force a second page and
 * restores it afterwards.
 */
package com.valleno.nniu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.eldevio.uibox.widget.UIBox;
import com.sz.Screens;
import com.valleno.common.nniu.core.constants.PassValueVariable;
import com.valleno.baseplatform.coreui.banner.BannerData;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseRecyclerAdapter;
import com.valleno.nniu.R;
import com.valleno.nniu.TestSupport;
import com.valleno.nniu.mvc.controller.SysInformationLogic;
import com.valleno.nniu.ui.activity.message.SysInformationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer;

/**
 * The message centre (the home's online button): an adviser's service code opens a chat session
 * with him, and the system row opens the system notices, which then count as read.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Test
    public void aServiceCodeOpensAChatWithTheAdviserAndTheSystemRowOpensTheNotices() {
        StubServer server = TestSupport.server();
        TestSupport.signIn("u1001", false);
        ActivityController<OnlineServiceActivity> centre = Robolectric.buildActivity(OnlineServiceActivity.class).setup();
        RecyclerView list = Screens.find(centre.get().getWindow().getDecorView(), RecyclerView.class);
        // The session table's size before the code is submitted is the expected row count; the
        // submission adds one session, so the later wait looks for stored + 1.
        int stored = server.store.table("service_sessions").size();
        // rows gives an empty list while the RecyclerView has no adapter, so this wait also passes
        // the moment the list is first attached.
        TestSupport.idleUntil(() -> rows(list).size() == stored);

        ((EditText) centre.get().findViewById(R.id.service_code_et)).setText("A00002");
        centre.get().findViewById(R.id.service_code_btn).performClick();
        // Only the chat module's OnlineServiceActivity counts here; the class of the same simple
        // name in this package is the centre itself, so the fully qualified name is needed.
        TestSupport.idleUntil(() -> started(centre.get(), com.valleno.chat.ui.OnlineServiceActivity.class) != null);
        // The chat session id is read from the PassValueVariable singleton's map under
        // online_service_session_id; the test expects s_u1001_adv2 for member u1001 and code
        // A00002.
        assertEquals("s_u1001_adv2", PassValueVariable.getInstance().mHashMap.get("online_service_session_id"));
        TestSupport.idleUntil(() -> rows(list).size() == stored + 1);

        // system stays -1 if no row is named 系统消息, and the loop keeps the last matching index.
        int system = -1;
        for (int i = 0; i < rows(list).size(); i++) {
            if ("系统消息".equals(((com.valleno.domain.dto.onlineservice.SessionEntity) rows(list).get(i)).getName())) system = i;
        }
        Screens.row(list, system).performClick();
        // The intent the row started is handed to buildActivity, so the notice screen gets the
        // extras the centre set.
        Intent next = started(centre.get(), SysInformationActivity.class);
        ActivityController<SysInformationActivity> notices = Robolectric.buildActivity(SysInformationActivity.class, next).setup();
        UIBox box = Screens.box(notices.get());
        TestSupport.idleUntil(() -> box.getBoxAdapter().getDataList().size() == 2);
        List<String> titles = new ArrayList<>();
        for (Object row : box.getBoxAdapter().getDataList()) titles.add(((BannerData) row).getTitle());
        assertEquals(List.of("版本更新", "系统维护通知"), titles);
        // The reads document keeps a JSON array per member id; the null check covers the time
        // before u1001 has one, and two entries means both notices were marked read.
        TestSupport.idleUntil(() -> server.store.doc("reads").getJSONArray("u1001") != null
                && server.store.doc("reads").getJSONArray("u1001").size() == 2);
        notices.destroy();
        centre.destroy();
    }

    @Test
    public void aFullPageOfSystemNoticesGoesOnToTheNextPage() {
        StubServer server = TestSupport.server();
        TestSupport.signIn("u1002", false);
        // This is the table the server answers from, so the clones added below show up in its next
        // response and must be taken out in the finally block.
        JSONArray notices = server.store.table("notifies");
        // 22 system notices: a full first page of 20, the added ones older than the stored
        for (int i = 0; i < 20; i++) {
            // Each clone copies the first stored notice's fields; a distinct _id keeps them apart
            // and create_time 0 to 19 sets their order.
            JSONObject notice = notices.getJSONObject(0).clone();
            notice.put("_id", "n-full-" + i);
            notice.put("create_time", i);
            notices.add(notice);
        }
        try {
            // The screen is built without an intent here, so the list type is set directly on the
            // SysInformationLogic singleton first; nothing resets it afterwards.
            SysInformationLogic.getInstance().type = 100;
            ActivityController<SysInformationActivity> page = Robolectric.buildActivity(SysInformationActivity.class).setup();
            UIBox box = Screens.box(page.get());
            // A page holds 20 rows; with 22 notices stored, the end of the list must request a
            // second page, so the count then grows past 20.
            TestSupport.idleUntil(() -> box.getBoxAdapter().getDataList().size() == 20);
            Screens.scrollToEnd(box.getRecyclerView());
            TestSupport.idleUntil(() -> box.getBoxAdapter().getDataList().size() > 20);
            page.destroy();
        } finally {
            // The n-full- prefix matches only the added clones, and the finally block removes them
            // whether the test passed or not.
            notices.removeIf(o -> ((JSONObject) o).getString("_id").startsWith("n-full-"));
        }
    }

    /**
     * Empty while no adapter is set; otherwise the BaseRecyclerAdapter's data list, read afresh on
     * each call so idleUntil sees it change.
     */
    private static List<?> rows(RecyclerView list) {
        return list.getAdapter() == null ? new ArrayList<>() : ((BaseRecyclerAdapter<?>) list.getAdapter()).getDataList();
    }

    /** The next start of an activity of that class (other starts, such as the permission dialog, pass by). */
    private static Intent started(Activity from, Class<?> type) {
        // getNextStartedActivity removes each intent it returns from the shadow's queue, so
        // intents passed over here are gone for later reads as well.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) return i;
        }
        return null;
    }
}
