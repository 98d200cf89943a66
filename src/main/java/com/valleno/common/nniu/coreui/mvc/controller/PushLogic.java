/*
 * Handles the app's push notifications. It reports device push registration to the server at
 * login, logout and app start, and turns a clicked notification's extras string into a page jump
 * through URLRouter. onOpenJiPushNotification first reads extras as one JSON object. If that
 * throws, it falls back to a JSON array of one-field objects, read by parseHuaWeiPushMsg and
 * recursionParse, which share the isParsed* flags and pushMsgBody on this instance. The filled
 * JPusherEntity is then routed by scheme_type and, for scheme 2, by ref_type, with private
 * messages going through priModleSikp. A message kept in pushMsg is replayed by pushJumpOperation,
 * and ref_type 302 finishes asynchronously in the GetUserInfoObserver callbacks.
 */
package com.valleno.common.nniu.coreui.mvc.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.example.statistics.buried.BuriedKeyConfig;
import com.example.statistics.buried.BuriedPointUtils;
import com.valleno.baseplatform.core.constants.PageConstants;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.AppUtils;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.baseplatform.coreui.util.ActivityManageUtil;
import com.valleno.common.nniu.R;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.FspLogic;
import com.valleno.common.nniu.core.mvc.controller.GetUserInfoLogic;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.common.nniu.core.mvc.observer.GetUserInfoObserver;
import com.valleno.common.nniu.domain.InfoDetailBean;
import com.valleno.domain.dbhelp.PushDBHelper;
import com.valleno.domain.dto.FHData;
import com.valleno.domain.dto.JPusherEntity;
import com.valleno.domain.dto.JpushBody;
import com.valleno.domain.dto.MagazineBean;
import com.valleno.domain.dto.chat.ImSession;
import com.valleno.domain.dto.jpush.InfoNotify;
import com.valleno.domain.dto.jpush.PriveModleNotify;
import com.valleno.domain.dto.live.live2.LiveRouterParamJsonEntity;
import com.valleno.domain.dto.push.PushMsg;
import com.valleno.domain.dto.push.PushRegOrUnnregEntity;
import com.valleno.domain.dto.user.UserEntity;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sdk.ml.fsp.enterfps.FspHelper;

/**
 * 处理推送事件功能的逻辑
 */
public class PushLogic extends BaseLogic implements GetUserInfoObserver {

    /**
     * Overwritten by getmContext at the start of onOpenJiPushNotification and of both user-info
     * callbacks. It holds the top activity when ActivityManageUtil returns one, otherwise the
     * context from Utils.
     */
    private Context mContext;
    private final static String TAG = "pusher";

    //缓存区的消息
    public String pushMsg = null;

    /**
     * Shared router parameter object reused by several scheme-2 branches of
     * onOpenJiPushNotification. Each branch overwrites data and, where it sets it, defaultParam,
     * so anything an earlier jump set stays on it otherwise. priModleSikp builds its own fresh
     * entity instead.
     */
    private RouterParamEntity paramEntity = new RouterParamEntity();

    //为了解析华为推送返回的字段
    private String pushMsgBody = null;
    /**
     * Progress flags for the array-form parser. recursionParse fills one field per array element
     * in the fixed order body, ref_id, ref_type, scheme_type, url, and these flags record which
     * are done. onOpenJiPushNotification resets all five before each fallback parse, so progress
     * from a previous message does not carry over.
     */
    private boolean isParsedBody = false;
    private boolean isParsedRefId = false;
    private boolean isParsedRefType = false;
    private boolean isParsedSchemeType = false;
    private boolean isParsedUrl = false;

    /**
     * Returns the shared instance held by Singlton. pushJumpOperation dispatches through it, and
     * the cached message and parsing flags live on that instance.
     */
    public static PushLogic getInstance() {
        return Singlton.getInstance(PushLogic.class);
    }

    /**
     * 进入主页面后，处理缓存的推送消息的跳转逻辑
     */
    public void pushJumpOperation() {
        // Replays the message held in pushMsg, then clears it once the dispatch call returns, so a
        // cached message is not jumped to twice. When nothing is cached the method only logs.
        Logging.i(TAG, "进入跳转逻辑");
        if (pushMsg != null) {
            PushLogic.getInstance().onOpenJiPushNotification(pushMsg);
            pushMsg = null;
        } else {
            Logging.i(TAG, "推送消息是空的，没法跳转！！！！");
        }
    }

    /**
     * 推送服务登录时，向服务器汇报数据
     */
    public void loginPushService(String deviceToken, int deviceType, String appName, String userId,
                                 int userType, int productId, int channelType, String appversion) {
        // The body combines the given fields with a nested PushMsg built from the same token, app
        // name, user type and channel. The nested PushMsg takes the fixed values 3 and 1 and the
        // app's version name from AppUtils, rather than the appversion argument. The post carries
        // the tag "banCancle", and its result is only logged, never passed back to the caller.
        String paramJson = ParseJackson.parseObjectToLightString(new PushRegOrUnnregEntity(deviceToken,
                deviceType, appName, userId, userType, productId, channelType, appversion, new PushMsg(deviceToken, 3, appName, AppUtils.getVersionName(Utils.getContext()), userType, 1, channelType)));
        String requestUrl = VallenoCommonApiConstants.API_PUSH_LOGIN;
        Logging.i(TAG, "=================手机端登录推送业务================");
        Logging.i(TAG, "参数json:" + paramJson);
        Logging.i(TAG, "请求url:" + requestUrl);
        NetworkEngine.post(requestUrl)
                .upJson(paramJson).tag("banCancle")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Logging.i(TAG, "注册服务器端推送成功了，返回：" + s);
                        Logging.i(TAG, "注册服务器端推送，返回response：" + response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The base callback's error handling runs first. Nothing here retries the
                        // request or reports the failure to the caller.
                        super.onError(call, response, e);
                        Logging.i(TAG, "注册服务器端推送失败了！！");

                        Logging.i(TAG, "注册服务器端推送，返回response：" + response);
                    }
                });
    }

    /**
     * 推送服务登出时，向服务器汇报数据
     */

    public void logoutPushService(String deviceToken, int deviceType, String appName, String userId,
                                  int userType, int productId, int channelType, String appversion) {
        // Uses the same request body as loginPushService. Only the logout endpoint and the log
        // text differ.
        String paramJson = ParseJackson.parseObjectToLightString(new PushRegOrUnnregEntity(deviceToken,
                deviceType, appName, userId, userType, productId, channelType, appversion, new PushMsg(deviceToken, 3, appName, AppUtils.getVersionName(Utils.getContext()), userType, 1, channelType)));
        String requestUrl = VallenoCommonApiConstants.API_PUSH_LOGOUT;
        Logging.i(TAG, "=================手机端登出推送业务================");
        Logging.i(TAG, "参数json:" + paramJson);
        Logging.i(TAG, "请求url:" + requestUrl);

        NetworkEngine.post(requestUrl)
                .upJson(paramJson).tag("banCancle")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Logging.i(TAG, "登出服务器端推送成功了，返回：" + s);
                        Logging.i(TAG, "登出服务器端推送，返回response：" + response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Logging.i(TAG, "登出服务器端推送失败了！！");
                        Logging.i(TAG, "登出服务器端推送，返回response：" + response);
                    }
                });

    }

    /**
     * 打开应用时，向服务器汇报推送注册数据
     */
    public void openAppPushService(String deviceToken, int deviceType, String appName, String userId,
                                   int userType, int productId, int channelType, String appversion) {
        // Uses the same request body as loginPushService, sent to the app-open endpoint. Success
        // and failure are only logged.
        String paramJson = ParseJackson.parseObjectToLightString(new PushRegOrUnnregEntity(deviceToken,
                deviceType, appName, userId, userType, productId, channelType, appversion, new PushMsg(deviceToken, 3, appName, AppUtils.getVersionName(Utils.getContext()), userType, 1, channelType)));
        String requestUrl = VallenoCommonApiConstants.API_PUSH_OPENAPP;
        Logging.i(TAG, "=================手机端打开应用注册推送业务================");
        Logging.i(TAG, "参数json:" + paramJson);
        Logging.i(TAG, "请求url:" + requestUrl);

        NetworkEngine.post(requestUrl)
                .upJson(paramJson).tag("banCancle")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Logging.i(TAG, "打开应用注册推送成功了，返回：" + s);
                        Logging.i(TAG, "打开应用注册推送，返回response：" + response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Logging.i(TAG, "打开应用注册推送失败了！！");
                        Logging.i(TAG, "打开应用注册推送，返回response：" + response);
                    }
                });
    }

    /**
     * 获取Context，优先使用栈顶的Activity
     */
    private Context getmContext() {
        // Prefers the top activity so that router jumps and startActivity are started from an
        // activity. It falls back to the Utils context when no activity is tracked. The chosen
        // context is also stored in the mContext field.
        mContext = ActivityManageUtil.getTopActivit();
        if (mContext == null) {
            mContext = Utils.getContext();
        }
        return mContext;
    }

    /**
     * 获取打开新消息的json内容，并且根据内容，进行页面的跳转
     *
     * @param extras
     */
    public void onOpenJiPushNotification(String extras) {

        // Refreshed on every call because the top activity may differ between notifications.
        mContext = getmContext();

        // An empty or null extras string does nothing at all: no parse, no click statistic and no
        // jump.
        if (!TextUtils.isEmpty(extras)) {
            JPusherEntity jPushResponseEntity = new JPusherEntity();
            // Default click timestamp in whole seconds, kept as a string. The force-offline case
            // uses it when the message carries none; for example, 123456789 ms becomes "123456".
            String time_stamp = String.valueOf(System.currentTimeMillis() / 1000);
            JSONObject jsonObject;
            try {
                // Any missing key or wrong type below throws JSONException and goes straight to
                // the catch. The entity then keeps only the fields set before that point.
                jsonObject = new JSONObject(extras);
                if (jsonObject != null) {
                    // scheme_type is read first, so it survives a failure on a later key and the
                    // catch block can test it for 4.
                    jPushResponseEntity.setSchemetype(jsonObject.getInt("scheme_type"));
                    jPushResponseEntity.setRef_id(jsonObject.getString("ref_id"));

                    //消息中带有时间戳时，使用消息中的时间戳
                    if (extras.contains("time_stamp")) {
                        // The test above searches the whole extras text, not only top-level keys.
                        // If the text appears only inside body, getString finds no top-level key,
                        // throws, and the catch path is taken.
                        time_stamp = jsonObject.getString("time_stamp");
                        Logging.e("pushextras", "传过来的时间time:" + time_stamp);
                    }

                    // url is required in the object form. A message without it fails here, after
                    // scheme_type and ref_id are already set.
                    jPushResponseEntity.setUrl(jsonObject.getString("url"));
                    JpushBody jpushBody = new JpushBody();

                    /////////在此根据每个业务类型的实际返回值做解析///////////
                    JSONObject bodyObject = new JSONObject(jsonObject.getString("body"));

                    // body must itself be a JSON object string, since it is parsed above. The raw
                    // string is stored so later branches can parse it into InfoNotify or
                    // PriveModleNotify.
                    jpushBody.setBody(jsonObject.getString("body"));
                    jpushBody.setReftype(jsonObject.getInt("ref_type"));

                    //直播开播提醒（VIP直播和官方直播），将参数封装到jpushBody中
                    if (jsonObject.getInt("ref_type") == 9) {
                        // For ref_type 9 the live target comes from inside body, not from the
                        // top-level ref_id. A missing liveType or refId fails the whole object
                        // parse.
                        jpushBody.setLiveType(bodyObject.getString("liveType"));
                        jpushBody.setRefId(bodyObject.getString("refId"));
                    } else if (jsonObject.getInt("ref_type") == 100) {
                        //直播的vip服务订阅，将参数封装到jpushBody中
                        jpushBody.setLiveType("2");
                    }
                    // Reached only when every read above succeeded. Otherwise the fallback parser
                    // attaches its own JpushBody.
                    jPushResponseEntity.setJpushbody(jpushBody);
                }
            } catch (JSONException e) {
                // If scheme_type 4 was read before the failure, the fallback is skipped, so a
                // force-offline message missing later fields still reaches case 4. Otherwise
                // extras is treated as the array form, for example
                // [{"body":...},{"ref_id":...},{"ref_type":...},{"scheme_type":...},{"url":...}].
                // That form fails new JSONObject immediately and is handed to parseHuaWeiPushMsg.
                e.printStackTrace();

                //解析出现异常时，按华为推送的格式处理
                if (jPushResponseEntity.getSchemetype() != 4) {
                    Logging.i(TAG, "呵呵，解析错了，你丫一定又是华为推送！！");
                    // Resets the shared progress flags so recursionParse starts again from body
                    // for this message.
                    isParsedBody = false;
                    isParsedRefId = false;
                    isParsedRefType = false;
                    isParsedSchemeType = false;
                    isParsedUrl = false;
                    try {
                        // Any exception from the fallback parser is logged here. Dispatch below
                        // still runs with whatever fields were filled.
                        parseHuaWeiPushMsg(extras, jPushResponseEntity);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        Logging.i(TAG, "parseHuaWeiPushMsg，出异常啦！！！！！！");
                    }
                }

            }
            if (jPushResponseEntity != null) {
                // scheme_type is the dispatch key. A value with no case falls to default and
                // causes no jump, though the click statistic is still recorded first.
                int type = jPushResponseEntity.getSchemetype();
                Log.i("----------MyLogging", "reftype===" + type);
                // Only NullPointerException is caught around the dispatch, for example a null
                // category name, notify bean, session or signed-in user. The current jump is then
                // abandoned and the message logged; other runtime exceptions pass through.
                try {

                    //推送点击埋点统计
                    BuriedPointUtils.buriedPointString(BuriedKeyConfig.AppPush_Click, ParseJackson.parseObjectToLightString(jPushResponseEntity), false);

                    switch (type) {
                        case 1://url:跳转到webView
                            // Scheme 1 opens url in the common web route with an empty title when
                            // url is non-empty. Otherwise it opens the system information route.
                            if (!TextUtils.isEmpty(jPushResponseEntity.getUrl())) {
                                InfoNotify infoNotify = ParseJackson.parseStringToObject(
                                        jPushResponseEntity.getJpushbody().getBody(), InfoNotify.class);
                                Bundle bundle = new Bundle();
                                bundle.putString(PageConstants.GOTO_WEBACTIVITY_TITLE_KEY, "");
                                bundle.putString(PageConstants.GOTO_WEBACTIVITY_WEB_URL_KEY, jPushResponseEntity.getUrl());
                                URLRouter.from(mContext).params(bundle).jump("ihayner://webcommon:10033");
                            } else {
                                URLRouter.from(mContext).jump("ihayner://sysinformationactivity:10072");
                            }
                            break;

                        case 2://modle:进入专门的模块
                            // Scheme 2 switches on the ref_type stored in jpushbody, which either
                            // parser must have attached.
                            switch (jPushResponseEntity.getJpushbody().getReftype()) {

                                case 8:
                                    // Decrements the unread count of session 98 for the signed-in
                                    // user without going below zero (3 becomes 2, 0 stays 0) and
                                    // writes it back. This happens before the category check, so
                                    // the count changes even when no jump follows.
                                    ImSession zixunSession = PushDBHelper.getInstance().getImSession(SignInLogic.getInstance().getUserInfo().get_id(), 98);
                                    zixunSession.setUnread(zixunSession.getUnread() == 0 ? 0 : zixunSession.getUnread() - 1);
                                    PushDBHelper.getInstance().upDataImSession(SignInLogic.getInstance().getUserInfo().get_id(), 98, zixunSession);
                                    InfoNotify infoNotify = ParseJackson.parseStringToObject(
                                            jPushResponseEntity.getJpushbody().getBody(), InfoNotify.class);
                                    InfoDetailBean infoDetailBean = new InfoDetailBean();
                                    // Category names are compared as exact strings. "财经头条" opens a
                                    // web page at FINANCIAL_NEWS plus ref_id. The four report
                                    // names open the magazine detail route with a MagazineBean
                                    // wrapping title, ref_id and thumbnail. Any other category
                                    // produces no jump.
                                    if (infoNotify.getCategory_name().equals("财经头条")) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString(PageConstants.GOTO_WEBACTIVITY_TITLE_KEY, "财经头条");
                                        bundle.putString(PageConstants.GOTO_WEBACTIVITY_WEB_URL_KEY, VallenoCommonApiConstants.FINANCIAL_NEWS + jPushResponseEntity.getRef_id());
                                        URLRouter.from(mContext).params(bundle).jump("ihayner://webcommon:10033");
                                    } else if (infoNotify.getCategory_name().equals("晨报") ||
                                            infoNotify.getCategory_name().equals("晚报") ||
                                            infoNotify.getCategory_name().equals("周报") ||
                                            infoNotify.getCategory_name().equals("月报")
                                            ) {
                                        Bundle bundle = new Bundle();
                                        MagazineBean bean = new MagazineBean();
                                        FHData fhData = new FHData();
                                        fhData.setTitle(infoNotify.getTitle());
                                        fhData.set_id(jPushResponseEntity.getRef_id());
                                        fhData.setThumbnail(infoNotify.getThumbnail());
                                        bean.setData(fhData);
                                        bundle.putSerializable("InfoDetailKey", bean);
                                        URLRouter.from(mContext).params(bundle).jump("ihayner://magazinedetail:10019");
                                    }
                                    break;

                                case 12://进入课堂
                                    // Same clamped decrement as case 8 but on session 99. It then
                                    // opens the course route with ref_id as data, passing the
                                    // serialized paramEntity as a separate jump argument.
                                    ImSession clazzImSession = PushDBHelper.getInstance().getImSession(SignInLogic.getInstance().getUserInfo().get_id(), 99);
                                    clazzImSession.setUnread(clazzImSession.getUnread() == 0 ? 0 : clazzImSession.getUnread() - 1);
                                    PushDBHelper.getInstance().upDataImSession(SignInLogic.getInstance().getUserInfo().get_id(), 99, clazzImSession);
                                    paramEntity.setData(jPushResponseEntity.getRef_id());
                                    URLRouter.from(mContext).jump("ihayner://coursesintro:10031", ParseJackson.parseObjectToLightString(paramEntity));
                                    break;

                                case 0://进入主页
                                    // The whole entity is serialized into data, so the home route
                                    // receives the full push message as JSON nested inside the
                                    // paramEntity JSON.
                                    paramEntity.setData(ParseJackson.parseObjectToLightString(jPushResponseEntity));
                                    URLRouter.from(mContext).jump("ihayner://homepage:10002", ParseJackson.parseObjectToLightString(paramEntity));
                                    break;

                                case 100://直播的vip服务订阅
                                    Logging.i(TAG, "直播订阅   推送到啦，跳转到VIP标签页");
                                    Logging.i(TAG, "数据结构：" + extras);

                                    // Both constructor arguments are the top-level ref_id. The tab
                                    // title and the liveType "2" fixed during parsing go along.
                                    // The serialized entity is appended to the route as a ?param=
                                    // query by plain string concatenation.
                                    LiveRouterParamJsonEntity paramJsonEntity1 = new LiveRouterParamJsonEntity(jPushResponseEntity.getRef_id(), jPushResponseEntity.getRef_id());
                                    paramJsonEntity1.setTabTitle("VIP服务");

                                    paramEntity.setData(ParseJackson.parseObjectToLightString(paramJsonEntity1));
                                    paramEntity.setDefaultParam(jPushResponseEntity.getJpushbody().getLiveType());

                                    URLRouter.from(mContext).jump("ihayner://homelive:10060" + "?param=" + ParseJackson.parseObjectToLightString(paramEntity));

                                    break;

                                case 9://直播间
                                    Logging.i(TAG, "直播开播推送（VIP直播和官方直播公用）");
                                    Logging.i(TAG, "数据结构：" + extras);

                                    // Unlike case 100, both constructor arguments use the refId
                                    // read from inside body, and liveType from body becomes
                                    // defaultParam.
                                    LiveRouterParamJsonEntity paramJsonEntity = new LiveRouterParamJsonEntity(
                                            jPushResponseEntity.getJpushbody().getRefId(),
                                            jPushResponseEntity.getJpushbody().getRefId()
                                    );
                                    paramEntity.setData(ParseJackson.parseObjectToLightString(paramJsonEntity));
                                    paramEntity.setDefaultParam(jPushResponseEntity.getJpushbody().getLiveType());

                                    String url = "ihayner://homelive:10060" + "?param="
                                            + ParseJackson.parseObjectToLightString(paramEntity);

                                    URLRouter.from(mContext).jump(url);
                                    break;

                                case 13://私信
                                    Logging.i(TAG, "私信");
                                    // Decrements session 99, the same session case 12 uses, then
                                    // parses body into PriveModleNotify. Only the first item's
                                    // ref_type and ref_id are used, together with assort; a null
                                    // or empty item list skips the jump.
                                    ImSession siximSession = PushDBHelper.getInstance().getImSession(SignInLogic.getInstance().getUserInfo().get_id(), 99);
                                    siximSession.setUnread(siximSession.getUnread() == 0 ? 0 : siximSession.getUnread() - 1);
                                    PushDBHelper.getInstance().upDataImSession(SignInLogic.getInstance().getUserInfo().get_id(), 99, siximSession);

                                    PriveModleNotify priveModleNotify = ParseJackson.parseStringToObject(
                                            jPushResponseEntity.getJpushbody().getBody(), PriveModleNotify.class);
                                    if (priveModleNotify.getItem() != null && priveModleNotify.getItem().size() != 0) {
                                        priModleSikp(mContext, priveModleNotify.getAssort(), (int) priveModleNotify.getItem().get(0).getRef_type(), priveModleNotify.getItem().get(0).getRef_id());
                                    }

                                    break;

                                case 17://牛人说
                                    Logging.i(TAG, "牛人说");
                                    // Web page at VIEW_POINT_DETAIL plus ref_id, with the app
                                    // version code added as app_version. It is opened through a
                                    // different web route than case 18.
                                    Bundle bundle = new Bundle();
                                    bundle.putString(PageConstants.GOTO_WEBACTIVITY_TITLE_KEY, "牛人说");
                                    bundle.putString(PageConstants.GOTO_WEBACTIVITY_WEB_URL_KEY,
                                            VallenoCommonApiConstants.VIEW_POINT_DETAIL + jPushResponseEntity.getRef_id() + "&app_version=" + AppUtils.getVersionCode(mContext));
                                    URLRouter.from(mContext).params(bundle).jump("ihayner://webgreate:10034");
                                    break;

                                case 18://牛人头条
                                    Logging.i(TAG, "牛人头条");
                                    // Reuses the bundle variable declared in case 17, since all
                                    // cases of one switch share a scope. A fresh Bundle is
                                    // created, so nothing from case 17 carries over.
                                    bundle = new Bundle();
                                    bundle.putString(PageConstants.GOTO_WEBACTIVITY_TITLE_KEY, "牛人头条");
                                    bundle.putString(PageConstants.GOTO_WEBACTIVITY_WEB_URL_KEY,
                                            VallenoCommonApiConstants.NIUNIU_HEADLINE + jPushResponseEntity.getRef_id());
                                    URLRouter.from(mContext).params(bundle).jump("ihayner://webcommon:10033");
                                    break;
                                //在线客服
                                case 10:
                                    URLRouter.from(mContext).jump("ihayner://onlineserviceactivity:10073");
                                    break;
                                //量化策略内容更新
                                case 103:
                                    Logging.i(TAG, "量化策略内容更新");

                                    // Route parameters are concatenated into the jump string as
                                    // ?param=, whereas case 12 passes them as a separate jump
                                    // argument.
                                    paramEntity.setData(jPushResponseEntity.getRef_id());
                                    URLRouter.from(mContext).jump("ihayner://strategygoldstockdetail:10042" + "?param=" + ParseJackson.parseObjectToLightString(paramEntity));
                                    break;
                                //智选组合内容更新
                                case 104:
                                    Logging.i(TAG, "智选组合内容更新，id：" + jPushResponseEntity.getRef_id());

                                    paramEntity.setData(jPushResponseEntity.getRef_id());
                                    URLRouter.from(mContext).jump("ihayner://zhixuanzuhedetail:10045" + "?param=" + ParseJackson.parseObjectToLightString(paramEntity));
                                    break;
                                //尊享操盘内容更新
                                case 105:
                                    Logging.i(TAG, "尊享操盘内容更新");

                                    // The cached access token is appended to the URL as ref_id
                                    // followed by "/?access_token=", and the page title is left
                                    // empty.
                                    Bundle bundle1 = new Bundle();
                                    bundle1.putString(PageConstants.GOTO_WEBACTIVITY_TITLE_KEY, "");
                                    bundle1.putString(PageConstants.GOTO_WEBACTIVITY_WEB_URL_KEY,
                                            VallenoCommonApiConstants.ZUNXIANGCAOPANDETAIL + jPushResponseEntity.getRef_id() + "/?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache());
                                    URLRouter.from(mContext).params(bundle1).jump("ihayner://webcommon:10033");
                                    break;
                                default:
                                    break;
                            }
                            break;

                        case 3://用浏览器打开url
                            // Opens url in whichever app handles ACTION_VIEW for it.
                            // FLAG_ACTIVITY_NEW_TASK is needed when mContext is the non-activity
                            // context from getmContext. Only null is checked, so an empty url
                            // still reaches Uri.parse.
                            if (jPushResponseEntity.getUrl() != null) {
                                Intent it = new Intent();
                                it.setAction("android.intent.action.VIEW");
                                it.setFlags(
                                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                Uri content_url = Uri.parse(jPushResponseEntity.getUrl());
                                it.setData(content_url);
                                mContext.startActivity(it);
                            }
                            break;

                        case 4://强制下线
                            Logging.e("pushextras", "点击的时间time:" + time_stamp);
                            // When no activity is on top, the home route is opened first. Both
                            // branches then send the same FORCE_OFFLINE broadcast with time_stamp
                            // converted to a Long. The local mContext shadows the field, so the
                            // broadcast always goes through the Utils context.
                            if (ActivityManageUtil.getTopActivit() == null) {
                                URLRouter.from(mContext).jump("ihayner://homepage:10002");
                                Intent intent = new Intent("com.valleno.pusher.FORCE_OFFLINE");
                                intent.putExtra("time_stamp", Long.valueOf(time_stamp));
                                Context mContext = Utils.getContext();
                                if (mContext != null) {
                                    mContext.sendBroadcast(intent);
                                }
                            } else {
                                Intent intent = new Intent("com.valleno.pusher.FORCE_OFFLINE");
                                intent.putExtra("time_stamp", Long.valueOf(time_stamp));
                                Context mContext = Utils.getContext();
                                if (mContext != null) {
                                    mContext.sendBroadcast(intent);
                                }
                            }
                            break;

                        default:
                            break;
                    }
                } catch (NullPointerException ex) {
                    Logging.d("Push", ex.getMessage());
                }
            }
        }
    }

    /**
     * 跳转到私信msg类型下的某个模块
     */
    private void priModleSikp(Context mContext, long assort, int ref_type, String ref_id) {
        // Builds its own RouterParamEntity so these jumps leave the shared field untouched. Only
        // the ref_type values listed here jump, and for 11 the jump also needs assort equal to 1.
        RouterParamEntity paramEntity = new RouterParamEntity();
        switch (ref_type) {
            //量化策略
            case 11:
                if (assort == 1) {
                    paramEntity.setData(ref_id);
                    paramEntity.setDefaultParam(ref_id);
                    URLRouter.from(mContext).jump("ihayner://strategydetail:10041", ParseJackson.parseObjectToLightString(paramEntity));
                }
                break;
            //进入课堂
            case 12:
                paramEntity.setData(ref_id);
                URLRouter.from(mContext).jump("ihayner://coursesintro:10031", ParseJackson.parseObjectToLightString(paramEntity));
                break;
            //智选组合内容更新
            case 104:
                paramEntity.setData(ref_id);
                String url = "ihayner://zhixuanzuhedetail:10045" + "?param=" + ParseJackson.parseObjectToLightString(paramEntity);
                Logging.i(TAG, "智选组合内容私信，id：" + ref_id+"---url:"+url);

                URLRouter.from(mContext).jump(url);
                break;
            //直播的vip服务订阅
            case 100:
                Logging.i(TAG, "vip服务内容私信，应该是进入VIP服务标签页，id：" + ref_id);

                // Both constructor arguments are ref_id. defaultParam is the literal "2" because
                // no parsed liveType is available on this path.
                LiveRouterParamJsonEntity paramJsonEntity = new LiveRouterParamJsonEntity(ref_id, ref_id);
                paramJsonEntity.setTabTitle("VIP服务");

                paramEntity.setData(ParseJackson.parseObjectToLightString(paramJsonEntity));
                paramEntity.setDefaultParam("2");

                URLRouter.from(mContext).jump("ihayner://homelive:10060" + "?param=" + ParseJackson.parseObjectToLightString(paramEntity));
                break;
            //量化策略内容更新
            case 103:
                Logging.i(TAG, "量化策略内容私信，id：" + ref_id);

                paramEntity.setData(ref_id);
                URLRouter.from(mContext).jump("ihayner://strategygoldstockdetail:10042" + "?param=" + ParseJackson.parseObjectToLightString(paramEntity));
                break;
            //尊享操盘内容更新
            case 105:
                Logging.i(TAG, "尊享操盘内容私信，id：" + ref_id);

                Bundle bundle1 = new Bundle();
                bundle1.putString(PageConstants.GOTO_WEBACTIVITY_TITLE_KEY, "");
                bundle1.putString(PageConstants.GOTO_WEBACTIVITY_WEB_URL_KEY,
                        VallenoCommonApiConstants.ZUNXIANGCAOPANDETAIL + ref_id + "/?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache());
                URLRouter.from(mContext).params(bundle1).jump("ihayner://webcommon:10033");
                break;
            case 301://牛币
                Logging.i(TAG, "牛币");

                // The jump waits for checkIfSignIn's callback. When signed in, it opens the web
                // page with the cached token and the toolbar hidden. When not, it opens sign-in
                // with signin_type_key 19, using the for-result route only when mContext is an
                // Activity.
                SignInLogic.getInstance().checkIfSignIn(new SignInLogic.CheckIfSignInCallback() {
                    @Override
                    public void onSignIn() {
                        //已登录
                        Bundle bundle = new Bundle();
                        bundle.putString(PageConstants.GOTO_WEBACTIVITY_TITLE_KEY, "牛币");
                        bundle.putString(PageConstants.GOTO_WEBACTIVITY_WEB_URL_KEY,
                                VallenoCommonApiConstants.CATTLE_CURRENCY + "?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache());
                        bundle.putBoolean(PageConstants.HIDE_TOOLBAR, true);
                        URLRouter.from(mContext).params(bundle).jump("ihayner://webcommon:10033");
                    }

                    @Override
                    public void onNotSignIn() {
                        //未登录
                        Bundle bundle = new Bundle();
                        bundle.putInt("signin_type_key", 19);
                        if (mContext instanceof Activity) {
                            URLRouter.jumpSignInActivityForResult((Activity) mContext, bundle);
                        } else {
                            URLRouter.from(mContext).params(bundle).jump("ihayner://signin:3201");
                        }
                    }
                });
                break;
            //先请求用户信息，结果在onGetUserInfoSuccess/onGetUserInfoFailed中处理
            case 302:
                // The observer is added before the request so a result cannot arrive with no
                // observer registered. Both callbacks remove it again, and each 302 message
                // triggers a fresh request.
                GetUserInfoLogic.getInstance().addObserver(this);
                GetUserInfoLogic.getInstance().getUserInfo(SignInLogic.getInstance().getAccessTokenFromCache());
                break;
            default:
                break;
        }
    }


    /**
     * 华为推送返回数据解析
     *
     * @param extras
     */
    private void parseHuaWeiPushMsg(String extras, JPusherEntity jPushResponseEntity) {
        // If extras is not a JSON array, the error is logged and no field or body is set.
        JSONArray json = null;
        try {
            json = new JSONArray(extras);
        } catch (JSONException e) {
            Log.i("Mytag", "json集合解析错误");
            e.printStackTrace();
        }
        if (json != null) {
            JpushBody jpushBody = new JpushBody();
            // Elements are processed in index order because recursionParse assigns fields by
            // position in the sequence, not by key.
            for (int i = 0; i < json.length(); i++) {
                JSONObject mObject = null;
                try {
                    // When an element is not an object, mObject stays null. recursionParse then
                    // throws NullPointerException, which reaches the caller's catch of Exception
                    // and ends the loop.
                    mObject = json.getJSONObject(i);
                    Logging.i(TAG, "第" + i + "个对象：" + mObject.toString());
                } catch (JSONException e) {
                    Logging.i(TAG, "遍历获取mObject异常");
                    e.printStackTrace();
                }

                Logging.i(TAG, "解析第" + i + "个");
                recursionParse(mObject, jPushResponseEntity, jpushBody);
            }

            try {
                // For ref_type 9, liveType and refId are read from pushMsgBody, the body string
                // stored by recursionParse. A JSON failure here is logged and the body is still
                // attached below.
                if (jpushBody.getReftype() == 9) {
                    JSONObject bodyObject = new JSONObject(pushMsgBody);
                    jpushBody.setLiveType(bodyObject.getString("liveType"));
                    jpushBody.setRefId(bodyObject.getString("refId"));
                } else if (jpushBody.getReftype() == 100) {
                    jpushBody.setLiveType("2");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            jPushResponseEntity.setJpushbody(jpushBody);

            Logging.i(TAG, "jPushResponseEntity--:" + jPushResponseEntity.toString());
        }

    }

    /**
     * 依次解析华为推送集合中的字段，每次只设置下一个尚未解析的字段
     *
     * @param mObject
     * @param jPushResponseEntity
     * @param jpushBody
     */
    private void recursionParse(JSONObject mObject, JPusherEntity jPushResponseEntity, JpushBody jpushBody) {
        // Each call fills only the first field whose flag is still false, looking up that single
        // key in the given element. For body, ref_id and ref_type the flag is set only after a
        // successful read, so a failing element leaves the same field for the next one. For
        // scheme_type and url the flag is set before the read, so a failed read still moves on.
        // Given five elements in the order body, ref_id, ref_type, scheme_type, url, each fills
        // one field, and a sixth element changes nothing.
        Logging.i(TAG, "解析：" + mObject.toString());

        if (!isParsedBody) {
            try {
                pushMsgBody = mObject.getString("body");
                jpushBody.setBody(pushMsgBody);
                isParsedBody = true;
                Logging.i(TAG, "设置body");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (!isParsedRefId) {
            try {
                String refId = mObject.getString("ref_id");
                jPushResponseEntity.setRef_id(refId);
                isParsedRefId = true;
                Logging.i(TAG, "设置ref_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (!isParsedRefType) {
            try {
                int refType = mObject.getInt("ref_type");
                jpushBody.setReftype(refType);
                isParsedRefType = true;
                Logging.i(TAG, "设置ref_type");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (!isParsedSchemeType) {
            try {
                isParsedSchemeType = true;
                int schemeType = mObject.getInt("scheme_type");
                jPushResponseEntity.setSchemetype(schemeType);
                Logging.i(TAG, "设置scheme_type");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (!isParsedUrl) {
            try {
                isParsedUrl = true;
                String url = mObject.getString("url");
                jPushResponseEntity.setUrl(url);
                Logging.i(TAG, "设置url");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取用户信息成功后，根据用户的私人尊享状态进行跳转
     * @param userInfo
     */
    @Override
    public void onGetUserInfoSuccess(String userInfo) {
        // Runs on this observer after the ref_type 302 branch of priModleSikp registered it. The
        // userInfo argument is not read; the user comes from SignInLogic.
        mContext = getmContext();
        if (mContext != null) {
            final UserEntity userEntity = SignInLogic.getInstance().getUserInfo();
            // Three outcomes follow. No luxury_product_id opens the private-custom home page. A
            // product id with is_luxury_auth equal to 1 opens the private page, with the token
            // appended directly and URL decoding turned off. Any other auth value sends a
            // member-info GET whose reply is not used, then starts the FSP login.
            if (userEntity.getLuxury_product_id() != null && !userEntity.getLuxury_product_id().equals("")) {

                if (SignInLogic.getInstance().getUserInfo().getIs_luxury_auth() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString(PageConstants.GOTO_WEBACTIVITY_TITLE_KEY, "私人尊享");
                    bundle.putString(PageConstants.GOTO_WEBACTIVITY_WEB_URL_KEY,
                            VallenoCommonApiConstants.PRIVATEENJOYMENT + SignInLogic.getInstance().getAccessTokenFromCache());
                    bundle.putBoolean(PageConstants.GOTO_WEBACTIVITY_DECODE_URL_KEY, false);
                    bundle.putInt(PageConstants.GOTO_WEBACTIVITY_TOOLBAR_BG_ID, R.drawable.bar_bg3x);
                    bundle.putInt(PageConstants.GOTO_WEBACTIVITY_TOOLBAR_BG_MODE, 1);
                    URLRouter.from(mContext).params(bundle).jump("ihayner://webcommon:10033");
                } else {
                    NetworkEngine.get(VallenoCommonApiConstants.API_JINFU_MEMBER_INFO + "?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache())
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                }
                            });

                    // startFps receives uid, dns, mac, the timestamp as a string, the luxury
                    // product id and the fixed value "54". An error message from FspLogic is shown
                    // as a toast instead.
                    FspLogic.getFspParams(new FspLogic.OnGetFspParamsListner() {
                        @Override
                        public void onGetFspParamsListner(String uid, int timestamp, String mac, String dns) {
                            //登陆FSP系统
                            FspHelper.startFps(mContext, uid, dns, mac, timestamp + "", userEntity.getLuxury_product_id(), "54");
                        }

                        @Override
                        public void onErro(String erromessage) {
                            ToastUtils.showToastByTime(mContext, erromessage);
                        }
                    });
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putString(PageConstants.GOTO_WEBACTIVITY_TITLE_KEY, "私人定制首页");
                bundle.putString(PageConstants.GOTO_WEBACTIVITY_WEB_URL_KEY,
                        VallenoCommonApiConstants.PRIVATEENJOYMENTHOME + SignInLogic.getInstance().getAccessTokenFromCache());
                URLRouter.from(mContext).params(bundle).jump("ihayner://webcommon:10033");
            }
        }
        // Removal happens whether or not a context was found, so a later user-info result does not
        // repeat this jump.
        GetUserInfoLogic.getInstance().removeObserver(this);

    }

    @Override
    public void onGetUserInfoFailed(String errorMessage) {
        // Any failure shows the same network toast, whatever errorMessage says, then unregisters
        // this observer.
        mContext = getmContext();
        ToastUtils.showShortToast(mContext, "请检查网络");
        GetUserInfoLogic.getInstance().removeObserver(this);
    }
}
