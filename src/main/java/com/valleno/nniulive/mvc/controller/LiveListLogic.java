/*
 * Fetches the live list and merges it with banner data supplied by the caller into one flat list
 * for observers. getLiveListData sends the request. On a code-200 reply, dataProcess puts the
 * banner first and then up to three titled sections in fixed order. It also records the index of
 * each section title through the cache helper, under a fixed key per section, or -1 when the
 * section is absent. Every other reply ends in fireLiveListFailed.
 */
package com.valleno.nniulive.mvc.controller;

import android.text.TextUtils;

import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.coreui.banner.BannersBean;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.common.nniu.domain.CommonTitleData;
import com.valleno.domain.dto.ImageSwitcherResultEntity;
import com.valleno.domain.dto.live.live2.LiveListDataEntity;
import com.valleno.domain.dto.live.live2.LiveListEntity;
import com.valleno.domain.dto.live.live2.LiveListResultEntity;
import com.valleno.nniulive.mvc.observer.LiveListObserver;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class LiveListLogic extends BaseLogic<LiveListObserver> {
    private final String TAG = "Mytag";

    public static LiveListLogic getInstance() {
        return Singlton.getInstance(LiveListLogic.class);
    }

    /**
     * result is not fetched here. Its data becomes the banner item, so the caller must load it
     * first and pass it in.
     */
    public void getLiveListData(final ImageSwitcherResultEntity result) {
        String liveListUrl = VallenoCommonApiConstants.API_LIVE_LIST + "?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache();
        // log the url without the access token
        Logging.i(TAG, VallenoCommonApiConstants.API_LIVE_LIST);
        NetworkEngine.get(liveListUrl).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s == null || TextUtils.equals("", s)) {
                    Logging.i(TAG, "没有返回任何数据！！！");
                    fireLiveListFailed("没有数据");
                } else {
                    LiveListResultEntity resultEntity = ParseJackson.parseStringToObject(s, LiveListResultEntity.class);
                    // A null parse result and a non-200 code share the same generic failure
                    // message; the server's own message is not passed on.
                    if (resultEntity != null && resultEntity.getCode() == 200) {
                        dataProcess(result, resultEntity);
                    } else {
                        fireLiveListFailed("数据获取失败");
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                fireLiveListFailed(e.getClass().getName());
            }
        });
    }

    /**
     * Builds the list in the order banner, my_weblive, nniu_weblive, reco_weblive, with each
     * non-empty section preceded by a CommonTitleData header. Example: 3 followed, 2 nniu and 0
     * recommended lives give [banner, title, 3 items, title, 2 items]. That list has size 8, and
     * the stored positions are 1, 5 and -1.
     */
    private void dataProcess(ImageSwitcherResultEntity result, LiveListResultEntity resultEntity) {
        List<Object> list = new ArrayList<>();

        /**条目显示顺序广告1--》我的关注---》牛牛直播--》推荐直播*/
        //广告1数据
        BannersBean bannersBean = new BannersBean();
        bannersBean.setBannerDataList(result.getData());
        list.add(bannersBean);
        LiveListDataEntity liveListDataEntity = resultEntity.getData();

        /**1：以下是获取到的数据*/
        List<LiveListEntity> my_weblive = liveListDataEntity.getMy_weblive();// 我的关注
        List<LiveListEntity> nniu_weblive = liveListDataEntity.getNniu_weblive();// 牛牛直播
        List<LiveListEntity> reco_weblive = liveListDataEntity.getReco_weblive();// 推荐直播

        /**1:我的关注类别数据*/
        if (my_weblive != null && my_weblive.size() != 0) {
            // list.size() is read before the title is added, so the stored value is the index the
            // title will occupy.
            CacheFactory.getInstance().buildNoDataCaCheHelper().putIntBySP("mine_follow_class_title_position_key", list.size());
            list.add(new CommonTitleData("我的关注"));
            list.addAll(my_weblive);
        } else {
            // Writing -1 marks the section as absent, so a position stored by an earlier load is
            // not left behind.
            CacheFactory.getInstance().buildNoDataCaCheHelper().putIntBySP("mine_follow_class_title_position_key", -1);
        }

        /**2:牛牛直播类别数据*/
        if (nniu_weblive != null && nniu_weblive.size() != 0) {
            CacheFactory.getInstance().buildNoDataCaCheHelper().putIntBySP("niu_niu_class_title_position_key", list.size());
            list.add(new CommonTitleData("牛牛直播"));
            list.addAll(nniu_weblive);
        } else {
            CacheFactory.getInstance().buildNoDataCaCheHelper().putIntBySP("niu_niu_class_title_position_key", -1);
        }

        /**3:推荐直播类别数据*/
        if (reco_weblive != null && reco_weblive.size() != 0) {
            // This key holds the position of the reco_weblive title.
            CacheFactory.getInstance().buildNoDataCaCheHelper().putIntBySP("vip_class_title_position_key", list.size());
            list.add(new CommonTitleData("推荐直播"));
            list.addAll(reco_weblive);
        } else {
            CacheFactory.getInstance().buildNoDataCaCheHelper().putIntBySP("vip_class_title_position_key", -1);
        }

        Logging.i(TAG, "list长度：" + list.size());
        fireLiveListSuccess(list);
    }

    /**
     * Sends the finished list to every observer from getObservers().
     */
    private void fireLiveListSuccess(List<Object> list) {
        for (LiveListObserver o : getObservers()) {
            o.onLiveListSuccess(list);
        }
    }

    private void fireLiveListFailed(String msg) {
        for (LiveListObserver o : getObservers()) {
            o.onLiveListFailed(msg);
        }
    }
}
