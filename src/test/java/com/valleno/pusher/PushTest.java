package com.valleno.pusher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.robolectric.RuntimeEnvironment;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushManager;
import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.nniu.TestSupport;
import com.valleno.pusher.push.observer.PushObserver;
import com.valleno.pusher.push.receiver.TransmitDataManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Push: the app's start registers its channel and keeps the token; notices reach the observer. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final List<String> seen = new ArrayList<>();

    @After
    public void tearDown() {
        TransmitDataManager.getInstance().setObserver(null);
    }

    @Test
    public void startRegistersPushAndKeepsTheToken() {
        Context context = RuntimeEnvironment.getApplication();
        TransmitDataManager.getInstance().setObserver(observer());
        TestSupport.idleUntil(() -> !TextUtils.isEmpty(CacheFactory.getInstance().buildNoDataCaCheHelper().getStringBySP("push_token")));
        // a Xinge register result reaches the observer with the channel type (1, Xinge)
        context.sendBroadcast(new Intent(XGPushManager.ACTION_FEEDBACK).setPackage(context.getPackageName())
                .putExtra("type", "register").putExtra("code", 0).putExtra("token", "t-123"));
        TestSupport.idleUntil(() -> seen.contains("reg t-123 1"));
        assertEquals("t-123", CacheFactory.getInstance().buildNoDataCaCheHelper().getStringBySP("push_token"));
    }

    @Test
    public void shownNotificationHandsItsExtrasAndATapHandsItsMessage() {
        Context context = RuntimeEnvironment.getApplication();
        TransmitDataManager.getInstance().setObserver(observer());
        TestSupport.idleFor(100);
        seen.clear();
        context.sendBroadcast(notice(XGPushBaseReceiver.KIND_SHOWED, 0L, "{\"scheme_type\":1,\"time_stamp\":100}"));
        TestSupport.idleUntil(() -> !seen.isEmpty());
        assertTrue(seen.get(0), seen.get(0).startsWith("shown {") && seen.get(0).contains("scheme_type"));
        // a cleared notification (action type 2) is not a tap; a tap (0) hands the raw custom content
        context.sendBroadcast(notice(XGPushBaseReceiver.KIND_CLICKED, 2L, "{\"a\":1}"));
        context.sendBroadcast(notice(XGPushBaseReceiver.KIND_CLICKED, 0L, "{\"b\":2}"));
        TestSupport.idleUntil(() -> seen.size() == 2);
        assertEquals("opened {\"b\":2}", seen.get(1));
    }

    private Intent notice(String kind, long actionType, String custom) {
        Context context = RuntimeEnvironment.getApplication();
        return new Intent(XGPushManager.ACTION_PUSH_MESSAGE).setPackage(context.getPackageName())
                .putExtra(XGPushBaseReceiver.EXTRA_KIND, kind).putExtra(XGPushBaseReceiver.EXTRA_TITLE, "标题")
                .putExtra(XGPushBaseReceiver.EXTRA_CONTENT, "内容").putExtra(XGPushBaseReceiver.EXTRA_ACTION_TYPE, actionType)
                .putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, custom);
    }

    private PushObserver observer() {
        return new PushObserver() {
            @Override
            public void onRegPushService(String deviceToken, int type) {
                seen.add("reg " + deviceToken + " " + type);
            }

            @Override
            public void onNotificationMsgReceived(String pushMsg) {
                seen.add("shown " + pushMsg);
            }

            @Override
            public void onNotificationMsgOpened(String pushMsg) {
                seen.add("opened " + pushMsg);
            }

            @Override
            public void onUserLogin(String userId, int type, String nickName, String headUrl, int age, int level, int vip, String member) {
            }

            @Override
            public void onUserLogout(String userId, int type, String nickName, String headUrl, int age, int level, int vip, String member) {
            }
        };
    }
}
