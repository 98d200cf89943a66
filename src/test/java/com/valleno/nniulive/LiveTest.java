/*
 * Exercises the live list, the live room with its chat and program guide, the VIP tab and replay,
 * and the floating video window under Robolectric, each test starting from a fresh StubServer,
 * cleared window singletons and a connected Wi-Fi network. Rooms open either from the intent a
 * screen started or from roomIntent, which packs a live type, room id and service id into the
 * homelive URI's param query. The helpers find views by exact text, climb to a clickable ancestor,
 * read the chat's texts from its UIBox and read statistics events from the DAO. VIP tests add
 * u1002 to vip1's buyers array and the After method removes it, so each test starts unbought.
 */
package com.valleno.nniulive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.eldevio.uibox.widget.UIBox;
import com.example.statistics.buried.BuriedKeyConfig;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.chat.mvc.controller.LiveChatLogic;
import com.valleno.chat.mvc.observer.ChatObserver;
import com.valleno.domain.dao.VallenoDaoFactory;
import com.valleno.domain.dto.chat.Message;
import com.valleno.domain.dto.statistics.Statistics;
import com.sz.Screens;
import com.valleno.nniu.TestSupport;
import com.valleno.nniulive.ui.LiveListActivity;
import com.valleno.nniulive.ui.activity.HomeLiveActivity;
import com.valleno.nniulive.ui.activity.LiveGoldenStockActivity;
import com.valleno.nniulive.ui.activity.LiveVideoCommonActivity;
import com.valleno.nniulive.ui.widgets.FloatPictureWindow;
import com.valleno.nniulive.ui.widgets.FloatVideoWindow;
import com.valleno.nniulive.ui.widgets.FloatWindow;
import com.valleno.player.model.FloatingPlayer;
import com.valleno.player.widget.VallenoPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import stub.server.Request;
import stub.server.StubServer;

/** The live tab and the live room, as the home screen's third tab reaches them. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    /**
     * Set again in setUp before each test; vipBuyers and the store reads go through it.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // the app's window and player singletons outlive each test's Application: start afresh
        for (Class<?> c : new Class<?>[]{FloatWindow.class, FloatVideoWindow.class, FloatPictureWindow.class}) {
            // Clearing each window class's static instance field makes the next getInstance build
            // a window on this test's context.
            Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // The shared FloatingPlayer is destroyed so a player still running from an earlier test
        // cannot make isPlaying true here.
        FloatingPlayer.getInstance().destroy();
        server = TestSupport.server();
        ConnectivityManager cm = (ConnectivityManager) Utils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // An active, connected Wi-Fi network is set on the ConnectivityManager shadow so code that
        // checks connectivity before loading or playing goes ahead.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Undoes the purchase a test makes (the stand-in stores no buyer). */
    @After
    public void undoThePurchase() {
        // JSONArray.remove leaves the array unchanged when the id is absent, so tests that never
        // bought pass through this without effect.
        vipBuyers().remove("u1002");
    }

    @Test
    public void theLiveTabListsLessonsAndARowOpensTheRoomPlayingWithItsChat() {
        LiveListActivity list = Robolectric.buildActivity(LiveListActivity.class).setup().get();
        // The row text is the lesson's description as stored; once it is found, the list response
        // has been bound to the screen.
        TestSupport.idleUntil(() -> find(list, "每个交易日早盘，名家现场解盘") != null);
        // Entering the list writes the KTLB_Enter event into the statistics table that events
        // reads.
        assertTrue(events().contains(BuriedKeyConfig.KTLB_Enter));

        click(find(list, "每个交易日早盘，名家现场解盘"));
        // open checks the started URI is a homelive one and builds the room from that intent.
        HomeLiveActivity room = open(list);
        VallenoPlayer player = room.findViewById(R.id.home_live_player);
        // Playback and the chat load happen independently, so the wait covers both before the
        // room's texts are checked.
        TestSupport.idleUntil(() -> player.isPlaying() && chat(room).contains("老师，今天还能追高吗？"));
        assertEquals("早盘热点与操作策略", ((TextView) room.findViewById(R.id.now_play_epg_tv)).getText().toString());
        assertTrue(chat(room).contains("各位早上好，今天关注集合竞价的量能。"));
        assertEquals(View.VISIBLE, room.findViewById(R.id.float_ad_iv).getVisibility());
    }

    @Test
    public void aLessonWithoutAPictureIsListedInTheLiveTab() {
        // find returns the stored room object itself, so removing thumbnail changes what the
        // server sends; the finally block puts it back even when the wait fails.
        JSONObject room2 = server.store.find("rooms", "_id", "room2");
        Object thumbnail = room2.remove("thumbnail");
        try {
            LiveListActivity list = Robolectric.buildActivity(LiveListActivity.class).setup().get();
            TestSupport.idleUntil(() -> find(list, "午后盘面图文点评") != null);
        } finally {
            room2.put("thumbnail", thumbnail);
        }
    }

    @Test
    public void theProgramGuideOfAnOfficialRoomShowsClockTimes() {
        // Live type 1 with room1 and no service id builds the official room directly, without
        // passing through the list.
        HomeLiveActivity room = Robolectric.buildActivity(HomeLiveActivity.class, roomIntent("1", "room1", null)).setup().get();
        ViewPager pager = room.findViewById(R.id.live_view_pager);
        // The pager adapter appears once the room data arrives, and a second page exists only when
        // getCount exceeds one.
        TestSupport.idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 1);
        pager.setCurrentItem(1);
        TestSupport.idleUntil(() -> find(room, "盘中热点追踪") != null);
        // The guide entry's start is shown as a clock time, here 10:00.
        assertNotNull(find(room, "10:00"));
    }

    @Test
    public void aSignedInMemberSeesWhatHeSentInTheChat() {
        Screens.signIn(TestSupport.server(), "u1001");
        HomeLiveActivity room = Robolectric.buildActivity(HomeLiveActivity.class, roomIntent("1", "room1", null)).setup().get();
        TestSupport.idleUntil(() -> chat(room).contains("各位早上好，今天关注集合竞价的量能。"));

        ((EditText) room.findViewById(R.id.input_edt)).setText("今天先观望");
        room.findViewById(R.id.send_btn).performClick();

        TestSupport.idleUntil(() -> chat(room).contains("今天先观望"));
        // The last row of live_messages is the one this send stored; its body content and sender
        // id are then checked.
        JSONObject sent = server.store.table("live_messages").getJSONObject(server.store.table("live_messages").size() - 1);
        assertEquals("今天先观望", sent.getJSONObject("body").getString("content"));
        assertEquals("u1001", sent.getJSONObject("from").getString("_id"));
        // An empty input after the echo shows the field was cleared once the send succeeded.
        assertEquals("", ((EditText) room.findViewById(R.id.input_edt)).getText().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theChatsRecentMessagesAreTheNewestStored() {
        List<Message> recent = new ArrayList<>();
        // A dynamic proxy implements ChatObserver so that only onGetRecentyMsgSuccess is acted on
        // and every other callback returns null.
        ChatObserver observer = (ChatObserver) Proxy.newProxyInstance(ChatObserver.class.getClassLoader(), new Class<?>[]{ChatObserver.class},
                (proxy, method, args) -> {
                    if ("onGetRecentyMsgSuccess".equals(method.getName())) recent.addAll((List<Message>) args[0]);
                    // equals is answered by identity, so equality checks on the observer compare
                    // the proxy with itself only.
                    return "equals".equals(method.getName()) ? (Object) (proxy == args[0]) : null;
                });
        LiveChatLogic.getInstance().addObserver(observer);
        // Six messages get timestamps 1700000000 to 1700000005, so recent5 carries the largest.
        for (int i = 0; i < 6; i++) {
            Message msg = new Message();
            msg.setMsg_id("recent" + i);
            msg.setTimestamp(1700000000 + i);
            VallenoDaoFactory.getMessageDao().insertOrReplace(msg);
        }
        try {
            LiveChatLogic.getInstance().getRecentlyMsg(Utils.getContext());
            TestSupport.idleUntil(() -> !recent.isEmpty());
            // The first recent message is recent5, the highest timestamp, so the list comes newest
            // first.
            assertEquals("recent5", recent.get(0).getMsg_id());
        } finally {
            LiveChatLogic.getInstance().removeObserver(observer);
            // The six inserted rows are deleted by msg_id whether or not the assertion passed.
            for (int i = 0; i < 6; i++) VallenoDaoFactory.getMessageDao().deleteByKey("recent" + i);
        }
    }

    @Test
    public void aRoomLeftBrieflyKeepsTakingNewMessages() {
        ActivityController<HomeLiveActivity> controller = Robolectric.buildActivity(HomeLiveActivity.class, roomIntent("1", "room1", null)).setup();
        HomeLiveActivity room = controller.get();
        TestSupport.idleUntil(() -> chat(room).contains("老师，今天还能追高吗？"));

        // The new message is stored only after the pause and resume, so it can reach the chat only
        // through fetching that carried on after the resume.
        controller.pause().resume();
        // A copy made through JSON text, so editing body.content leaves m1 as stored; create_time
        // 1700000200 gives it a later time.
        JSONObject later = JSONObject.parseObject(server.store.find("live_messages", "_id", "m1").toJSONString());
        later.put("_id", "m9");
        later.put("create_time", 1700000200);
        later.getJSONObject("body").put("content", "午后关注券商板块。");
        server.store.table("live_messages").add(later);

        TestSupport.idleUntil(() -> chat(room).contains("午后关注券商板块。"));
    }

    @Test
    public void aRoomInTheBackgroundLetsTheScreenSleep() {
        ActivityController<HomeLiveActivity> controller = Robolectric.buildActivity(HomeLiveActivity.class, roomIntent("1", "room1", null)).setup();
        // getLatestWakeLock is the newest wake lock created, here the one the room took during
        // setup.
        PowerManager.WakeLock bright = ShadowPowerManager.getLatestWakeLock();
        assertTrue(bright.isHeld());

        controller.pause();
        // Pausing releases the lock, and resuming acquires it again.
        assertFalse(bright.isHeld());
        controller.resume();
        assertTrue(bright.isHeld());
    }

    @Test
    public void turningTheChatToTeachersRightAfterAllShowsOnlyTeachers() {
        HomeLiveActivity room = Robolectric.buildActivity(HomeLiveActivity.class, roomIntent("1", "room1", null)).setup().get();
        TestSupport.idleUntil(() -> chat(room).contains("老师，今天还能追高吗？"));

        // 看全部, then 看老师 before the answer for all has come
        see(room, R.id.see_all_msg_layout);
        see(room, R.id.see_teacher_msg_layout);

        // The teachers' message arriving shows the last choice took effect; the extra 500 ms lets
        // a late answer for all arrive, which must not bring the member's question back.
        TestSupport.idleUntil(() -> chat(room).contains("各位早上好，今天关注集合竞价的量能。"));
        TestSupport.idleFor(500);
        assertFalse(chat(room).contains("老师，今天还能追高吗？"));
    }

    @Test
    public void theVipTabOfABoughtServiceOpensTheGoldenStocks() {
        // The buyer is added before the room opens, so the member's service counts as bought when
        // the room loads.
        vipBuyers().add("u1002");
        HomeLiveActivity room = vipTab("u1002");
        TestSupport.idleUntil(() -> find(room, "课程金股") != null);
        // a member whose service runs follows the room's VIP channel
        List<Request> pulls = server.receivedAt("/api/weblive/messages/room3");
        // The newest pull of room3's messages carries ref_id ch-room3-vip; get(size - 1) throws if
        // no pull was made.
        assertEquals("ch-room3-vip", pulls.get(pulls.size() - 1).query.get("ref_id"));

        click(find(room, "课程金股"));
        Intent next = shadowOf(room).getNextStartedActivity();
        // The tap starts a livegoldenstockactivity URI, which is then used to build the
        // golden-stock screen.
        assertTrue(next.getDataString().startsWith("ihayner://livegoldenstockactivity:10080"));
        LiveGoldenStockActivity stocks = Robolectric.buildActivity(LiveGoldenStockActivity.class, next).setup().get();
        TestSupport.idleUntil(() -> find(stocks, "宁德时代(300750)") != null);
        assertNotNull(find(stocks, "贵州茅台(600519)"));
    }

    @Test
    public void subscribingInTheVipTabOfAServiceNotBoughtOpensThePayPopup() {
        HomeLiveActivity room = vipTab("u1001");
        // isShown also needs every ancestor visible, so this waits until the VIP page is really on
        // screen, not only inflated.
        TestSupport.idleUntil(() -> find(room, "立即订阅") != null && find(room, "立即订阅").isShown());

        click(find(room, "立即订阅"));
        // The latest popup window shown by the application is the pay popup the tap opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // 1980 is the price text the test expects for vip1.
        assertEquals("1980", ((TextView) popup.getContentView().findViewById(R.id.price_tv1)).getText().toString());
        // the service's 90 days, as months
        TestSupport.idleUntil(() -> find(popup.getContentView(), "3个月") != null);
    }

    @Test
    public void aVipReplayPlaysOnlyForTheServicesBuyer() {
        Screens.signIn(server, "u1002");
        VallenoPlayer locked = openVipReplay();
        // Without the purchase the replay player shows its VIP tip and does not play.
        assertTrue(locked.isVipTipViewShowed);
        assertFalse(locked.isPlaying());

        vipBuyers().add("u1002");
        // A second room and replay are built for the same member, now a buyer.
        VallenoPlayer bought = openVipReplay();
        TestSupport.idleUntil(bought::isPlaying);
        assertFalse(bought.isVipTipViewShowed);
    }

    /** The VIP room's 视频回放 tab, its replay tapped: the replay screen's player once it chose to play or to ask. */
    private VallenoPlayer openVipReplay() {
        // Page 2 of the VIP room's pager is the replay tab.
        HomeLiveActivity room = vipRoom(2);
        VallenoPlayer roomPlayer = room.findViewById(R.id.home_live_player);
        TestSupport.idleUntil(() -> find(room, "[vip]  实战课回放：主升浪") != null && roomPlayer.isPlaying());
        click(find(room, "[vip]  实战课回放：主升浪"));
        // The replay screen is built from the intent the room's replay tap started.
        LiveVideoCommonActivity replay = Robolectric.buildActivity(LiveVideoCommonActivity.class, shadowOf(room).getNextStartedActivity()).setup().get();
        VallenoPlayer player = replay.findViewById(R.id.live_video_common_player);
        // the room's stream plays in the shared player until the replay's list answers
        TestSupport.idleUntil(() -> find(replay, "[vip]  实战课回放：主升浪") != null);
        // Returning once the player either shows the VIP tip or plays lets each caller check which
        // one happened.
        TestSupport.idleUntil(() -> player.isVipTipViewShowed || player.isPlaying());
        return player;
    }

    @Test
    public void leavingAPlayingRoomShowsTheFloatingWindowAndATapOnItReturns() {
        // Overlay drawing is allowed so that leaving the room can show the floating window.
        ShadowSettings.setCanDrawOverlays(true);
        HomeLiveActivity room = Robolectric.buildActivity(HomeLiveActivity.class, roomIntent("1", "room1", null)).setup().get();
        VallenoPlayer player = room.findViewById(R.id.home_live_player);
        TestSupport.idleUntil(player::isPlaying);

        room.findViewById(R.id.live_tool_back).performClick();
        // Back finishes the room, and the still-playing stream moves into the FloatVideoWindow
        // singleton.
        assertTrue(room.isFinishing());
        FloatVideoWindow window = FloatVideoWindow.getInstance(Utils.getContext());
        assertTrue(window.isShowed);
        TestSupport.idleUntil(() -> window.mPlayer != null && window.mPlayer.isPlaying());

        Application windowApp = RuntimeEnvironment.getApplication();
        // Drains earlier starts so the next intent read is the one caused by the tap.
        while (shadowOf(windowApp).getNextStartedActivity() != null) {
            // what the room started before it was left
        }
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms later at the same point form a tap on the float layout; the 500
        // ms idle lets its handling run.
        window.mFloatLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        window.mFloatLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        TestSupport.idleFor(500);
        Intent back = shadowOf(windowApp).getNextStartedActivity();
        assertTrue(back.getDataString().startsWith("ihayner://homelive:10060"));
        assertTrue(back.getDataString().contains("room1"));
        // mFloatLayout is null once the tap has closed the window.
        assertTrue(window.mFloatLayout == null);

        // the room opened again shows its content, plays and holds its chat
        HomeLiveActivity again = Robolectric.buildActivity(HomeLiveActivity.class, back).setup().get();
        VallenoPlayer replay = again.findViewById(R.id.home_live_player);
        TestSupport.idleUntil(() -> replay.isPlaying() && chat(again).contains("老师，今天还能追高吗？"));
        // ll_content_xiong being shown means the reopened room displays its content area.
        assertTrue(again.findViewById(R.id.ll_content_xiong).isShown());
    }

    /** The room of the VIP service vip1 on its VIP tab, the member signed in. */
    private static HomeLiveActivity vipTab(String memberId) {
        // The member is signed in before the room is built, so the room loads as that member.
        Screens.signIn(TestSupport.server(), memberId);
        return vipRoom(1);
    }

    /** The room of the VIP service vip1 on the given page of its tabs. */
    private static HomeLiveActivity vipRoom(int page) {
        // Live type 2 with no room id and service vip1 opens the VIP service's room.
        HomeLiveActivity room = Robolectric.buildActivity(HomeLiveActivity.class, roomIntent("2", null, "vip1")).setup().get();
        // The page is switched only after live_vip_ui_box exists, that is, once the VIP content is
        // inflated.
        TestSupport.idleUntil(() -> room.findViewById(R.id.live_vip_ui_box) != null);
        ((ViewPager) room.findViewById(R.id.live_view_pager)).setCurrentItem(page);
        return room;
    }

    /** Picks, in the popup of the chat's message switch, which messages the chat shows. */
    private static void see(HomeLiveActivity room, int choice) {
        // see_teacher_layout opens the switch popup, and the chosen item is clicked in the latest
        // popup's content.
        room.findViewById(R.id.see_teacher_layout).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(choice).performClick();
    }

    private HomeLiveActivity open(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue(next.getDataString().startsWith("ihayner://homelive:10060"));
        return Robolectric.buildActivity(HomeLiveActivity.class, next).setup().get();
    }

    private JSONArray vipBuyers() {
        // The returned array is the stored one, so adding or removing ids here changes whom the
        // server treats as buyer.
        return server.store.find("vip_services", "_id", "vip1").getJSONArray("buyers");
    }

    /**
     * liveType goes into defaultParam and the ids into data as a JSON string nested in param;
     * Uri.encode escapes the whole JSON for the query, and null ids are passed on as they are.
     */
    static Intent roomIntent(String liveType, String roomId, String serviceId) {
        JSONObject data = new JSONObject();
        data.put("roomId", roomId);
        data.put("serviceId", serviceId);
        JSONObject param = new JSONObject();
        param.put("defaultParam", liveType);
        param.put("data", data.toJSONString());
        return new Intent(Intent.ACTION_VIEW, Uri.parse("ihayner://homelive:10060?param=" + Uri.encode(param.toJSONString())));
    }


    /**
     * The event ids of all stored statistics rows, in query order.
     */
    private static List<String> events() {
        List<String> ids = new ArrayList<>();
        for (Statistics s : VallenoDaoFactory.getStatisticsDao().queryBuilder().list()) ids.add(s.getEventId());
        return ids;
    }

    /** The texts of the chat tab's messages, oldest first. */
    static List<String> chat(Activity room) {
        List<String> texts = new ArrayList<>();
        UIBox box = room.findViewById(R.id.msg_box_view);
        // An empty list while the chat box is not yet in the layout, so waits may poll before the
        // chat tab exists.
        if (box == null) return texts;
        for (Object o : box.getBoxAdapter().getDataList()) {
            texts.add(((Message) o).getText());
        }
        return texts;
    }

    static View find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    static View find(View v, String text) {
        // A depth-first search matching the whole text exactly; the first match in child order
        // wins and null means none.
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void click(View v) {
        while (v != null && !v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }
}
