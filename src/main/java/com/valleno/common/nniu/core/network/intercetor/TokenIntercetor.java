/*
 * An OkHttp interceptor that sends each request first and then inspects the reply. Unless the
 * request carries a non-empty NetType header, it stores the first Set-Cookie value and parses the
 * body as a BaseResultEntity. For codes 40010, 401, 40019 or 42362 it calls the token refresh
 * endpoint synchronously through the client from TokenOkClient. A refreshed token is saved to the
 * caches and SignInLogic, buildNewRequet and repleaceToken rewrite the access_token parameter, and
 * the request is sent once more. A refresh reply without data instead clears the login state and
 * routes to sign-in.
 */
package com.valleno.common.nniu.core.network.intercetor;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Looper;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.network.TokenOkClient;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.AppUtils;
import com.valleno.baseplatform.core.util.DeviceUtils;
import com.valleno.baseplatform.core.util.NetworkUtils;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.SharedPreferencesHelper;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.baseplatform.coreui.util.ActivityManageUtil;
import com.valleno.baseplatform.coreui.util.WebUtils;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.domain.dto.push.PushMsg;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dto.BaseResultEntity;
import com.valleno.domain.dto.user.signin.TokenEntity;
import com.valleno.domain.dto.user.signin.response.TokenResultEntity;
import com.valleno.pusher.push.OnePush;
import com.valleno.pusher.push.utils.RomUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TokenIntercetor implements Interceptor {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // The request goes out before any check, so even skipped or unparseable replies have
        // already been sent and received.
        Response originalResponse = chain.proceed(request);
        // Requests tagged with any non-empty NetType header get their response back untouched,
        // with no cookie capture, logging or token refresh.
        String type = request.header("NetType");
        if (!TextUtils.isEmpty(type)) {
            return originalResponse;
        }

        String resultBoly = NetworkUtils.getResponeBody(originalResponse, UTF8);

        List<String> cookies = originalResponse.headers("Set-Cookie");

        if (cookies.size() != 0) {

            // Only the first Set-Cookie header is kept and later ones are ignored; each stored
            // value overwrites the previous "cookie" entry.
            String session = cookies.get(0);

            // Cookie attributes are dropped by cutting at the first semicolon, e.g. "SID=abc;
            // Path=/; HttpOnly" becomes "SID=abc"; a header with no semicolon is stored whole.
            int separatorIndex = session.indexOf(";");
            String cookieValue = separatorIndex != -1 ? session.substring(0, separatorIndex) : session;

            CacheFactory.getInstance().buildNoDataCaCheHelper().put("cookie", cookieValue);

        }

        Logging.i("network_self", "request_OldUrl-------->" + request.url().toString());
        Logging.i("network_self", "request_mathod-------->method:" + request.method() + "/n");
        Logging.i("network_self", "response_body---------->" + resultBoly);

        // An empty body cannot carry an error code, so the reply is returned without any refresh
        // attempt.
        if (TextUtils.isEmpty(resultBoly)) {
            return originalResponse;
        }


        // A null result is treated as a parse failure, and the reply passes through unchanged.
        BaseResultEntity baseResultEntity = ParseJackson.parseStringToObject(resultBoly, BaseResultEntity.class);

        if (baseResultEntity == null) {
            Logging.i("network_self", "解析失败返回原先响应");
            return originalResponse;
        } else {
            if (baseResultEntity != null) {
                Logging.e("asddenglu", "getCode:" + baseResultEntity.getCode());

                // Only these four codes start a token refresh; any other code leaves the reply as
                // it is.
                if (baseResultEntity.getCode() == 40010 || baseResultEntity.getCode() == 401 || baseResultEntity.getCode() == 40019 || baseResultEntity.getCode() == 42362) {
                    TokenEntity tokenEntity = SignInLogic.getInstance().getTokenEntity();
                    // Without a stored token entity there is nothing to refresh, and the error
                    // reply is returned to the caller.
                    if (tokenEntity != null) {
                        tokenEntity.getRefresh_token();
                        // request refresh token
                        OkHttpClient refreshClient = Singlton.getInstance(TokenOkClient.class).getTokenOkHttpClient();
                        String pushToken = CacheFactory.getInstance().buildNoDataCaCheHelper().getStringBySP("push_token");
                        // A refresh needs the stored push token. If it is empty while the network
                        // is up, push is initialised again and the original reply is returned. If
                        // it is empty while offline, the refresh still runs with an empty token.
                        if (TextUtils.isEmpty(pushToken) && NetworkUtils.isConnected(Utils.getContext())) {
                            OnePush.init((Application) Utils.getContext().getApplicationContext());
                            Logging.e("network_self", "Push注册失败");
                        } else {
                            String mAppName = VallenoCommonApiConstants.PUSH_APPNAME;

                            int pushChannelType = RomUtils.getPushChannelType();
                            // The refresh body is this push description serialised to JSON; the
                            // numeric arguments are passed as they stand.
                            PushMsg appPush = new PushMsg(pushToken, 3, mAppName, AppUtils.getVersionName(Utils.getContext()), 13, 1, pushChannelType);

                            String mRefreshToken;
                            // A missing refresh token becomes an empty string, so the URL carries
                            // "refresh_token=" with no value.
                            if (SignInLogic.getInstance().getTokenEntity() != null && SignInLogic.getInstance().getTokenEntity().getRefresh_token() != null) {
                                mRefreshToken = SignInLogic.getInstance().getTokenEntity().getRefresh_token();
                            } else {
                                mRefreshToken = "";
                            }
                            Logging.e("asdasd", "AccessToken present:" + !TextUtils.isEmpty(SignInLogic.getInstance().getAccessTokenFromCache()));
                            Logging.e("asdasd", "refresh_token present:" + !TextUtils.isEmpty(mRefreshToken));
                            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), ParseJackson.parseObjectToLightString(appPush));
                            // The cached access token is appended directly after
                            // NEW_API_TOKEN_REFRESH, followed by the refresh token, source=mobile
                            // and the Android ID as client_id.
                            Request refreshRequest = new Request.Builder().url(VallenoCommonApiConstants.NEW_API_TOKEN_REFRESH + SignInLogic.getInstance().getAccessTokenFromCache() + "&refresh_token=" + mRefreshToken + "&source=mobile&client_id=" + DeviceUtils.getAndroidID(Utils.getContext())).post(body).build();

                            // This call runs synchronously on the interceptor's thread, and an
                            // IOException here propagates out of intercept; a reply other than 200
                            // leaves the original error reply as the result.
                            Response response = refreshClient.newCall(refreshRequest).execute();

                            if (response.code() == 200) {
                                //获得了新的token
                                TokenResultEntity newToken = ParseJackson.parseStringToObject(response.body().string(), TokenResultEntity.class);
                                // A 200 reply whose body does not parse, or whose data is missing,
                                // is handled as an expired login.
                                if (newToken == null || newToken.getData() == null) {
                                    Activity currentActivity = ActivityManageUtil.getTopActivit();

                                    // Logout steps run only when a top activity exists and has
                                    // window focus; otherwise nothing is cleared and the original
                                    // reply is returned.
                                    if (currentActivity != null && currentActivity.hasWindowFocus()) {
                                        String currentClass = currentActivity.getClass().getSimpleName();
                                        // The focused screen is closed unless it is one of these
                                        // four, compared by simple class name.
                                        if (!currentClass.equals("HomeActivity") && !currentClass.equals("SplashActivity") && !currentClass.equals("GuideActivity") && !currentClass.equals("AdActivity")) {
                                            currentActivity.finish();
                                        }

                                        // Login state is dropped in this order: the stored token,
                                        // the Fresco image caches, the SignInLogic token and user
                                        // info, and the WebView cache. The XinLangReFresh flag is
                                        // then set before the router jump, and the user cache id
                                        // key is blanked.
                                        CacheFactory.getInstance().buildNoDataCaCheHelper().clearSpValue("tokenkey");
                                        ImagePipeline imagePipeline = Fresco.getImagePipeline();
                                        imagePipeline.clearCaches();
                                        SignInLogic.getInstance().refreshTokenEntity();
                                        SignInLogic.getInstance().refreshUserInfo();
                                        WebUtils.clearWebViewCache(Utils.getContext());
                                        SignInLogic.getInstance().XinLangReFresh = true;
                                        URLRouter.from(Utils.getContext()).jump("ihayner://signin:3201");

                                        SharedPreferencesHelper.getInstance (Utils.getContext()).putString("user_cache_id_key","");

                                        // A toast can throw a RuntimeException on a thread without
                                        // a Looper, as OkHttp worker threads are, so the retry
                                        // prepares one first. Looper.prepare throws if one already
                                        // exists; that failure, or any second failure, is ignored.
                                        try {
                                            ToastUtils.showLongToast(Utils.getContext(), "登录已经失效！请重新登录！");
                                        } catch (RuntimeException e) {
                                            try {
                                                Looper.prepare();
                                                ToastUtils.showLongToast(Utils.getContext(), "登录已经失效！请重新登录！");
                                            } catch (RuntimeException e1) {
                                            }

                                        }

                                        //退出登录，刷新token
                                    }
                                } else {
                                    Logging.i("network_self", "newToken received");
                                    // The new token is stored twice: the whole result as JSON
                                    // under token_result_key, and its data under tokenkey. Both
                                    // writes happen before refreshTokenEntity is called.
                                    SharedPreferencesHelper.getInstance(Utils.getContext()).putString("token_result_key", ParseJackson.parseObjectToLightString(newToken));

                                    CacheFactory.getInstance().buildNoDataCaCheHelper().putObjecetBySP("tokenkey", newToken.getData());
                                    SignInLogic.getInstance().refreshTokenEntity();
                                    request = buildNewRequet(request, newToken.getData());
                                    Logging.i("network_self", "newRequest:" + request.url().url().toString());
                                    // The first reply's body is closed before the retry so its
                                    // connection is released. The retried reply replaces it as the
                                    // return value and gets no second refresh check.
                                    originalResponse.body().close();
                                    originalResponse = chain.proceed(request);
                                }
                            }

                        }
                    }
                }
            }

        }

        return originalResponse;

    }

    /**
     * Only POST, GET and PUT requests, matched by exact upper-case name, whose URL contains
     * "access_token=" are rebuilt; any other request is returned as is and retried with its old
     * token. A rebuilt request takes only the new URL, the method and, for POST and PUT, the
     * original body object; the old request's headers and tags are not copied.
     */
    private Request buildNewRequet(Request oldRequet, TokenEntity toeknEntity) {
        String oldUrl = oldRequet.url().url().toString();
        Request request;
        if (oldRequet.method().equals("POST")) {
            if (oldUrl.lastIndexOf("access_token=") != -1) {
                String newUrl = repleaceToken(oldUrl, toeknEntity.getAccess_token());
                Request.Builder requestBuilder = new Request.Builder().url(newUrl)
                        .post(oldRequet.body());
                request = requestBuilder.build();
            } else {
                request = oldRequet;
            }
        } else if (oldRequet.method().equals("GET")) {
            if (oldUrl.lastIndexOf("access_token=") != -1) {
                String newUrl = repleaceToken(oldUrl, toeknEntity.getAccess_token());
                Request.Builder requestBuilder = new Request.Builder().url(newUrl)
                        .get();
                request = requestBuilder.build();
            } else {
                request = oldRequet;
            }
        } else if (oldRequet.method().equals("PUT")) {
            if (oldUrl.lastIndexOf("access_token=") != -1) {
                String newUrl = repleaceToken(oldUrl, toeknEntity.getAccess_token());
                Request.Builder requestBuilder = new Request.Builder().url(newUrl)
                        .put(oldRequet.body());
                request = requestBuilder.build();
            } else {
                request = oldRequet;
            }
        } else {
            request = oldRequet;
        }
        return request;
    }


    /**
     * The old value after the last "access_token=" is replaced by the new token, and the
     * parameters after it are kept. Example: "…?a=1&access_token=old&b=2" becomes
     * "…?a=1&access_token=new&b=2". An empty token leaves "access_token=" with no value.
     */
    private String repleaceToken(String oldUrl, String newToken) {
        String oldChars = "access_token=";
        String newUrl;
        // The prefix keeps everything before the last "access_token=", so callers must first check
        // that it is present; otherwise lastIndexOf gives -1 and substring throws.
        newUrl = oldUrl.substring(0, oldUrl.lastIndexOf(oldChars));
        // The rest starts at the first "&" after the parameter and keeps all later parameters.
        // When access_token is last, e.g. "…?access_token=old", the rest is empty and the result
        // ends "…?access_token=new".
        int restIndex = oldUrl.indexOf("&", oldUrl.lastIndexOf(oldChars));
        String rest = restIndex != -1 ? oldUrl.substring(restIndex) : "";

        if (!TextUtils.isEmpty(newToken)) {
            newUrl = newUrl + "access_token=" + newToken + rest;
        } else {
            newUrl = newUrl + oldChars + rest;
        }
        return newUrl;
    }


}
