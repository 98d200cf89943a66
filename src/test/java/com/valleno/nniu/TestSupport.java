package com.valleno.nniu;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dto.user.UserEntity;
import com.valleno.domain.dto.user.signin.TokenEntity;

import java.time.Duration;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/**
 * Shared by the tests of all parts: the stand-in server, and idling Robolectric's paused main
 * looper while background work (network answers) comes in. Web pages run through the host's
 * browser when a test says @Config(shadows = stub.host.HostWebView.class).
 */
public final class TestSupport {
    private TestSupport() {
    }

    /** The stand-in server, started once for the test JVM before the app's Application (stub.host.HostServerFirst). */
    public static StubServer server() {
        return StubServer.start();
    }

    /**
     * Signs the user in as the app's sign-in leaves it: a session on the stand-in server (expired
     * when asked), its TokenEntity and the user in the app's cache. Returns the access token.
     */
    public static String signIn(String memberId, boolean expired) {
        String access = UUID.randomUUID().toString(), refresh = UUID.randomUUID().toString();
        JSONObject session = new JSONObject();
        session.put("member_id", memberId);
        session.put("access_token", access);
        session.put("refresh_token", refresh);
        session.put("expires_at", expired ? 1 : 0);
        server().store.table("sessions").add(session);
        TokenEntity token = new TokenEntity();
        token.setAccess_token(access);
        token.setRefresh_token(refresh);
        CacheFactory.getInstance().buildNoDataCaCheHelper().putObjecetBySP("tokenkey", token);
        UserEntity user = ParseJackson.parseStringToObject(server().store.find("users", "_id", memberId).toJSONString(), UserEntity.class);
        CacheFactory.getInstance().buildNoDataCaCheHelper().putStringBySP("now_login_user_key", user.getName());
        SignInLogic.getInstance().refreshlogingUserKey();
        SignInLogic.getInstance().setUserInfo(user);
        return access;
    }

    /** Idles the main looper, its clock going on with real time, until the condition holds (at most 30 s). */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not met within 30 s");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Lets ms of time pass on the main looper and in the background alike. */
    public static void idleFor(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
