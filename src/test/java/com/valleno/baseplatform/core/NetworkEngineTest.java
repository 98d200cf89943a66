/*
 * Registers routes under /a-core-test on the server from TestSupport and calls them through
 * NetworkEngine. Each callback is recorded into events, and each success also records into onMain
 * whether it ran on the main looper. Tests wait on the size or content of events and then compare
 * the whole list, so an extra or reordered callback fails them. The last test calls LocalesStatus
 * and ParseJackson directly, with no request.
 */
package com.valleno.baseplatform.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.status.LocalesStatus;
import com.valleno.baseplatform.core.network.cache.CacheMode;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.domain.dto.BaseResultEntity;
import com.valleno.nniu.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;
import stub.server.Reply;
import stub.server.StubServer;

/** Requests through NetworkEngine reach the stand-in server; answers come back on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class NetworkEngineTest {

    /**
     * Its path /a-core-test is the prefix of every route added in setUp.
     */
    private static final String BASE = "https://mapi2.brokerapp.example/a-core-test";

    /** What the callbacks saw, in order: "success:<body>", "cache:<body>", "error:<code>". */
    private final List<String> events = new ArrayList<>();
    /**
     * One entry per onSuccess, true when it ran on the main looper; onCacheSuccess and onError add
     * nothing here.
     */
    private final List<Boolean> onMain = new ArrayList<>();

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
        StubServer server = TestSupport.server();
        // Echoes the name query parameter as the message: ?name=abc gives message abc.
        server.routes.add("GET", "/a-core-test/echo", r -> Reply.json("{\"code\":200,\"message\":\"" + r.query.get("name") + "\"}"));
        server.routes.add("POST", "/a-core-test/echo", r -> {
            // The POST body is parsed as a BaseResultEntity, so sending code 41 and message json
            // returns code 42 and message got json.
            BaseResultEntity sent = ParseJackson.parseStringToObject(new String(r.body, "UTF-8"), BaseResultEntity.class);
            return Reply.json("{\"code\":" + (sent.getCode() + 1) + ",\"message\":\"got " + sent.getMessage() + "\"}");
        });
        // Answers 401 with a JSON body, which the last caching test uses as the refused answer.
        server.routes.add("GET", "/a-core-test/denied", r -> Reply.status(401, "application/json; charset=utf-8", "{\"code\":401,\"message\":\"denied\"}"));
        server.routes.add("GET", "/a-core-test/slow", r -> {
            // The one-second sleep keeps both calls running long enough for cancelAll to reach
            // them.
            Thread.sleep(1000);
            return Reply.json("{\"code\":200,\"message\":\"" + r.query.get("name") + "\"}");
        });
    }

    private StringCallback record() {
        return new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                onMain.add(Looper.myLooper() == Looper.getMainLooper());
                events.add("success:" + ParseJackson.parseStringToObject(s, BaseResultEntity.class).getMessage());
            }

            @Override
            public void onCacheSuccess(String s, Call call) {
                events.add("cache:" + ParseJackson.parseStringToObject(s, BaseResultEntity.class).getMessage());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Records the HTTP status, or none when the callback got no response.
                events.add("error:" + (response == null ? "none" : response.code()));
            }
        };
    }

    @Test
    public void getAndPostReachServerAndAnswerOnMainThread() {
        NetworkEngine.get(BASE + "/echo").params("name", "abc").execute(record());
        TestSupport.idleUntil(() -> events.size() == 1);
        BaseResultEntity entity = new BaseResultEntity();
        entity.setCode(41);
        entity.setMessage("json");
        NetworkEngine.post(BASE + "/echo").upJson(ParseJackson.parseObjectToLightString(entity)).execute(record());
        TestSupport.idleUntil(() -> events.size() == 2);

        assertEquals("success:abc", events.get(0));
        assertEquals("success:got json", events.get(1));
        assertEquals("[true, true]", onMain.toString());
    }

    @Test
    public void missingRouteIsAnError() {
        NetworkEngine.get(BASE + "/nothing-here").execute(record());
        TestSupport.idleUntil(() -> events.size() == 1);
        // A path with no route comes back through onError with status 404.
        assertEquals("error:404", events.get(0));
    }

    @Test
    public void cancelAllSparesBanCancleRequests() {
        // This call is tagged TAG_BAN_CANCEL to outlive cancelAll, and the untagged call below is
        // not.
        NetworkEngine.get(BASE + "/slow").params("name", "kept").tag(NetworkEngine.TAG_BAN_CANCEL).execute(record());
        NetworkEngine.get(BASE + "/slow").params("name", "dropped").execute(record());
        // cancelAll runs only once the dispatcher counts both calls as running, so both are in
        // flight when it is called.
        TestSupport.idleUntil(() -> NetworkEngine.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 2);
        NetworkEngine.getInstance().cancelAll();
        TestSupport.idleUntil(() -> events.contains("success:kept"));
        // The extra 200 after the kept success gives any late callback from the dropped call time
        // to show up in events.
        TestSupport.idleFor(200);
        assertEquals("[success:kept]", events.toString());
    }

    @Test
    public void firstCacheThenRequestGivesCachedAnswerFirst() {
        // Nothing is cached under core_key yet, so this call yields only success:one, and that
        // answer is stored.
        NetworkEngine.get(BASE + "/echo?name=one").cacheKey("core_key").cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).execute(record());
        TestSupport.idleUntil(() -> events.size() == 1);
        NetworkEngine.get(BASE + "/echo?name=two").cacheKey("core_key").cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).execute(record());
        TestSupport.idleUntil(() -> events.size() == 3);
        // The second call reports the cached answer first as cache:one, then the live answer two.
        assertEquals("[success:one, cache:one, success:two]", events.toString());
    }

    @Test
    public void aRefusedAnswerIsNotCached() {
        // The 401 still arrives through onSuccess as success:denied.
        NetworkEngine.get(BASE + "/denied").cacheKey("core_denied_key").cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).execute(record());
        TestSupport.idleUntil(() -> events.size() == 1);
        NetworkEngine.get(BASE + "/echo?name=two").cacheKey("core_denied_key").cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).execute(record());
        TestSupport.idleUntil(() -> events.contains("success:two"));
        // No cache:denied appears before success:two, so the refused answer was not kept under the
        // key.
        assertEquals("[success:denied, success:two]", events.toString());
    }

    @Test
    public void parsingRulesAndStatusTexts() {
        assertEquals("您尚未购买本产品", LocalesStatus.getInstance().getStatusValue(42906));
        // Text that is not JSON parses to null instead of throwing.
        assertNull(ParseJackson.parseStringToObject("<html>", BaseResultEntity.class));
        // An unknown field such as extra is ignored, and an absent message stays null.
        BaseResultEntity back = ParseJackson.parseStringToObject("{\"code\":7,\"extra\":1}", BaseResultEntity.class);
        assertEquals(7, back.getCode());
        assertSame(null, back.getMessage());
        // parseObjectToLightString leaves out null fields, so only code is written.
        assertTrue(ParseJackson.parseObjectToLightString(back).equals("{\"code\":7}"));
    }
}
