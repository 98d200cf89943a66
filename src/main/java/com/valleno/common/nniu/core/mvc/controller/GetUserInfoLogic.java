/*
 * Requests the signed-in user's profile by posting a push-registration body (device push token,
 * app name, app version, ROM push channel type) to the user-info endpoint, with the access token
 * and cached auth code carried in the query string. On a 200 reply it adds coupon and luxury
 * fields, read from the raw JSON, to the returned advisor entity, stores that entity through
 * SignInLogic and then tells observers it succeeded. An unparseable reply, a non-200 code or a
 * network error tells observers it failed instead. When the stored user's last_update_time differs
 * from the reply's, Fresco memory caches and the cached avatar images are dropped first, so stale
 * avatar images are not reused. It reads SignInLogic's current user before replacing it, so a user
 * must already be stored.
 */
package com.valleno.common.nniu.core.mvc.controller;

import com.valleno.domain.dto.push.PushMsg;
import android.util.Log;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.valleno.baseplatform.core.async.task.ForeTask;
import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.status.LocalesStatus;
import com.valleno.baseplatform.core.util.AppUtils;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.observer.GetUserInfoObserver;
import com.valleno.domain.dto.user.UserEntity;
import com.valleno.domain.dto.user.signin.response.SignInResultEntity;
import com.valleno.domain.dto.user.update.CouponInfoEntity;
import com.valleno.pusher.push.utils.RomUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class GetUserInfoLogic extends BaseLogic<GetUserInfoObserver> {
    /**
     * Returns the instance that Singlton keeps for this class rather than creating one per call.
     */
    public static GetUserInfoLogic getInstance() {
        return Singlton.getInstance(GetUserInfoLogic.class);
    }
    public void getUserInfo(String token) {
        String content = VallenoCommonApiConstants.PUSH_APPNAME;
        int channelType = RomUtils.getPushChannelType();
        // Besides the token, app name, version and channel type, the payload carries fixed numeric
        // fields, all serialized as the JSON request body.
        PushMsg pushMsg=new
                PushMsg(token,3,content, AppUtils.getVersionName(
                        Utils.getContext()),10,1,channelType
        );
        Logging.e("GetUserInfoLogic","pushMsg:"+ParseJackson.parseObjectToLightString(pushMsg));
        // The access token is appended straight after the endpoint constant, so that constant must
        // end ready to take it. client_id comes from the "auth_code" entry in shared preferences.
        NetworkEngine.post(VallenoCommonApiConstants.NEW_API_GET_USER_INFO_VERSION+SignInLogic.getInstance().
                getAccessTokenFromCache() + "&source=" + "mobile" + "&client_id=" +
                CacheFactory.getInstance().buildNoDataCaCheHelper().getStringBySP("auth_code"))
                .tag("banCancle")
                .upJson(ParseJackson.parseObjectToLightString(pushMsg))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("asder", "用户信息 s："+s.toString());
                SignInResultEntity signInResultEntity = ParseJackson.parseStringToObject
                        (s, SignInResultEntity.class);
                // A reply that cannot be parsed is reported with the same fixed network-failure
                // message as a transport error.
                if (signInResultEntity == null) {
                    GetUserInfoLogic.this.fireGetUserInfoFailed("网络中断，请检查重连");
                    return;
                }
                if (signInResultEntity.getCode() == 200) {
                    // Image caches are cleared only when the reply's last_update_time differs from
                    // the stored user's, so an unchanged profile keeps its cached images.
                    if ( SignInLogic.getInstance().getUserInfo().
                            getLast_update_time() != signInResultEntity.getData().getAdvisor().
                            getLast_update_time()){
                        //先清理内存
                        ImagePipeline imagePipeline = Fresco.getImagePipeline();
                        imagePipeline.clearMemoryCaches();
                        // Removes both the full avatar URL and the part before "/270", e.g. an
                        // avatar "img/270/p" also removes "img", so every cached size variant
                        // keyed by that prefix is dropped.
                        CacheFactory.getInstance().buildNoImageCaCheHelper().remove(SignInLogic.getInstance().getUserInfo
                                ().getAvatar());
                        if(SignInLogic.getInstance().getUserInfo().getAvatar().split("/270").length!=0){
                            CacheFactory.getInstance().buildNoImageCaCheHelper().remove(SignInLogic.getInstance().getUserInfo().getAvatar
                                    ().split("/270")[0]);
                        }
                    }

                    // These fields are read from the raw reply text, not from the parsed entity.
                    // Each read has its own try so a missing key leaves only that value at its
                    // default: null coupon info, luxury 0, empty product id.
                    JSONObject dataJo=null;
                    JSONObject couponInfo=null;
                    int luxury =0;
                    String luxury_product_id ="";
                    try {
                        dataJo=new JSONObject(s).getJSONObject("data");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if(dataJo!=null){
                        try {
                            couponInfo = dataJo.getJSONObject("coupon_info");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    if(dataJo!=null){
                        try {
                            luxury = dataJo.getInt("is_luxury_auth");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    if(dataJo!=null){
                        try {
                            luxury_product_id = dataJo.getString("luxury_product_id");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }



                            // Coupon info is applied only if present and parseable; its niu_coin
                            // then overwrites the advisor's NiuBi.
                            CouponInfoEntity couponInfoEntity = couponInfo == null ? null : ParseJackson.parseStringToObject(couponInfo.
                                    toString(), CouponInfoEntity.class);
                            if (couponInfoEntity != null) {
                                signInResultEntity.getData().getAdvisor().setNiuBi(couponInfoEntity.getNiu_coin());
                            }
                            signInResultEntity.getData().getAdvisor().setLuxury_product_id(luxury_product_id);
                            signInResultEntity.getData().getAdvisor().setIs_luxury_auth(luxury);
                            // Logs true only when the reply supplied a non-empty luxury product
                            // id.
                            Log.e("asderqwe1","请求接口是否有尊享:"+(luxury_product_id!=null && !luxury_product_id.equals("")));

                            Logging.e("asder", "signInResultEntity:" + signInResultEntity.toString());
                            // Moves the "OnlineService_IS_Advise" flag from 1 to 2 on a successful
                            // refresh. A missing flag or any other value is left unchanged.
                            Object o = CacheFactory.getInstance().buildNoDataCaCheHelper().
                          getAsObject("OnlineService_IS_Advise");
                        if(o!=null && (int) o == 1){
                            CacheFactory.getInstance().buildNoDataCaCheHelper().put("OnlineService_IS_Advise",2);
                        }
                            // The advisor replaces the stored user before the memory cache entry
                            // for the logged-in user key is cleared.
                            SignInLogic.getInstance().setUserInfo(signInResultEntity.getData().getAdvisor());
                            CacheFactory.getInstance().buildNoDataCaCheHelper().clearMemoryCache(SignInLogic.getInstance().getLogingUserKey());
                    // Success is fired only after the new user is stored, so observers that read
                    // SignInLogic's user see the refreshed data.
                    GetUserInfoLogic.this.fireGetUserInfoSuccess
                            ("获取用户信息成功");

                    UserEntity userInfo = SignInLogic.getInstance().getUserInfo();
                    Log.e("asder", "userEntity logic："+userInfo.toString());
                } else {

                    // Non-200 codes are turned into a user-facing message through LocalesStatus.
                    GetUserInfoLogic.this.fireGetUserInfoFailed(LocalesStatus.getInstance()
                                    .getStatusValue(signInResultEntity.getCode()));
                }

            }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        GetUserInfoLogic.this.fireGetUserInfoFailed("网络中断，请检查重连");
                    }
                });

    }


    /**
     * Observers are notified from the onFore of a ForeTask built with true, not directly on the
     * network callback.
     */
    private void fireGetUserInfoSuccess(final String msg){
        new ForeTask(true){

            @Override
            public void onFore() {
                java.util.List<GetUserInfoObserver> list = getObservers();
                for(GetUserInfoObserver observer : list){
                    observer.onGetUserInfoSuccess(msg);
                }
            }
        };
    }

    /**
     * Mirrors the success path, passing the error text to each observer's failure callback.
     */
    private void fireGetUserInfoFailed(final String errorMsg){
        new ForeTask(true){

            @Override
            public void onFore() {
                java.util.List<GetUserInfoObserver> observer = getObservers();
                for(GetUserInfoObserver ogserver : observer){
                    ogserver.onGetUserInfoFailed(errorMsg);
                }
            }
        };
    }

}
