/*
 * Loads live-room details for two kinds of room and reports them to HomeLiveObserver listeners. It
 * also sends room state events to the server and records tap statistics for the live detail
 * screen. fetchHomeLiveData picks the endpoint and response type from liveType: 1 means the
 * official room and any other value means VIP. A parsed code-200 result goes through
 * officialLiveDataProcess or VIPLiveDataProcess to the matching fire method, and every other
 * outcome reaches fireFetchHomeLiveDataFailed. The MaiDian methods build a liveId map from
 * whichever entity liveType selects and hand it to BuriedPointUtils.
 */
package com.valleno.nniulive.mvc.controller;

import android.text.TextUtils;
import android.util.Log;

import com.example.statistics.buried.BuriedKeyConfig;
import com.example.statistics.buried.BuriedPointUtils;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.common.nniu.coreui.popupwindow.impl.FspPoupouWindow;
import com.valleno.domain.dto.live.live2.official.OfficialLiveDataEntity;
import com.valleno.domain.dto.live.live2.official.OfficialLiveResultEntity;
import com.valleno.domain.dto.live.live2.viplive.VIPLiveDataEntity;
import com.valleno.domain.dto.live.live2.viplive.VIPLiveEntity;
import com.valleno.domain.dto.live.live2.viplive.VIPLiveResultEntity;
import com.valleno.nniulive.domain.NotifyClientStateToServerRequest;
import com.valleno.nniulive.mvc.observer.HomeLiveObserver;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class HomeLiveLogic extends BaseLogic<HomeLiveObserver> {
    public FspPoupouWindow fspPoupouWindow;

    /**
     * Returns whatever Singlton.getInstance yields for HomeLiveLogic.class; the class still has
     * its implicit public constructor.
     */
    public static HomeLiveLogic getInstance() {
        return Singlton.getInstance(HomeLiveLogic.class);
    }

    /**
     * 抓取直播间信息 1:牛牛直播 其他：VIP
     */
    public void fetchHomeLiveData(String roomId, String serviceId, final int liveType) {
        String requestUrl;
        // When liveType is 1 the URL is built from roomId. Any other value, such as 2, ignores
        // roomId and builds the VIP URL from serviceId plus /assembly, so callers must supply the
        // id that matches the type.
        if (liveType == 1) {
            requestUrl = VallenoCommonApiConstants.API_NIU_LIVE_ROOM_INFO + roomId + "?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache();
        } else {
            requestUrl = VallenoCommonApiConstants.API_VIP_LIVE_ROOM_INFO + serviceId + "/assembly?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache();
        }
        // 不记录带 access_token 的查询参数
        Logging.i("Mytag", "requestUrl:" + requestUrl.split("\\?")[0]);
        // The request is tagged with the string banCancle. liveType is final, so the callback
        // branches on the same value that chose the URL.
        NetworkEngine.get(requestUrl).tag("banCancle").execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // A null or empty body is reported as no data before any parsing is tried.
                if (s == null || TextUtils.equals("", s)) {
                    Logging.i("Mytag", "没有返回任何数据");
                    fireFetchHomeLiveDataFailed("没有数据");
                } else {
                    if (liveType == 1) {
                        //牛牛直播
                        OfficialLiveResultEntity resultEntity = ParseJackson.parseStringToObject(s, OfficialLiveResultEntity.class);
                        // For official rooms, a non-200 code forwards the server's message text,
                        // while a null parse result falls back to the fixed no-data text. The VIP
                        // branch below nests the same checks differently but has the same
                        // outcomes.
                        if (resultEntity != null && resultEntity.getCode() == 200) {
                            officialLiveDataProcess(resultEntity.getData());
                        } else {
                            if (resultEntity != null) {
                                fireFetchHomeLiveDataFailed(resultEntity.getMessage());
                            } else {
                                fireFetchHomeLiveDataFailed("没有数据");
                            }
                        }
                    } else {
                        //vip直播
                        VIPLiveResultEntity resultEntity = ParseJackson.parseStringToObject(s, VIPLiveResultEntity.class);
                        if (resultEntity != null) {
                            if (resultEntity.getCode() == 200) {
                                Logging.i("Mytag", "VIP直播！！");
                                VIPLiveDataProcess(resultEntity.getData());
                            } else {
                                fireFetchHomeLiveDataFailed(resultEntity.getMessage());
                            }
                        } else {
                            fireFetchHomeLiveDataFailed("没有数据");
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The failure text is the exception's class name, for example
                // java.net.SocketTimeoutException, not its message.
                fireFetchHomeLiveDataFailed(e.getClass().getName());
            }
        });
    }

    /**
     * 直播状态通知服务器
     *
     * @param category
     * @param refid
     * @param operacode
     */
    public void notifyClientStateToServer(int category, String refid, int operacode) {
        // Builds the state report. reftype is always 19, and uid is set only when the signed-in
        // user's id is non-empty; otherwise the field stays unset.
        NotifyClientStateToServerRequest request = new NotifyClientStateToServerRequest();
        request.setCategory(category);
        request.setRefid(refid);
        request.setOperacode(operacode);
        request.setReftype(19);
        if (!TextUtils.isEmpty(SignInLogic.getInstance().getUserInfo().get_id())) {
            request.setUid(SignInLogic.getInstance().getUserInfo().get_id());
        }
        // The request is serialized twice, once for this debug log and again for the body.
        Log.d("LiveHomeState","------>"+ParseJackson.parseObjectToLightString(request));
        // The response body is ignored. onError is not overridden, so failures get only
        // StringCallback's own handling.
        NetworkEngine.post(VallenoCommonApiConstants.API_OPERATION_CALLBACK)
                .upJson(ParseJackson.parseObjectToLightString(request)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
            }
        });
    }

    /**
     * 通知观察者隐藏直播页面输入栏和键盘
     */
    public void fireHideInputbarAndKeyboard() {
        for (HomeLiveObserver observer : getObservers()) {
            observer.onHideInputbarAndKeyboard();
        }
    }

    /**
     * VIP直播间数据回调
     *
     * @param result
     */
    private void fireFetchHomeLiveDataSuccess(VIPLiveDataEntity result) {
        // Called straight from the network callback. Unlike FloatAdLogic and VallenoExclusiveLogic,
        // no thread switch happens before observers run.
        for (HomeLiveObserver observer : getObservers()) {
            observer.onFetchHomeLiveDataSuccess(result);
        }
    }

    /**
     * 抓取直播间抓取失败
     *
     * @param errorMsg
     */
    private void fireFetchHomeLiveDataFailed(String errorMsg) {
        // Like the other fire methods here, this calls each observer directly on the thread that
        // invoked it.
        for (HomeLiveObserver observer : getObservers()) {
            observer.onFetchHomeLiveDataFailed(errorMsg);
        }
    }

    /**
     * 牛牛直播数据回调
     *
     * @param result
     */
    private void fireFetchNiuLiveDataSuccess(OfficialLiveDataEntity result) {
        for (HomeLiveObserver observer : getObservers()) {
            observer.onFetchNiuLiveDataSuccess(result);
        }
    }

    /**
     * 处理牛牛直播数据
     *
     * @param data
     */
    private void officialLiveDataProcess(OfficialLiveDataEntity data) {
        // Passes the data through unchanged. This method and VIPLiveDataProcess are the only
        // routes from fetchHomeLiveData to the two success callbacks.
        fireFetchNiuLiveDataSuccess(data);
    }

    /**
     * 处理VIP直播数据
     *
     * @param data
     */
    private void VIPLiveDataProcess(VIPLiveDataEntity data) {
        fireFetchHomeLiveDataSuccess(data);
    }

    /**
     * 进入不同tab打点标题
     *
     * @param position
     */
    public void liveDetailTabButtonMaiDian(int position, String liveTabTitle, int liveType, OfficialLiveDataEntity officialLiveDataEntity, VIPLiveEntity vipLiveEntity) {
        // This is a raw HashMap. Here the id is turned into a String by appending an empty string,
        // whereas the other MaiDian methods store get_id() as returned.
        HashMap map = new HashMap();
        // position is the tab index. At 0, a tab titled 直播 uses the entity that liveType chooses,
        // and any other title records a VIP-live tap with the VIP id. At 1, a tab titled VIP服务
        // uses the VIP id, and any other title records an event with a null map. At 2, the entity
        // chosen by liveType is used. Other indexes record nothing, and the entity read on each
        // path must be non-null.
        switch (position) {
            case 0:
                if (TextUtils.equals(liveTabTitle, "直播")) {
                    if (liveType == 1) {
                        map.put("liveId", officialLiveDataEntity.get_id() + "");
                    } else {
                        map.put("liveId", vipLiveEntity.get_id() + "");
                    }
                    BuriedPointUtils.buriedPoint(BuriedKeyConfig.ZB_Detail_ZB_Click, map, false);
                } else {//VIP服务
                    map.put("liveId", vipLiveEntity.get_id() + "");
                    BuriedPointUtils.buriedPoint(BuriedKeyConfig.ZB_Detail_VIPZB_Click, map, false);
                }
                break;
            case 1:
                if (TextUtils.equals(liveTabTitle, "VIP服务")) {
                    map.put("liveId", vipLiveEntity.get_id() + "");
                    BuriedPointUtils.buriedPoint(BuriedKeyConfig.ZB_Detail_VIPFW_Click, map, false);
                } else {
                    BuriedPointUtils.buriedPoint(BuriedKeyConfig.ZB_Detail_JMD_Click, null, false);
                }
                break;
            case 2:
                if (liveType == 1) {
                    map.put("liveId", officialLiveDataEntity.get_id() + "");
                } else {
                    map.put("liveId", vipLiveEntity.get_id() + "");
                }
                BuriedPointUtils.buriedPoint(BuriedKeyConfig.ZB_Detail_SPHF_Click, map, false);
                break;
            default:
                break;
        }
    }

    /**
     * 扣取什么点击打点
     *
     * @param lookForWhat
     */
    public void lookForWhatMaiDian(int lookForWhat, int liveType, OfficialLiveDataEntity officialLiveDataEntity, VIPLiveEntity vipLiveEntity) {
        HashMap<String, Object> map = new HashMap();
        // Cases 0, 1 and 2 differ only in the event key. Each first fills liveId through
        // lookButtonMaiDian, and any other value records nothing.
        switch (lookForWhat) {
            case 0:
                lookButtonMaiDian(map, liveType, officialLiveDataEntity, vipLiveEntity);
                BuriedPointUtils.buriedPoint(BuriedKeyConfig.ZB_Detail_KQB_Click, map, false);
                break;
            case 1:
                lookButtonMaiDian(map, liveType, officialLiveDataEntity, vipLiveEntity);
                BuriedPointUtils.buriedPoint(BuriedKeyConfig.ZB_Detail_KLS_Click, map, false);
                break;
            case 2:
                lookButtonMaiDian(map, liveType, officialLiveDataEntity, vipLiveEntity);
                BuriedPointUtils.buriedPoint(BuriedKeyConfig.ZB_Detail_KZJ_Click, map, false);
                break;
        }
    }

    /**
     * Fills the caller's map in place with the official id when liveType is 1, and the VIP id
     * otherwise; the chosen entity must be non-null.
     */
    private void lookButtonMaiDian(HashMap map, int liveType, OfficialLiveDataEntity officialLiveDataEntity, VIPLiveEntity vipLiveEntity) {
        if (liveType == 1) {
            map.put("liveId", officialLiveDataEntity.get_id());
        } else {
            map.put("liveId", vipLiveEntity.get_id());
        }
    }

    /**
     * Vip直播间及牛牛直播间点击打点，liveType==1为牛牛直播
     */
    public void liveCommonMaiDian(String maiDianKey, int liveType, OfficialLiveDataEntity officialLiveDataEntity, VIPLiveEntity vipLiveEntity) {
        HashMap<String, Object> map = new HashMap();
        if (liveType == 1) {
            map.put("liveId", officialLiveDataEntity.get_id());
        } else {
            map.put("liveId", vipLiveEntity.get_id());
        }
        BuriedPointUtils.buriedPoint(maiDianKey, map, false);
    }

    /**
     * 入口、点击订阅VIP,放入服务页打点
     */
    public void liveVipEnterOrderDetailMaiDian(HashMap map, String maiDianKey, VIPLiveEntity vipLiveEntity) {
        // Adds liveId to the caller's own map, replacing any liveId already there, so the caller
        // still sees it after the call.
        map.put("liveId", vipLiveEntity.get_id());
        BuriedPointUtils.buriedPoint(maiDianKey, map, false);
    }
}
