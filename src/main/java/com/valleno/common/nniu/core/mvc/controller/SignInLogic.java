/*
 * Manages the signed-in session: it parses a sign-in response into token and user entities,
 * persists them through the data cache and shared preferences, and offers getters that reread
 * those stores. The current user's cache key is the user name saved under "now_login_user_key",
 * and user info is stored and loaded under that key, so signIn must update the key before it calls
 * setUserInfo. Sign-in also signs in to IM, clears web and avatar caches and registers push, while
 * signOut posts to the server and, on a 200 code, logs out of push and IM. Results reach
 * registered SignInObserver instances through the fire methods, and all callers share the one
 * instance from getInstance.
 */
package com.valleno.common.nniu.core.mvc.controller;

import com.valleno.domain.dto.push.PushMsg;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.valleno.baseplatform.core.async.task.ForeTask;
import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.update.CheckUpdate;
import com.valleno.baseplatform.core.util.AppUtils;
import com.valleno.baseplatform.core.util.DeviceUtils;
import com.valleno.baseplatform.core.util.NetworkUtils;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.SharedPreferencesHelper;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.baseplatform.coreui.util.WebUtils;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.observer.SignInObserver;
import com.valleno.common.nniu.coreui.mvc.controller.PushLogic;
import com.valleno.domain.dto.user.UserEntity;
import com.valleno.domain.dto.user.signin.TokenEntity;
import com.valleno.domain.dto.user.signin.response.TokenResultEntity;
import com.valleno.domain.dto.user.update.CouponInfoEntity;
import com.valleno.pusher.push.OnePush;
import com.valleno.pusher.push.utils.RomUtils;
import com.netease.nim.uikit.ImSignLogic;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

// 登录登出管理Logic
public class SignInLogic extends BaseLogic<SignInObserver> {

    private final String TAG = getClass().getSimpleName();
    /**
     * Holds the last token read by getTokenEntity or refreshTokenEntity; the getters reread the
     * cache rather than trusting this field.
     */
    private TokenEntity tokenEntity;
    /**
     * Overwritten on every getTotalTokenEntity call.
     */
    private TokenResultEntity tokenResultEntity;
    /**
     * In-memory user, reloaded by getUserInfo when null or when both name and mobile are empty.
     */
    private UserEntity userInfo;

    /**
     * In-memory copy of the stored "now_login_user_key" value; getLogingUserKey overwrites it
     * whenever the stored value is non-empty.
     */
    private String LogingUserKey;

    /**
     * The stored value wins: a non-empty stored key is copied into the field and returned, while
     * an empty stored value returns "" even if the field holds a key from setLogingUserKey.
     * Example: stored "k1" with field "k2" returns "k1" and leaves the field as "k1".
     */
    public String getLogingUserKey() {
        String loginUserKey = "";
        if (!TextUtils.isEmpty(CacheFactory.getInstance().buildNoDataCaCheHelper().getStringBySP("now_login_user_key"))) {
            loginUserKey = CacheFactory.getInstance().buildNoDataCaCheHelper().getStringBySP("now_login_user_key");
            if (TextUtils.isEmpty(LogingUserKey)) {
                LogingUserKey = loginUserKey;
            } else {
                if (!LogingUserKey.equals(loginUserKey)) {
                    LogingUserKey = loginUserKey;
                }
            }
            loginUserKey = LogingUserKey;
        }
        return loginUserKey;
    }

    /**
     * Changes only the field; getLogingUserKey still returns the stored value, so callers must
     * also persist "now_login_user_key", as signIn does.
     */
    public void setLogingUserKey(String logingUserKey) {
        LogingUserKey = logingUserKey;
    }

    /**
     * Drops the memory-cache entry for the key name before rereading it from shared preferences,
     * so the field takes the stored value.
     */
    public void refreshlogingUserKey() {
        CacheFactory.getInstance().buildNoDataCaCheHelper().clearMemoryCache("now_login_user_key");
        LogingUserKey = CacheFactory.getInstance().buildNoDataCaCheHelper().getStringBySP("now_login_user_key");
    }

    /**
     * Set to true by signIn once the response parses; nothing in this class sets it back.
     */
    public Boolean XinLangReFresh = false;

    /**
     * Passed to checkIfSignIn, which calls exactly one of these per check when the callback is
     * non-null.
     */
    public interface CheckIfSignInCallback {
        void onSignIn();

        void onNotSignIn();
    }

    /**
     * 获取TokenEntity
     *
     * @return TokenEntity，登录后返回有效的TokenEntity，未登录返回null
     */
    public TokenEntity getTokenEntity() {
        // Reread from the "tokenkey" entry on each call, so a token stored by signIn is seen
        // without a refresh.
        tokenEntity = CacheFactory.getInstance().buildNoDataCaCheHelper().getObjectBySP("tokenkey", TokenEntity.class);
        Logging.e("asddenglu", "tokenEntity loaded:" + (tokenEntity != null));
        return tokenEntity;

    }

    public String getTokenKey() {

        // With no stored token entity the suffix is "&access_token=" with an empty value, because
        // getAccessTokenFromCache returns "" in that case.
        return "&access_token=" + getAccessTokenFromCache();
    }

    public TokenResultEntity getTotalTokenEntity() {
        // Reads the "total_tokenkey" preference, which signIn does not write; an empty value gives
        // a fresh TokenResultEntity, while a non-empty one is returned as parsed.
        String result = SharedPreferencesHelper.getInstance(Utils.getContext())
                .getString("total_tokenkey", "");
        if (!TextUtils.isEmpty(result)) {
            tokenResultEntity = ParseJackson.parseStringToObject(result, TokenResultEntity.class);

        } else {
            tokenResultEntity = new TokenResultEntity();
        }

        return tokenResultEntity;
    }

    public String getAccessTokenFromCache() {
        String access_token = "";
        // Goes through the shared instance's getTokenEntity, so it reflects the current cache;
        // with no entity stored the result is "".
        TokenEntity tokenEntity = SignInLogic.getInstance().getTokenEntity();
        if (tokenEntity != null) {
            access_token = tokenEntity.getAccess_token();
            Logging.d(TAG, "----------------getAccessTokenFromCache  access token loaded-------------------");
        }
        Logging.e("asddenglu", "access_token present:" + !TextUtils.isEmpty(access_token));
        return access_token;

    }

    /**
     * 获取新的数据格式
     */
    public String getTokenResultFromSP() {
        // signIn stores the full raw response string under this key, so this returns that JSON
        // unchanged; before any sign-in it returns the serialized form of an empty
        // TokenResultEntity.
        String result = SharedPreferencesHelper.getInstance(Utils.getContext())
                .getString("token_result_key", "");
        if (TextUtils.isEmpty(result)) {
            result = ParseJackson.parseObjectToLightString(new TokenResultEntity());
        }
        return result;
    }

    public String getTotalAccessTokenFromCache() {

        TokenResultEntity tokenEntity = SignInLogic.getInstance().getTotalTokenEntity();
        // Covers a parse that yields null, so the serialized output always describes an entity.
        if (tokenEntity == null) {
            tokenEntity = new TokenResultEntity();
        }
        Logging.e("ELDEVIO_TOKEN", "total token entity loaded");

        return ParseJackson.parseObjectToLightString(tokenEntity);

    }

    /**
     * 重新同步tokenentity
     */
    public void refreshTokenEntity() {
        // Clearing the memory entry first makes the following read come from the stored copy.
        CacheFactory.getInstance().buildNoDataCaCheHelper().clearMemoryCache("tokenkey");
        this.tokenEntity = CacheFactory.getInstance().buildNoDataCaCheHelper().getObjectBySP("tokenkey", TokenEntity.class);
    }

    public void refreshUserInfo() {
        // Uses the current login key, so after signIn changes the key this loads the new user's
        // record; with no key stored, the empty string is used as the key.
        CacheFactory.getInstance().buildNoDataCaCheHelper().clearMemoryCache(getLogingUserKey());

        this.userInfo = CacheFactory.getInstance().buildNoDataCaCheHelper().getObjectBySP(getLogingUserKey(), UserEntity.class);
    }

    public UserEntity getUserInfo() {

        // A cached user with neither name nor mobile counts as missing, so the empty placeholder
        // created below is retried on later calls. When nothing is stored, the placeholder is
        // saved under the current key, so this method never returns null.
        if (userInfo == null || (TextUtils.isEmpty(userInfo.getName()) && TextUtils.isEmpty(userInfo.getMobile()))) {

            userInfo = CacheFactory.getInstance().buildNoDataCaCheHelper().getObjectBySP(getLogingUserKey(), UserEntity.class);

            if (userInfo == null) {
                userInfo = new UserEntity();
                CacheFactory.getInstance().buildNoDataCaCheHelper().putObjecetBySP(getLogingUserKey(), userInfo);
            }
        }
        Logging.e("asddenglu----", "userInfo:" + userInfo);
        return userInfo;
    }

    public String getUserID() {
        String userid;
        // Falls back to the device's Android ID when the user has no id, so callers always get
        // some identifier.
        if (!TextUtils.isEmpty(getUserInfo().get_id())) {
            userid = getUserInfo().get_id();

        } else {
            userid = DeviceUtils.getAndroidID(Utils.getContext());

        }


        return userid;
    }

    public String getUserName() {
        String nikeName = "";

        // getUserInfo never returns null, so this check always passes and the result is the stored
        // name, which may itself be empty or null.
        if (getUserInfo() != null) {
            nikeName = getUserInfo().getName();

        }


        return nikeName;
    }

    /**
     * Writes the entity under whatever getLogingUserKey returns now, so the key must be set first;
     * signIn calls this only after storing the new key. A null entity still replaces the field and
     * goes to the cache, while "user_cache_id_key" keeps its old value.
     */
    public void setUserInfo(UserEntity userEntity) {
        this.userInfo = userEntity;
        if (userEntity != null) {
            SharedPreferencesHelper.getInstance(Utils.getContext()).putString("user_cache_id_key", userEntity.get_id());
        }
        CacheFactory.getInstance().buildNoDataCaCheHelper().putObjecetBySP(SignInLogic.getInstance().getLogingUserKey(), userEntity);
    }

    public static SignInLogic getInstance() {
        return Singlton.getInstance(SignInLogic.class);
    }

    public void gotoSignInActivityForResult(Activity context) {
        Bundle bundle = new Bundle();
        // Routes to the sign-in page with type 16 and no follow-up intent.
        bundle.putInt("signin_type_key", 16);
        URLRouter.from(context).params(bundle).jump("ihayner://signin:3201");
    }

    public void gotoSignInActivityForResult(Activity context, Intent bundle) {
        Bundle bundle1 = new Bundle();
        // Same route with type 17, carrying the given Intent under "signin_intent" for the sign-in
        // page.
        bundle1.putInt("signin_type_key", 17);
        bundle1.putParcelable("signin_intent", bundle);
        URLRouter.from(context).params(bundle1).jump("ihayner://signin:3201");
    }


    public void signIn(final String s) {
        JSONObject jsonObject;
        try {

            jsonObject = new JSONObject(s);
            // The data, token_info, user_info and coupon_info objects are required. If any is
            // missing, a JSONException is thrown and printed, and observers are told sign-in failed.
            JSONObject data = jsonObject.getJSONObject("data");
            JSONObject token_info = data.getJSONObject("token_info");
            JSONObject user_info = data.getJSONObject("user_info");
            JSONObject Coupon_info = data.getJSONObject("coupon_info");
            final TokenEntity tokenEntity = ParseJackson.parseStringToObject(token_info.toString(), TokenEntity.class);
            final UserEntity userEntity = ParseJackson.parseStringToObject(user_info.toString(), UserEntity.class);
            CouponInfoEntity couponInfoEntity = ParseJackson.parseStringToObject(Coupon_info.toString(), CouponInfoEntity.class);
            // Copies the coin value from coupon_info onto the user so it is stored with the user
            // entity.
            userEntity.setNiuBi(couponInfoEntity.getNiu_coin());
            // The previous user is kept for the update-time check below. The entity is stored
            // once the key names this user.
            final UserEntity previousUser = SignInLogic.getInstance().getUserInfo();
            XinLangReFresh = true;
            // The im block is optional: if it or one of its fields is missing, the JSONException
            // is swallowed and the token keeps whatever IM ids it has, which imSignIn then
            // receives.
            try {
                JSONObject imObj = data.getJSONObject("im");
                if (imObj != null) {
                    tokenEntity.setNim_accid(imObj.getString("nim_accid"));
                    tokenEntity.setNim_token(imObj.getString("nim_token"));
                }
            } catch (JSONException e) {
            }

            // The user's name becomes the login key, so every per-user cache entry is keyed by
            // name.
            String finalmob_md5 = userEntity.getName();
            // This raw response is what getTokenResultFromSP later returns.
            SharedPreferencesHelper.getInstance(Utils.getContext()).putString("token_result_key", s);
            CacheFactory.getInstance().buildNoDataCaCheHelper().putObjecetBySP("tokenkey", tokenEntity);
            ImSignLogic.getInstance().setRefreshUrl(VallenoCommonApiConstants.API_IM_ACCOUNT);
            ImSignLogic.getInstance().imSignIn(tokenEntity.getNim_accid(), tokenEntity.getNim_token(), tokenEntity.getAccess_token());

            Logging.i("Mytag", "Sign------> LoginUserKey ::" + SignInLogic.getInstance().getLogingUserKey() + "     finalmob_md5 :: " + finalmob_md5);

            // Runs before the new key is stored, so getLogingUserKey still gives the previous
            // user. Example: previous key "k1" and new name "k1" only clears the WebView cache;
            // new name "k2", or no previous key, clears all web data.
            if (!TextUtils.isEmpty(getLogingUserKey()) && (getLogingUserKey().equals(finalmob_md5))) {
                WebUtils.clearWebViewCache(Utils.getContext());
            } else {
                WebUtils.clearAll(Utils.getContext());
                Logging.i("Mytag", "清理缓存");
            }
            // Stored before setUserInfo so the user entity is written under the new key.
            CacheFactory.getInstance().buildNoDataCaCheHelper().putStringBySP("now_login_user_key", finalmob_md5);


            CacheFactory.getInstance().buildNoDataCaCheHelper().putIntBySP("jpush_info_switch_key", 1);
            CacheFactory.getInstance().buildNoDataCaCheHelper().putIntBySP("jpush_sign_switch_key", 1);
            // The field is set and then refreshed from preferences, so field and stored key agree
            // on the new name.
            setLogingUserKey(finalmob_md5);
            refreshlogingUserKey();

            // previousUser was loaded under the old key, so a different user or a changed update
            // time drops image memory caches and the old avatar. Example: avatar "a/b/270" removes
            // that entry and also "a/b", the part before the first "/270"; the length check covers
            // an avatar made only of separators, which split turns into an empty array.
            if (previousUser.getLast_update_time() != userEntity.getLast_update_time()) {

                Fresco.getImagePipeline().clearMemoryCaches();

                if (!TextUtils.isEmpty(previousUser.getAvatar())) {
                    CacheFactory.getInstance().buildNoImageCaCheHelper().remove(previousUser.getAvatar());
                    if (previousUser.getAvatar().split("/270").length != 0) {
                        CacheFactory.getInstance().buildNoImageCaCheHelper().remove(previousUser.getAvatar().split("/270")[0]);
                    }
                }
            }
            // A stored flag of 1 becomes 2 on sign-in and other values are left alone; the cast
            // requires the stored object to be an Integer.
            Object IS_Advise = CacheFactory.getInstance().buildNoDataCaCheHelper().getAsObject("OnlineService_IS_Advise");
            if (IS_Advise != null) {
                if ((int) IS_Advise == 1) {
                    CacheFactory.getInstance().buildNoDataCaCheHelper().put("OnlineService_IS_Advise", 2);
                }
            }
            SignInLogic.getInstance().setUserInfo(userEntity);
            CacheFactory.getInstance().buildNoDataCaCheHelper().clearMemoryCache(SignInLogic.getInstance().getLogingUserKey());
            // With no push token and a connection, push is initialised and success is reported
            // without calling loginPushService; with no token and no connection, the flow
            // continues and registers an empty token.
            String token = CacheFactory.getInstance().buildNoDataCaCheHelper().getStringBySP("push_token");
            if (TextUtils.isEmpty(token)) {
                if (NetworkUtils.isConnected(Utils.getContext())) {
                    OnePush.init((Application) Utils.getContext().getApplicationContext());
                    // The token and user info are already stored at this point, so this early
                    // return reports success and skips the push login.
                    fireSignInSuccess( "成功");
                    return;
                }
            }


            String appName = VallenoCommonApiConstants.PUSH_APPNAME;
            int type = RomUtils.getPushChannelType();
            Logging.e("asddsa", "登陆成功传userID" + SignInLogic.getInstance().getUserInfo().get_id());

            // Registers push against the new user's id, read back through getUserInfo after
            // setUserInfo stored it.
            PushLogic.getInstance().loginPushService(token, 3, appName, SignInLogic.getInstance().getUserInfo().get_id(), 10, 1, type, CheckUpdate.getVersionName(Utils.getContext()));
            fireSignInSuccess( "成功");
        } catch (JSONException e) {
            e.printStackTrace();
            // Failure goes through the same ForeTask path as success.
            fireSignInFailed( "登录失败");
        }


    }

    /**
     * Observers hear the outcome only from the request callback; a call that never returns a body
     * notifies nobody.
     */
    public void signOut() {

        CacheFactory.getInstance().buildNoDataCaCheHelper().getStringBySP("push_token");
        String token = CacheFactory.getInstance().buildNoDataCaCheHelper().getStringBySP("push_token");
        // Initialising push here does not fill the token for this call, so the message below
        // carries the empty token.
        if (TextUtils.isEmpty(token)) {
            if (NetworkUtils.isConnected(Utils.getContext())) {
                OnePush.init((Application) Utils.getContext().getApplicationContext());

            }
        }
        String appName = VallenoCommonApiConstants.PUSH_APPNAME;
        // The sign-out message uses channel type 0, while the push logout in the callback uses the
        // RomUtils channel type.
        int channelType = 0;

        PushMsg pushMsg = new PushMsg(token, 3, appName, AppUtils.getVersionName(Utils.getContext()), 13, 1, channelType);
        Logging.e("asder", "pushMsg:" + ParseJackson.parseObjectToLightString(pushMsg));
        // The access token is masked as *** in this log; the real URL below carries it.
        Logging.e("asder", "url:" + VallenoCommonApiConstants.NEW_API_SIGN_OUT + "***" + "&source=mobile&client_id=" + DeviceUtils.getAndroidID(Utils.getContext()));

        // The token from getAccessTokenFromCache is appended directly after the endpoint constant,
        // followed by source and client id parameters.
        NetworkEngine.post(VallenoCommonApiConstants.NEW_API_SIGN_OUT + SignInLogic.getInstance().getAccessTokenFromCache() + "&source=mobile&client_id=" + DeviceUtils.getAndroidID(Utils.getContext())).upJson(ParseJackson.parseObjectToLightString(pushMsg))

                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        // An empty body or a null response is ignored, leaving observers
                        // unnotified.
                        if (!TextUtils.isEmpty(s) && null != response) {
                            JSONObject jsonObject;
                            try {

                                jsonObject = new JSONObject(s);
                                int code = jsonObject.getInt("code");
                                if (code == 200) {
                                    // The push token is reread here, so a token obtained after the
                                    // request was sent is used for the push logout.
                                    String appToken = CacheFactory.getInstance().buildNoDataCaCheHelper().getStringBySP("push_token");
                                    String appName = VallenoCommonApiConstants.PUSH_APPNAME;
                                    int type = RomUtils.getPushChannelType();
                                    Logging.e("asddsa", "登出成功传userID" + getInstance().getUserInfo().get_id());
                                    PushLogic.getInstance().logoutPushService(appToken, 3, appName, SignInLogic.getInstance().getUserInfo().get_id(), 13, 1, type, CheckUpdate.getVersionName(Utils.getContext()));
                                    ImSignLogic.getInstance().loginOut();


                                    // Both switches go to 0, reversing the 1 values that signIn
                                    // writes.
                                    CacheFactory.getInstance().buildNoDataCaCheHelper().putIntBySP("jpush_info_switch_key", 0);
                                    CacheFactory.getInstance().buildNoDataCaCheHelper().putIntBySP("jpush_sign_switch_key", 0);
                                    fireSignOutSuccess("退出成功");
                                } else {
                                    fireSignOutFailed(  "退出失败");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                fireSignOutFailed(  "退出失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        fireSignOutFailed("网络中断，请检查重连");

                    }
                });
    }

    /**
     * 检查用户是否登录
     */
    public boolean checkIfSignIn(CheckIfSignInCallback callback) {
        // Signed in means a stored token with both access and refresh tokens non-empty;
        // getTokenEntity rereads the cache for each of up to three checks.
        if (getTokenEntity() == null || TextUtils.isEmpty(getTokenEntity().getAccess_token()) || TextUtils.isEmpty(getTokenEntity().getRefresh_token())) {
            if (callback != null) {
                callback.onNotSignIn();
            }
            Logging.e("asddenglu", "false");
            return false;
        }
        if (callback != null) {
            callback.onSignIn();
        }
        Logging.e("asddenglu", "true");
        return true;
    }

    /**
     * 通知界面登录成功
     *
     * @param message 信息
     */
    private void fireSignInSuccess(final String message) {


        Log.e("TagDemoUser", "登录成功");
        // Observers are notified inside a ForeTask's onFore, unlike the sign-out notifiers, which
        // loop on the calling thread.
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (SignInObserver observer : getObservers()) {
                    observer.onSignInSuccess(message);
                }
            }
        };

    }

    /**
     * 通知界面登录失败
     */
    private void fireSignInFailed(final String message) {

        new ForeTask(true) {
            @Override
            public void onFore() {
                for (SignInObserver observer : getObservers()) {
                    observer.onSignInFailed(message);
                }

            }
        };
    }

    /**
     * 通知界面退出登录失败
     */
    private void fireSignOutFailed(final String message) {
        // Called from the network callback, so observers run on whatever thread delivers it.
        for (SignInObserver observer : getObservers()) {
            observer.SignOutFailed(message);
        }

    }

    /**
     * 通知界面退登录录成功
     *
     * @param message 信息
     */
    private void fireSignOutSuccess(final String message) {
        Log.e("TagDemoUser", "登出成功");
        // A broadcast with action "refresh" is sent before observers are told of the sign-out.
        Intent intent = new Intent();
        intent.setAction("refresh");
        Utils.getContext().sendBroadcast(intent);

        for (SignInObserver observer : getObservers()) {
            observer.SignOutSuccess(message);
        }

    }

}
