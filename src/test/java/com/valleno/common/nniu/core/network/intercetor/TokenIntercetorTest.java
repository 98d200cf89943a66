/*
 * Checks the app's token interceptor with a signed-in user whose access token is stale. Before
 * each test the same user-info observer is registered and a push token is seeded; after each test
 * the observer is removed. Each test makes a call with the old token and waits for a result. The
 * cases are a refresh that succeeds and repeats the call, a refresh with an unknown refresh token
 * that leaves the call failed, and a repeated call that must keep the query parameters placed
 * after the access token.
 */
package com.valleno.common.nniu.core.network.intercetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.GetUserInfoLogic;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.common.nniu.core.mvc.observer.GetUserInfoObserver;
import com.valleno.domain.dto.user.signin.TokenEntity;
import com.valleno.nniu.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.Call;
import okhttp3.Response;

import java.util.ArrayList;
import java.util.List;

/** A call with an expired access token: the app's interceptor refreshes the token and repeats the call. */
@RunWith(RobolectricTestRunner.class)
public class TokenIntercetorTest {

    /**
     * Fresh per test instance, so each test sees only its own outcome.
     */
    private final List<String> heard = new ArrayList<>();
    /**
     * Records only whether the user-info call ended in success or failure.
     */
    private final GetUserInfoObserver observer = new GetUserInfoObserver() {
        @Override
        public void onGetUserInfoSuccess(String userInfo) {
            heard.add("ok");
        }

        @Override
        public void onGetUserInfoFailed(String msg) {
            heard.add("failed");
        }
    };

    @Before
    public void listen() {
        GetUserInfoLogic.getInstance().addObserver(observer);
        // The same value that the tests pass to getUserInfo.
        CacheFactory.getInstance().buildNoDataCaCheHelper().putStringBySP("push_token", "device-push-token");
    }

    @After
    public void stop() {
        GetUserInfoLogic.getInstance().removeObserver(observer);
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheCallRepeated() {
        // signIn with true hands back the stored access token; it is kept to compare with the
        // cache afterwards.
        String expired = TestSupport.signIn("u1002", true);
        GetUserInfoLogic.getInstance().getUserInfo("device-push-token");
        TestSupport.idleUntil(() -> !heard.isEmpty());

        assertEquals("ok", heard.get(0));
        String renewed = SignInLogic.getInstance().getAccessTokenFromCache();
        // A different cached token shows the refresh happened, and the server's sessions must hold
        // the new one too.
        assertNotEquals(expired, renewed);
        assertNotNull(TestSupport.server().store.find("sessions", "access_token", renewed));
        // The repeated call's answer was parsed into the cached user info.
        assertEquals("尊享用户", SignInLogic.getInstance().getUserInfo().getName());
    }

    @Test
    public void anUnknownRefreshTokenLeavesTheCallRefused() {
        String expired = TestSupport.signIn("u1002", true);
        TokenEntity token = SignInLogic.getInstance().getTokenEntity();
        // Writing the altered entity back under the cache key the app reads makes the
        // interceptor's refresh send a refresh token the server does not know.
        token.setRefresh_token("no-such-refresh-token");
        CacheFactory.getInstance().buildNoDataCaCheHelper().putObjecetBySP("tokenkey", token);

        GetUserInfoLogic.getInstance().getUserInfo("device-push-token");
        TestSupport.idleUntil(() -> !heard.isEmpty());

        assertEquals("failed", heard.get(0));
        // A failed refresh leaves the cached access token untouched.
        assertTrue(expired.equals(SignInLogic.getInstance().getAccessTokenFromCache()));
    }

    @Test
    public void theRepeatedCallKeepsTheParametersAfterTheToken() {
        String expired = TestSupport.signIn("u1002", true);
        // The token comes first and ref_type and type follow it, so rebuilding the URL with a new
        // token must carry the rest over.
        NetworkEngine.put(VallenoCommonApiConstants.API_JPUSH_TAG + "?access_token=" + expired + "&ref_type=1&type=1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        heard.add(s);
                    }
                });
        TestSupport.idleUntil(() -> !heard.isEmpty());

        // The body is passed as the failure message, so a failing check shows what the server
        // answered.
        assertTrue(heard.get(0), heard.get(0).contains("\"code\":200"));
        // notify_sign becoming 1 proves the repeated call kept type=1.
        assertEquals(1, TestSupport.server().store.find("users", "_id", "u1002").getIntValue("notify_sign"));
    }
}
