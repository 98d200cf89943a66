/*
 * Answers a web page's request for a fresh access token. When the user is signed in and
 * CommonWebJsLogic's isRefreshToken flag is clear, it posts to the token refresh endpoint with the
 * cached access token, refresh token and Android ID in the URL and a PushMsg body. On code 200 it
 * caches the new token data under "tokenkey", reloads SignInLogic's token entity and passes the
 * new access token back to the page with loadJs. Any other code sets isRefreshToken, and while
 * that flag stays set later calls do nothing. When signed out, the flag is set and the sign-in
 * screen is opened.
 */
package com.valleno.common.nniu.core.interaction;

import android.app.Activity;

import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.network.request.PostRequest;
import com.valleno.baseplatform.core.util.AppUtils;
import com.valleno.baseplatform.core.util.DeviceUtils;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.baseplatform.coreui.util.ActivityManageUtil;
import com.valleno.baseplatform.coreui.webview.JsInteraction;
import com.valleno.baseplatform.coreui.webview.UIWebView;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.constants.JsInteractionConstants;
import com.valleno.common.nniu.core.mvc.controller.CommonWebJsLogic;
import com.valleno.domain.dto.push.PushMsg;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dto.user.signin.response.TokenResultEntity;
import com.valleno.pusher.push.utils.RomUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * JS回调Native进行refresh_Token校验
 */
public class RefreshTokenInteraction implements JsInteraction {
    @Override
    public String getJsCallNativeTag() {
        return JsInteractionConstants.REFRESH_TOKEN;
    }

    @Override
    public void onJsCallNative(final Activity context, final UIWebView mUIWebView, String value, Object object) {
        if (SignInLogic.getInstance().checkIfSignIn(null)) {// 已登录
            // Shared flag on the CommonWebJsLogic singleton; once set by a failed refresh, this
            // handler sends no further requests.
            if (!CommonWebJsLogic.getInstance().isRefreshToken) {
                // Device push token read from SharedPreferences under "push_token".
                String deviceToken = CacheFactory.getInstance().buildNoDataCaCheHelper().getStringBySP("push_token");
                String appName = VallenoCommonApiConstants.PUSH_APPNAME;
                int channelType;
                // isHuaweiRom is checked first, so a device that matches both checks gets 3;
                // isMiuiRom gives 2 and every other device gets 1.
                if (RomUtils.isHuaweiRom()) {
                    Logging.i("pusher", "华为");
                    channelType = 3;
                } else if (RomUtils.isMiuiRom()) {
                    Logging.i("pusher", "小米");
                    channelType = 2;
                } else {
                    Logging.i("pusher", "信鸽");
                    channelType = 1;
                }
                PushMsg pushMsg = new PushMsg(deviceToken, 3, appName, AppUtils.getVersionName(Utils.getContext()), 13, 1, channelType);
                // The query string is built by plain concatenation: the access token follows the
                // endpoint constant, then refresh_token, source=mobile and client_id; the
                // serialized PushMsg goes in the JSON body.
                PostRequest request = NetworkEngine.post(VallenoCommonApiConstants.NEW_API_TOKEN_REFRESH + SignInLogic.getInstance().getAccessTokenFromCache() + "&refresh_token=" + SignInLogic.getInstance().getTokenEntity().getRefresh_token() + "&source=mobile&client_id=" + DeviceUtils.getAndroidID(Utils.getContext())).upJson(ParseJackson.parseObjectToLightString(pushMsg));
                // Only onSuccess is overridden, so a failed request neither sets the flag nor
                // calls back into the page.
                request.execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        TokenResultEntity newToken = ParseJackson.parseStringToObject(s, TokenResultEntity.class);
                        Logging.i("network_self", "newToken code:" + newToken.getCode());
                        if (newToken.getCode() == 200) {
                            // The new token must be stored before refreshTokenEntity so that the
                            // reload picks up the new data.
                            CacheFactory.getInstance().buildNoDataCaCheHelper().putObjecetBySP("tokenkey", newToken.getData());
                            SignInLogic.getInstance().refreshTokenEntity();
                            try {
                                // Blocks the callback thread for 200 ms before replying to the
                                // page.
                                Thread.sleep(200);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // Replies under this handler's own tag with only the new access token
                            // string.
                            mUIWebView.loadJs(getJsCallNativeTag(), newToken.getData().getAccess_token());
                        } else {
                            // Any code other than 200 blocks further refreshes, and the page gets
                            // no reply.
                            CommonWebJsLogic.getInstance().isRefreshToken = true;
                        }
                    }
                });

            }
        } else {// 未登录
            if (!CommonWebJsLogic.getInstance().isRefreshToken) {
                // Set before opening sign-in, so repeated calls while signed out open the sign-in
                // screen only once while the flag is set.
                CommonWebJsLogic.getInstance().isRefreshToken = true;
                SignInLogic.getInstance().gotoSignInActivityForResult(ActivityManageUtil.getTopActivit());
            }
        }
    }

    @Override
    public Object getValueEntity(String json) {
        // No entity is built; onJsCallNative ignores value and object.
        return null;
    }
}
