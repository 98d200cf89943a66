/*
 * Runs three authenticated calls for the online-service feature: checking a service code, creating
 * a session for it, and fetching the session list. Each outcome goes to the registered
 * HomeOnlineServiceObserver instances. Each public method builds a request through NetworkEngine,
 * attaches the cached sign-in access token, parses the JSON reply with ParseJackson, and routes
 * the result to a matching pair of success and failure fire methods. The one shared instance comes
 * from Singlton, so observers registered on it hear replies to requests started from any caller.
 * The three methods are independent, and none needs another to have run first.
 */
package com.valleno.nniu.mvc.controller;

import android.text.TextUtils;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.network.request.GetRequest;
import com.valleno.baseplatform.core.network.request.PostRequest;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dto.onlineservice.AdvisorInviteResultEntity;
import com.valleno.domain.dto.onlineservice.SessionRequestEntity;
import com.valleno.domain.dto.onlineservice.SessionResultEntity;
import com.valleno.domain.dto.onlineservice.request.SessionListResultList;
import com.valleno.domain.dto.user.signin.TokenEntity;
import com.valleno.nniu.mvc.observer.HomeOnlineServiceObserver;

import java.util.Collection;

import okhttp3.Call;
import okhttp3.Response;

public class HomeOnlineServiceLogic extends BaseLogic<HomeOnlineServiceObserver> {
    private final String TAG = this.getClass().getSimpleName();

    /**
     * Returns the instance kept by Singlton, so observer registration and every request go through
     * one object.
     */
    public static HomeOnlineServiceLogic getInstance() {
        return Singlton.getInstance(HomeOnlineServiceLogic.class);
    }

    /**
     * Checks a service code with the server. An empty code, or one shorter than six characters, is
     * rejected at once with a failure callback and no request. For example "12345" (length 5)
     * fails the length check, while "123456" is sent. A code of six or more characters is appended
     * to the URL path as it is.
     */
    public void advisorInvite(String serviceCode){
        if(TextUtils.isEmpty(serviceCode)){
            fireAdvisorInviteFailed("服务码不能为空");
        }else {
            if(serviceCode.length() < 6){
                fireAdvisorInviteFailed("服务码输入不正确");
            }else {
                // The token goes in as a query parameter. If no token entity is cached,
                // getAccessTokenFromCache supplies an empty string and the request is still sent.
                GetRequest getRequest = NetworkEngine.get(VallenoCommonApiConstants.API_ADVISOR_INVITE + serviceCode)
                        .params("access_token", getAccessTokenFromCache(), new boolean[0]);

                getRequest.execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        AdvisorInviteResultEntity advisorInviteResultEntity = ParseJackson.parseStringToObject(s, AdvisorInviteResultEntity.class);
                        // A reply counts as success only if it parses, carries data, and that data
                        // has a non-empty member_id. A reply missing any of these is reported as a
                        // failure.
                        if(advisorInviteResultEntity != null && advisorInviteResultEntity.getData() != null && !TextUtils.isEmpty(advisorInviteResultEntity.getData().getMember_id())){
                            fireAdvisorInviteSuccess(advisorInviteResultEntity);
                        }else {
                            fireAdvisorInviteFailed("验证服务码失败,数据返回有误");
                        }
                        Logging.d(TAG,"--------验证服务码  s－－－－－－－"+s);
                        Logging.d(TAG,"--------验证服务码   response－－－－－－－"+response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The failure is reported after the base callback's own error handling has
                        // run.
                        super.onError(call, response, e);
                        fireAdvisorInviteFailed("验证服务码失败");
                        Logging.d(TAG,"--------验证服务码  Error－－－－－－－"+response);
                        Logging.d(TAG,"--------验证服务码   exception－－－－－－－"+e);
                    }
                });
            }
        }
    }

    /**
     * Posts a JSON body whose id is the service code. The code is not checked here, so empty or
     * short values reach the server. Unlike the two GET calls, the token is joined straight into
     * the query string.
     */
    public void createSession(String serviceCode){
        SessionRequestEntity sessionRequestEntity = new SessionRequestEntity();
        sessionRequestEntity.setId(serviceCode);

        PostRequest postRequest = NetworkEngine.post(VallenoCommonApiConstants.API_SESSION + "?access_token=" + getAccessTokenFromCache())
                .upJson(ParseJackson.parseObjectToLightString(sessionRequestEntity));

        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // A missing response or empty body is reported as a request failure. A body that
                // fails to parse, or whose code is not 200, is reported as bad data; for example a
                // reply with code 401 takes that second path.
                if(response!= null && !TextUtils.isEmpty(s)){
                    SessionResultEntity sessionResultEntity = ParseJackson.parseStringToObject(s, SessionResultEntity.class);
                    if(sessionResultEntity != null && sessionResultEntity.getCode() == 200){
                        fireCreateSessionSuccess(sessionResultEntity);
                    }else {
                        fireCreateSessionFailed("createSession   数据返回有误");
                    }
                }else {
                    fireCreateSessionFailed("createSession    数据请求失败");
                }
                Logging.d(TAG,"--------创建会话  s－－－－－－－"+s);
                Logging.d(TAG,"--------创建会话   response－－－－－－－"+response);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                fireCreateSessionFailed("创建会话失败");
                Logging.d(TAG,"--------创建会话  e－－－－－－－"+e);
                Logging.d(TAG,"--------创建会话   response－－－－－－－"+response);
            }
        });
    }

    public void fetchSessionInventory(){
        Logging.e("HomeOnlineServiceLogic",VallenoCommonApiConstants.API_YUN_SESSION_INVENTORY);
        GetRequest getRequest = NetworkEngine.get(VallenoCommonApiConstants.API_YUN_SESSION_INVENTORY)
                .params("access_token", getAccessTokenFromCache(), new boolean[0]);

        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Logging.d(TAG,"--------获取会话列表  s－－－－－－－"+s);
                Logging.d(TAG,"--------获取会话列表   response－－－－－－－"+response);
                // Uses the same success rule as createSession: a non-empty body whose parsed code
                // equals 200. Here the reply is logged before this check rather than after it.
                if(response!= null && !TextUtils.isEmpty(s)){
                    SessionListResultList sessionListResultList = ParseJackson.parseStringToObject(s, SessionListResultList.class);
                    if(sessionListResultList != null && sessionListResultList.getCode() == 200){
                        fireFetchSessionInventorySuccess(sessionListResultList);
                    }else {
                        fireFetchSessionInventoryFailed("fetchSessionInventory   数据返回有误");
                    }
                }else {
                    fireFetchSessionInventoryFailed("fetchSessionInventory    数据请求失败");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                fireFetchSessionInventoryFailed("fetchSessionInventory    数据请求失败");
            }
        });
    }




    /**
     * Reads the token from the SignInLogic singleton on every call instead of storing it, so a
     * token set after sign-in is used by the next request. Returns an empty string when no token
     * entity exists; otherwise the entity's token is returned as it is.
     */
    private String getAccessTokenFromCache() {
        TokenEntity entity = SignInLogic.getInstance().getTokenEntity();
        String access_token = "";
        if(entity != null){
            access_token = entity.getAccess_token();
            Logging.d(TAG,"----------------getAccessTokenFromCache  tokenEntity.getAccess_token()-------------------");
        }
        return access_token;
    }



    /**
     * Each fire method calls the matching callback on every observer returned by getObservers().
     * With no observers registered, the result is dropped.
     */
    private void fireAdvisorInviteSuccess(AdvisorInviteResultEntity advisorInviteResultEntity) {
        Collection<HomeOnlineServiceObserver> observerList = getObservers();
        for (HomeOnlineServiceObserver observer : observerList) {
            observer.onAdvisorInviteSuccess(advisorInviteResultEntity);
        }
    }

    private void fireAdvisorInviteFailed(String errorMsg) {
        Collection<HomeOnlineServiceObserver> observerList = getObservers();
        for (HomeOnlineServiceObserver observer : observerList) {
            observer.onAdvisorInviteFailed(errorMsg);
        }
    }

    private void fireCreateSessionSuccess(SessionResultEntity sessionResultEntity) {
        Collection<HomeOnlineServiceObserver> observerList = getObservers();
        for (HomeOnlineServiceObserver observer : observerList) {
            observer.onCreateSessionSuccess(sessionResultEntity);
        }
    }

    private void fireCreateSessionFailed(String errorMsg) {
        Collection<HomeOnlineServiceObserver> observerList = getObservers();
        for (HomeOnlineServiceObserver observer : observerList) {
            observer.onCreateSessionFailed(errorMsg);
        }
    }

    private void fireFetchSessionInventorySuccess(SessionListResultList sessionListResultList) {
        Collection<HomeOnlineServiceObserver> observerList = getObservers();
        for (HomeOnlineServiceObserver observer : observerList) {
            observer.onFetchSessionInventorySuccess(sessionListResultList);
        }
    }

    private void fireFetchSessionInventoryFailed(String errorMsg) {
        Collection<HomeOnlineServiceObserver> observerList = getObservers();
        for (HomeOnlineServiceObserver observer : observerList) {
            observer.onFetchSessionInventoryFailed(errorMsg);
        }
    }



}
