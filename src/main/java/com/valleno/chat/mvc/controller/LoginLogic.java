/*
 * Runs the chat sign-in calls against a remote HTTP API: a token request from name and MD5-hashed
 * password, the user profile, a team's session list, and a session auth using the Pusher socket
 * id. Each call parses the JSON body with ParseJackson into its response bean and hands it to one
 * LoginObserver method. The methods do not call each other. Observers carry results forward: the
 * token from login feeds getUserInfo, getSessionList and auth, and auth also takes the session
 * list response.
 */
package com.valleno.chat.mvc.controller;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.network.request.GetRequest;
import com.valleno.baseplatform.core.network.request.PostRequest;
import com.valleno.baseplatform.core.util.MD5;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.chat.domain.dto.AuthRequestBean;
import com.valleno.chat.domain.dto.AuthResponseBean;
import com.valleno.chat.domain.dto.LoginRequestBean;
import com.valleno.chat.domain.dto.LoginResponseBean;
import com.valleno.chat.domain.dto.Session;
import com.valleno.chat.domain.dto.SessionResponseBean;
import com.valleno.chat.domain.dto.UserInfoResponseBean;
import com.valleno.chat.mvc.observer.LoginObserver;
import com.valleno.chat.pusher.Pusher;

import java.security.NoSuchAlgorithmException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Stateless apart from its observer list; each method only sends a request and forwards the parsed
 * reply.
 */
public class LoginLogic extends BaseLogic<LoginObserver> {


    /**
     * Shared singleton from Singlton, so observers registered anywhere receive every response.
     */
    public static LoginLogic getInstance() {
        return Singlton.getInstance(LoginLogic.class);
    }

    /**
     * If MD5 is unavailable, the exception is printed and the request still goes out with an empty
     * password field.
     */
    public void login(String userName, String userPwd) {
        String pwd = "";
        try {
            pwd = MD5.getMD5(userPwd);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        LoginRequestBean loginEntity = new LoginRequestBean();
        loginEntity.setName(userName);
        loginEntity.setPassword(pwd);
        loginEntity.setDevice_token("123456");
        Logging.e("eldevio", "请求的JSON:   " + ParseJackson.parseObjectToLightString(loginEntity));
        Logging.e("eldevio", "请求的URL:   " + "https://facework.im/api/token");
        ((PostRequest) NetworkEngine.post("https://facework.im/api/token?id=YOUR_APP_ID&secret=YOUR_APP_SECRET").upJson(ParseJackson.parseObjectToLightString(loginEntity)))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Observers are told only of responses that arrive through onSuccess; this
                        // callback does not override onError.
                        if (response != null) {
                            Logging.e("eldevio", "登录" + s);
                            Logging.e("eldevio", "登录response" + response.toString());
                            LoginResponseBean responseEntity = (LoginResponseBean) ParseJackson.parseStringToObject(s, LoginResponseBean.class);//请求的数据类
                            fireLoginSuccess(responseEntity);
                        }
                    }
                });
    }

    /**
     * Sends the token as the access_token query parameter and forwards the parsed profile.
     */
    public void getUserInfo(String token) {
        ((GetRequest) NetworkEngine.get("https://facework.im/api/user/profile").params("access_token", token))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Logging.e("eldevio", "用户信息" + s);
                        Logging.e("eldevio", "用户信息response" + response.toString());
                        UserInfoResponseBean responseEntity = (UserInfoResponseBean) ParseJackson.parseStringToObject(s, UserInfoResponseBean.class);//请求的数据类
                        fireGetUserInfoSuccess(responseEntity);
                    }
                });
    }

    /**
     * The team id is concatenated straight into the path. A failed request is logged and passed to
     * the base onError, and no observer is notified.
     */
    public void getSessionList(String elect_team, String token) {
        ((GetRequest) NetworkEngine.get("https://facework.im/api/cooperate/teams/" + elect_team + "/session/inventory").params("access_token", token))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        SessionResponseBean responseEntity = (SessionResponseBean) ParseJackson.parseStringToObject(s, SessionResponseBean.class);//请求的数据类
                        fireGetSessionListSuccess(responseEntity);


                        Logging.e("eldevio", "会话列表response" + response.toString());
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Logging.e("eldevio", "会话列表error    " + response);
                    }
                });
    }

    /**
     * Needs a session list response and a current Pusher socket id. The token goes in the query
     * string and the JSON body carries the access key and socket id.
     */
    public void auth(String elect_team, String token, SessionResponseBean responseBean) {
        List<Session> dataLsit = responseBean.getData();
        String channels = "";
        if (dataLsit != null) {
            int size = dataLsit.size();
            for (int i = 0; i < size; i++) {
                Session session = dataLsit.get(i);
                if (session.getJoined() == 1 && session.getType() == 1) {
                    if (channels.length() > 0) {
                        channels = channels + ",";
                    }
                    channels = channels + session.get_id();
                }
            }
        }
        AuthRequestBean authBean = new AuthRequestBean();
        authBean.setAcc_key("YOUR_ACC_KEY");
        // Reads the socket id at call time, so the Pusher connection should be established before
        // auth runs.
        authBean.setSocket_id(Pusher.getInstance().getSocketId());
        String json = ParseJackson.parseObjectToLightString(authBean);
        ((PostRequest) NetworkEngine.post("https://facework.im/api/cooperate/teams/" + elect_team + "/session/auth?access_token=" + token).upJson(json))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        AuthResponseBean responseEntity = (AuthResponseBean) ParseJackson.parseStringToObject(s, AuthResponseBean.class);//请求的数据类
                        fireAuthSuccess(responseEntity);
                    }
                });
    }


    /**
     * The fire methods below each loop over the registered observers and call the matching
     * callback with the parsed bean.
     */
    private void fireLoginSuccess(LoginResponseBean response) {
        for (LoginObserver observer : getObservers()) {
            observer.onLoginSuccess(response);
        }
    }

    private void fireGetUserInfoSuccess(UserInfoResponseBean userInfoResponseBean) {
        for (LoginObserver observer : getObservers()) {
            observer.onGetUserInfoSuccess(userInfoResponseBean);
        }
    }

    private void fireGetSessionListSuccess(SessionResponseBean responseBean) {
        for (LoginObserver observer : getObservers()) {
            observer.onGetSessionListSuccess(responseBean);
        }
    }

    private void fireAuthSuccess(AuthResponseBean responseBean) {
        for (LoginObserver observer : getObservers()) {
            observer.onAuthSuccess(responseBean);
        }
    }


}
