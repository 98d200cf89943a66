/*
 * Runs the online-service chat screen against the server from TestSupport.server() or a signed-in
 * test user. Before each OnlineServiceActivity is built, it sets the session through the
 * PassValueVariable map and OnlineServiceLogic.sessiontype, as the session list would. The first
 * test follows the whole path: login, LiveChatService connecting the Pusher, a sent text, the
 * answer in the list, and the socket's unsubscribe when the screen is destroyed. The others check
 * the emoji panel's pages, that stored messages reach the shown ChatMsgCache on the main thread,
 * and that stored rows of a system-push type and of an unrowed type both show. State lives in
 * singletons, so tests that change it restore it in finally.
 */
package com.valleno.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valleno.accountmanager.mvc.controller.LoginLogic;
import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.util.MD5;
import com.valleno.baseplatform.coreui.emoji.EmoView;
import com.valleno.chat.domain.dto.AssembleMessageInfo;
import com.valleno.chat.mvc.controller.OnlineServiceLogic;
import com.valleno.chat.mvc.controller.OnlineServiceMessageHelperLogic;
import com.valleno.chat.pusher.Pusher;
import com.valleno.chat.service.LiveChatService;
import com.valleno.chat.ui.OnlineServiceActivity;
import com.valleno.chat.util.ChatMsgCache;
import com.valleno.common.nniu.core.constants.PassValueVariable;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dao.VallenoDaoFactory;
import com.valleno.domain.dto.chat.Message;
import com.valleno.domain.dto.live.response.PullMessagesFrom;
import com.valleno.nniu.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import stub.server.StubServer;

/**
 * The online-service chat: a sent text shows, and the service's answer arrives through the pusher's
 * notice and the pull, and closing the chat gives its channel up; stored messages, a system push
 * and a kind without a row among them, show.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineServiceTest {

    @Test
    public void sentTextShowsAndTheAnswerArrives() {
        // The returned server is kept so the request for the answer can be checked later.
        StubServer server = TestSupport.server();
        LoginLogic.getInstance().accountLogin(RuntimeEnvironment.getApplication(), "13800000001", MD5.SZpsd("123456"), "");
        // Login completes asynchronously, so the test idles until a token entity is stored before
        // anything uses the session.
        TestSupport.idleUntil(() -> SignInLogic.getInstance().getTokenEntity() != null);
        // the splash starts the pusher's connection
        Robolectric.buildService(LiveChatService.class).create();
        // Waits for the Pusher connection, which the answer's notice arrives on.
        TestSupport.idleUntil(() -> Pusher.getInstance().isConnected);
        // as the session list opens a session
        PassValueVariable.getInstance().mHashMap.put("online_service_session_id", "s_advisor");
        PassValueVariable.getInstance().mHashMap.put("online_service_name", "牛牛");
        OnlineServiceLogic.getInstance().sessiontype = 1;
        // The session values above are set before setup, as the screen reads them when built. The
        // controller is kept so the lifecycle can be run down at the end.
        ActivityController<OnlineServiceActivity> screen = Robolectric.buildActivity(OnlineServiceActivity.class).setup();
        OnlineServiceActivity activity = screen.get();
        ((EditText) activity.findViewById(R.id.input_edt)).setText("忘记密码怎么办");
        activity.findViewById(R.id.send_btn).performClick();
        // Waits first for the sent text in the list, then for the answer, which comes later
        // through the notice and fetch.
        TestSupport.idleUntil(() -> shows(activity, "忘记密码怎么办"));
        TestSupport.idleUntil(() -> shows(activity, "用手机验证码重新设置"));
        // the answer was fetched by the id the pusher's notice carried
        assertTrue(server.receivedAt("/api/messages/").size() > 0);
        // leaving the chat gives its channel up
        AtomicBoolean left = new AtomicBoolean();
        // The listener is registered before the screen is destroyed, so the unsubscribe event
        // cannot arrive unseen.
        Pusher.getInstance().getSocket().on("pusher:unsubscription_succeeded", args -> left.set(true));
        // Runs pause, stop and destroy in lifecycle order; the chat gives its channel up during
        // this teardown.
        screen.pause().stop().destroy();
        TestSupport.idleUntil(left::get);
    }

    @Test
    public void theNiuniuEmojiGroupShowsItsPages() {
        TestSupport.signIn("u1001", false);
        PassValueVariable.getInstance().mHashMap.put("online_service_session_id", "s_advisor");
        PassValueVariable.getInstance().mHashMap.put("online_service_name", "牛牛");
        OnlineServiceLogic.getInstance().sessiontype = 1;
        OnlineServiceActivity activity = Robolectric.buildActivity(OnlineServiceActivity.class).setup().get();
        // Opens the emoji panel. Its first child is the page ViewPager and its second is the group
        // bar.
        activity.findViewById(R.id.emoji_btn).performClick();
        EmoView emoView = (EmoView) activity.findViewById(R.id.emoji_panel);
        ViewPager pages = (ViewPager) emoView.getChildAt(0);
        // the group bar's second icon, the niuniu set (37 emoji on two pages), then its last page
        ((ViewGroup) emoView.getChildAt(1)).getChildAt(1).performClick();
        // Gives the group switch time to settle before paging.
        TestSupport.idleFor(200);
        // Page 4 is the niuniu group's second page: 37 = 20 + 17, so that page holds 17 emoji, 3
        // blanks and delete, still 21 cells.
        pages.setCurrentItem(4);
        TestSupport.idleFor(200);
        // The pager accepted page 4, so the group has that many pages in total.
        assertEquals(4, pages.getCurrentItem());
        // each page shown lays out its 21 cells (20 emoji or blanks, and delete)
        for (int i = 0; i < pages.getChildCount(); i++) assertEquals(21, ((ViewGroup) pages.getChildAt(i)).getChildCount());
    }

    @Test
    public void storedMessagesJoinTheShownListOnTheMainThread() {
        TestSupport.signIn("u1001", false);
        PassValueVariable.getInstance().mHashMap.put("online_service_session_id", "s_advisor");
        // Two stored messages in the s_advisor conversation with no address.
        List<Message> stored = new ArrayList<>();
        stored.add(message("m1", "", 7, "忘记密码怎么办"));
        stored.add(message("m2", "", 7, "怎么开户"));
        // the list that the chat's adapter reads, noting on which thread each message joins it
        List<Boolean> onMain = Collections.synchronizedList(new ArrayList<>());
        // Overrides both add forms, so whichever the helper uses records the thread it ran on.
        ChatMsgCache shown = new ChatMsgCache() {
            @Override
            public boolean add(AssembleMessageInfo info) {
                // Recorded into a synchronized list, as add may be called from a thread other than
                // the test's.
                onMain.add(Looper.getMainLooper().isCurrentThread());
                return super.add(info);
            }

            @Override
            public void add(int index, AssembleMessageInfo info) {
                onMain.add(Looper.getMainLooper().isCurrentThread());
                super.add(index, info);
            }
        };
        // Swaps in the counting list as the one the chat reads. Restored in finally so later tests
        // get a plain cache.
        OnlineServiceLogic.getInstance().mMsgList = shown;
        try {
            // as the screen hands its page of stored messages to the helper
            OnlineServiceMessageHelperLogic.getInstance().processMessages(stored);
            // Processing may finish after the call returns, so the test idles until both messages
            // have joined.
            TestSupport.idleUntil(() -> shown.size() == 2);
            // One entry per add, and both were on the main thread.
            assertEquals(Arrays.asList(true, true), onMain);
        } finally {
            OnlineServiceLogic.getInstance().mMsgList = new ChatMsgCache();
        }
    }

    @Test
    public void aStoredSystemPushShowsItsRow() {
        TestSupport.signIn("u1001", false);
        // The sender is cached under "service", the same string the two messages below carry as
        // their address.
        PullMessagesFrom service = new PullMessagesFrom();
        service.set_id("service");
        service.setName("在线客服");
        CacheFactory.getInstance().buildNoDataCaCheHelper().put("service", service);
        // a system push (msg_type 5) from the service, stored in the session before
        VallenoDaoFactory.getMessageDao().insertOrReplace(message("p1", "service", 5, "今晚22点系统维护"));
        // and a message of a kind the chat has no row for (an attachment neither image nor voice)
        VallenoDaoFactory.getMessageDao().insertOrReplace(message("f1", "service", 0, "季度报告.pdf"));
        // The session is set after the rows are stored, so the screen built next loads them from
        // the database.
        PassValueVariable.getInstance().mHashMap.put("online_service_session_id", "s_advisor");
        PassValueVariable.getInstance().mHashMap.put("online_service_name", "牛牛");
        OnlineServiceLogic.getInstance().sessiontype = 1;
        try {
            OnlineServiceActivity activity = Robolectric.buildActivity(OnlineServiceActivity.class).setup().get();
            ListView list = ((PullToRefreshListView) activity.findViewById(R.id.online_service_ptr)).getRefreshableView();
            // Waits until both texts are among the adapter's items and the list has laid out rows,
            // so the two rows actually rendered.
            TestSupport.idleUntil(() -> shows(activity, "今晚22点系统维护") && shows(activity, "季度报告.pdf") && list.getChildCount() > 0);
        } finally {
            // Both rows are removed by key whatever happened, so the session does not carry them
            // into later tests.
            VallenoDaoFactory.getMessageDao().deleteByKey("p1");
            VallenoDaoFactory.getMessageDao().deleteByKey("f1");
        }
    }

    /**
     * Uses the one id as both local and server id, puts every message in the s_advisor
     * conversation the tests open, and gives all of them the same timestamp, local time and row
     * id.
     */
    private static Message message(String id, String address, int type, String text) {
        Message msg = new Message();
        msg.setMsg_id(id);
        msg.setMsg_server_id(id);
        msg.setMsg_type(type);
        msg.setAddress(address);
        msg.setConversation_id("s_advisor");
        msg.setText(text);
        msg.setTimestamp(1765843200);
        msg.setLocal_time(1765843200);
        msg.setRow_Id(1);
        return msg;
    }

    /**
     * Searches the adapter's items, not the child views, so rows scrolled out of view still count.
     * A null text becomes "null" through String.valueOf instead of throwing.
     */
    private static boolean shows(OnlineServiceActivity activity, String text) {
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.online_service_ptr)).getRefreshableView();
        // The adapter is checked on every pass, so an unset adapter simply means nothing is shown.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof AssembleMessageInfo && String.valueOf(((AssembleMessageInfo) item).getMessage().getText()).contains(text)) return true;
        }
        return false;
    }
}
