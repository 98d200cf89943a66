/*
 * Checks the app's push handling against the stub server that TestSupport.server starts. The
 * server keeps each registered device in its store's push_devices table, found by deviceToken.
 * notice builds the push broadcasts that the receivers get, and the tests read which activity each
 * one starts. NotifyActivity's jump to the online service route is checked with and without a
 * running task. Tests that set the IM account or ImSignLogic's pending fields clear them again in
 * finally blocks.
 */
package com.valleno.pusher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushManager;
import com.valleno.accountmanager.ui.activity.ComIntroActivity;
import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.coreui.util.ActivityManageUtil;
import com.valleno.common.nniu.thirdparty.push.jpush.OnePushObserver;
import com.netease.nim.uikit.im.Extras;
import com.netease.nim.uikit.im.ImCache;
import com.netease.nim.uikit.im.NotifyActivity;
import com.netease.nim.uikit.ImSignLogic;
import com.valleno.nniu.TestSupport;
import com.valleno.nniu.ui.activity.HomeActivity;
import com.valleno.nniu.ui.activity.message.SysInformationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.Collections;

import stub.server.StubServer;

/** Push: the app's start registers its channel and keeps the token, a sign-in binds it; a tapped notice opens its list. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void startRegistersTheDeviceAndATappedNoticeOpensItsList() {
        StubServer server = TestSupport.server();
        // the token the channel (Xinge) handed is kept and told to the server for a guest
        TestSupport.idleUntil(() -> server.store.find("push_devices", "deviceToken",
                CacheFactory.getInstance().buildNoDataCaCheHelper().getStringBySP("push_token")) != null);
        // The token is read from the no-data cache's preferences under push_token, and the device
        // record is found again by that value once the wait has seen it.
        JSONObject device = server.store.find("push_devices", "deviceToken", CacheFactory.getInstance().buildNoDataCaCheHelper().getStringBySP("push_token"));
        // A guest device is registered under the userId "tourise" with channelType 1.
        assertEquals("tourise", device.getString("userId"));
        assertEquals(1, device.getIntValue("channelType"));

        TestSupport.signIn("u1001", false);
        // the push framework reports the sign-in: the server binds the device to the user
        new OnePushObserver().onUserLogin(device.getString("deviceToken"), 3, "nniu", "u1001", 10, 1, 1, "1.0");
        // The bind updates the same record, found by the token the server stored, until its userId
        // reads u1001.
        TestSupport.idleUntil(() -> "u1001".equals(server.store.find("push_devices", "deviceToken", device.getString("deviceToken")).getString("userId")));
        // A started ComIntroActivity gives the notices a screen whose started activities can be
        // checked.
        Activity top = Robolectric.buildActivity(ComIntroActivity.class).setup().get();
        // a shown notice and a cleared one open nothing; a tap of a notice without a page opens the system list
        String custom = "{\"scheme_type\":1,\"time_stamp\":100,\"ref_id\":\"\",\"ref_type\":10,\"url\":\"\",\"body\":\"{}\"}";
        // Both notices use the same custom JSON, with ref_type 10 and an empty url and ref_id, and
        // differ only in kind and action type.
        top.sendBroadcast(notice(XGPushBaseReceiver.KIND_SHOWED, 0L, custom));
        top.sendBroadcast(notice(XGPushBaseReceiver.KIND_CLICKED, 2L, custom));
        TestSupport.idleFor(100);
        // peekNextStartedActivity leaves the queue untouched, unlike getNextStartedActivity, so
        // this check cannot swallow a start.
        assertNull(shadowOf(top).peekNextStartedActivity());
        // A click with action type 0 is the real tap, and it opens the sysinformationactivity
        // route.
        top.sendBroadcast(notice(XGPushBaseReceiver.KIND_CLICKED, 0L, custom));
        TestSupport.idleUntil(() -> shadowOf(top).peekNextStartedActivity() != null);
        Intent next = shadowOf(top).getNextStartedActivity();
        assertEquals("ihayner://sysinformationactivity:10072", next.getDataString());
        // The list is built from the started intent itself, so it opens as the notice opened it.
        SysInformationActivity list = Robolectric.buildActivity(SysInformationActivity.class, next).setup().get();
        TestSupport.idleUntil(() -> shows(list.getWindow().getDecorView(), "版本更新"));
    }

    @Test
    public void aCoinMessageTappedSignedOutWithNoScreenOpenOpensSignIn() {
        TestSupport.server();
        // on a MIUI phone a notice tapped while no screen of the app is open is handled at once;
        // a private message about the user's coins (ref_type 13, its item 301), signed out
        ShadowSystemProperties.override("ro.miui.ui.version.name", "V10");
        // Emptying ActivityManageUtil.activities makes the app see no open screen of its own.
        ActivityManageUtil.activities.clear();
        // Removing tokenkey from the cache signs the user out.
        CacheFactory.getInstance().buildNoDataCaCheHelper().clearSpValue("tokenkey");
        String body = "{\"assort\":1,\"item\":[{\"ref_type\":301,\"ref_id\":\"1\"}]}";
        JSONObject custom = new JSONObject();
        custom.put("scheme_type", 2);
        custom.put("time_stamp", 100);
        custom.put("ref_id", "1");
        custom.put("ref_type", 13);
        custom.put("url", "");
        custom.put("body", body);
        // No activity exists, so the notice is broadcast from the application context, and the
        // start is read from the application's shadow.
        RuntimeEnvironment.getApplication().sendBroadcast(notice(XGPushBaseReceiver.KIND_CLICKED, 0L, custom.toJSONString()));
        TestSupport.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("ihayner://signin:3201", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void aContactJumpWhileTheAppRunsOpensTheChat() {
        Context context = RuntimeEnvironment.getApplication();
        ImCache.setAccount("acc1");
        // the app's stack is open below the IM entrance
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // A fake running task, based on HomeActivity with two activities, stands for the app stack
        // below the IM entrance.
        task.baseActivity = new ComponentName(context.getPackageName(), "com.valleno.nniu.ui.activity.HomeActivity");
        task.numActivities = 2;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        try {
            // The account to chat with travels in a nested Intent under EXTRA_DATA, next to the
            // EXTRA_JUMP_P2P flag.
            Intent jump = new Intent(context, NotifyActivity.class).putExtra(Extras.EXTRA_JUMP_P2P, true)
                    .putExtra(Extras.EXTRA_DATA, new Intent().putExtra(Extras.EXTRA_ACCOUNT, "adv2"));
            NotifyActivity entrance = Robolectric.buildActivity(NotifyActivity.class, jump).setup().get();
            Intent next = shadowOf(entrance).getNextStartedActivity();
            // Mapping a missing start to null makes the failure show as a mismatch rather than a
            // NullPointerException.
            assertEquals("ihayner://onlineserviceactivity:10073", next == null ? null : next.getDataString());
        } finally {
            // The IM account is cleared so that acc1 does not stay set for later tests.
            ImCache.setAccount(null);
        }
    }

    @Test
    public void aContactJumpBeforeTheAppRunsOpensTheChatOnceHomeIsUp() {
        TestSupport.server();
        Context context = RuntimeEnvironment.getApplication();
        ImCache.setAccount("acc1");
        try {
            // no app stack yet: the IM entrance starts the app, and home takes the jump over
            Intent jump = new Intent(context, NotifyActivity.class).putExtra(Extras.EXTRA_JUMP_P2P, true)
                    .putExtra(Extras.EXTRA_DATA, new Intent().putExtra(Extras.EXTRA_ACCOUNT, "adv2"));
            // No task is set here, so the entrance finds no app stack and leaves the jump for
            // home.
            Robolectric.buildActivity(NotifyActivity.class, jump).setup();
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            boolean chat = false;
            // Home starts several activities, so every start is drained and it is enough for one
            // of them to be the chat.
            for (Intent i; (i = shadowOf(home).getNextStartedActivity()) != null; ) {
                chat |= "ihayner://onlineserviceactivity:10073".equals(i.getDataString());
            }
            assertTrue(chat);
        } finally {
            ImCache.setAccount(null);
            // The pending intent and push message held by ImSignLogic are cleared, so the jump
            // does not carry into later tests.
            ImSignLogic.getInstance().intent = null;
            ImSignLogic.getInstance().pushMessage = null;
        }
    }

    private Intent notice(String kind, long actionType, String custom) {
        Context context = RuntimeEnvironment.getApplication();
        // setPackage limits the broadcast to the app's own receivers; only kind, action type and
        // custom JSON vary, and the title and content are fixed.
        return new Intent(XGPushManager.ACTION_PUSH_MESSAGE).setPackage(context.getPackageName())
                .putExtra(XGPushBaseReceiver.EXTRA_KIND, kind).putExtra(XGPushBaseReceiver.EXTRA_TITLE, "标题")
                .putExtra(XGPushBaseReceiver.EXTRA_CONTENT, "内容").putExtra(XGPushBaseReceiver.EXTRA_ACTION_TYPE, actionType)
                .putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, custom);
    }

    /**
     * Searches the view tree depth-first for a TextView whose text equals the given one. The loop
     * condition checks for a ViewGroup on every pass, so a plain view skips the loop.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
