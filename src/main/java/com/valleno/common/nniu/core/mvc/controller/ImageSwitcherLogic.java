/*
 * Loads banner (carousel) data for an ad position and turns a tapped banner into navigation.
 * fetchDataFromServer sends a GET whose cached and network responses are each parsed and, when the
 * code is 200, passed to every registered ImageSwitcherObserver through fireFetchDataSuccess;
 * failures go out through fireFetchDataFailed. The isUseCache flag, set by constructor or setter,
 * only decides whether the cached copy is broadcast. gotoTargetActivity is static and shares no
 * state with the fetch path: it branches on link_type and ref_type, parses link_url, and opens a
 * web page, a URLRouter route or an external ACTION_VIEW intent.
 */
package com.valleno.common.nniu.core.mvc.controller;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.constants.PageConstants;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.cache.CacheMode;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.network.request.GetRequest;
import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.AppUtils;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.coreui.banner.BannerData;
import com.valleno.baseplatform.coreui.util.ActivityManageUtil;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.observer.ImageSwitcherObserver;
import com.valleno.common.nniu.domain.ImageSwitchBean1;
import com.valleno.domain.dto.FHData;
import com.valleno.domain.dto.ImageSwitcherResultEntity;
import com.valleno.domain.dto.MagazineBean;
import com.valleno.domain.dto.live.live2.LiveRouterParamJsonEntity;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 描述：轮播控制器
 */

public class ImageSwitcherLogic extends BaseLogic<ImageSwitcherObserver> {
    /**
     * Base of the per-position cache key; the fetch appends the position, so position 1 is cached
     * under this class name followed by "1", and each position keeps its own entry.
     */
    private static final String CACHE_KEY = ImageSwitcherLogic.class.getName();
    /**
     * 开关，轮播图数据是否需要缓存
     */
    private boolean isUseCache = true;

    public ImageSwitcherLogic() {
    }

    /**
     * Lets a caller build its own instance with the cache flag already set, separate from the
     * shared instance that getInstance returns.
     */
    public ImageSwitcherLogic(boolean useCache) {
        this.isUseCache = useCache;
    }

    /**
     * Shared instance from Singlton; only observers registered on this instance hear the results
     * of fetches made through it.
     */
    public static ImageSwitcherLogic getInstance() {
        return Singlton.getInstance(ImageSwitcherLogic.class);
    }

    /**
     * onCacheSuccess reads the field when it runs, so a change here also affects the cache
     * callback of a request that was already sent.
     */
    public void setUseCache(boolean useCache) {
        isUseCache = useCache;
    }

    /**
     * 从网络上获取轮播图数据
     *
     * @param position 广告位
     */
    public void fetchDataFromServer(final int position) {
        // The URL is the advert endpoint with the position and then the token key appended
        // directly, with no separator; the same string is built again on the next line for the
        // request.
        Logging.i("Mytag", "banner请求：" + VallenoCommonApiConstants.API_ADVERTS_BY_POSITION + position + SignInLogic.getInstance().getTokenKey());
        // With FIRST_CACHE_THEN_REQUEST and the per-position key, a stored copy can arrive through
        // onCacheSuccess and the network copy through onSuccess, so observers may get success
        // twice for one call.
        GetRequest getRequest = NetworkEngine.get(VallenoCommonApiConstants.API_ADVERTS_BY_POSITION + position + SignInLogic.getInstance().getTokenKey()).cacheKey(CACHE_KEY + position).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);

        getRequest.execute(new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                // A null parse or any code other than 200 is reported as failure, with the same
                // message as a network error.
                ImageSwitcherResultEntity bean = ParseJackson.parseStringToObject(s, ImageSwitcherResultEntity.class);
                if (bean != null && bean.getCode() == 200) {
                    // Only position 1 is also stored under a fixed key in the data cache, in
                    // addition to the request cache entry, so that position's raw JSON can be read
                    // elsewhere by that key.
                    if (position == 1) {
                        CacheFactory.getInstance().buildCanDataCaCheHelper().put("home_banner_cache_key", s);
                    }
                    fireFetchDataSuccess(bean);
                } else {
                    fireFetchDataFailed("请求失败");
                }
            }

            @Override
            public void onCacheSuccess(String s, Call call) {
                super.onCacheSuccess(s, call);
                // The flag only controls broadcasting of the cached copy; when it is false the
                // request is still cached and the network result is still delivered.
                if (isUseCache) {
                    ImageSwitcherResultEntity bean = ParseJackson.parseStringToObject(s, ImageSwitcherResultEntity.class);
                    // A cached body that fails to parse or has a non-200 code is dropped without a
                    // failure event, so the outcome is left to the network callbacks.
                    if (bean != null && bean.getCode() == 200) {
                        if (position == 1) {
                            CacheFactory.getInstance().buildCanDataCaCheHelper().put("home_banner_cache_key", s);
                        }
                        fireFetchDataSuccess(bean);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Logging.i("Mytag", "异常：" + e.getMessage() + "异常：" + e.getMessage());
                // Observers get the same fixed message as for a bad response, so they can't tell a
                // transport error from a non-200 code.
                fireFetchDataFailed("请求失败");
            }
        });
    }

    /**
     * 跳转至目标页面
     */
    public static void gotoTargetActivity(Activity activity, BannerData data) {
        // Routing depends first on link_type. A value of 1 opens link_url in the in-app web page.
        // A value of 2 treats link_url as JSON for ImageSwitchBean1 and picks a route by ref_type.
        // A value of 3 hands link_url to an external ACTION_VIEW intent. Any other link_type does
        // nothing.
        Logging.i("Mytag", "banner数据：" + ParseJackson.parseObjectToLightString(data));
        if (data.getLink_type() == 1) {//非app内部链接
            if (data.getLink_url() != null) {
                UIHelper.gotoWebActivity(activity, "", data.getLink_url());
            }
        } else if (data.getLink_type() == 2) {//app内部链接
            // Most ref_type branches fill this one entity, setting data and sometimes
            // defaultParam, and serialise it into the route's param query; some branches build
            // their own entity instead.
            RouterParamEntity routerParamEntity = new RouterParamEntity();
            // For ref_type 1 and 4, a link_url that doesn't parse skips the jump entirely.
            if (data.getRef_type() == 1) {
                ImageSwitchBean1 imageSwitchBean1 = ParseJackson.parseStringToObject(data.getLink_url(), ImageSwitchBean1.class);
                if (imageSwitchBean1 != null) {
                    routerParamEntity.setData(imageSwitchBean1.get_id());
                    URLRouter.from(activity).jump("ihayner://silkbagintro:10014?param=" + ParseJackson.parseObjectToLightString(routerParamEntity));
                }
            } else if (data.getRef_type() == 4) {
                ImageSwitchBean1 imageSwitchBean1 = ParseJackson.parseStringToObject(data.getLink_url(), ImageSwitchBean1.class);
                if (imageSwitchBean1 != null) {
                    routerParamEntity.setData(imageSwitchBean1.get_id());
                    URLRouter.from(activity).jump("ihayner://researchreportintro:10016?param=" + ParseJackson.parseObjectToLightString(routerParamEntity));
                }
            } else if (data.getRef_type() == 12) {
                // ref_type 12 jumps even when parsing fails, and then sends an empty
                // RouterParamEntity; when parsing succeeds the id goes into both defaultParam and
                // data.
                ImageSwitchBean1 imageSwitchBean1 = ParseJackson.parseStringToObject(data.getLink_url(), ImageSwitchBean1.class);
                if (imageSwitchBean1 != null) {
                    routerParamEntity.setDefaultParam(imageSwitchBean1.get_id());
                    routerParamEntity.setData(imageSwitchBean1.get_id());
                }
                URLRouter.from(activity).jump("ihayner://coursesintro:10031?param=" + ParseJackson.parseObjectToLightString(routerParamEntity));
            } else if (data.getRef_type() == 8) {
                ImageSwitchBean1 imageSwitchBean1 = ParseJackson.parseStringToObject(data.getLink_url(), ImageSwitchBean1.class);
                // A missing bean or a missing category ends the method with no navigation.
                if (imageSwitchBean1 == null || imageSwitchBean1.getCategory() == null) return;
                // Categories "3", "4", "7" and "8" open magazinedetail. Any other category, for
                // example "5", opens FINANCIAL_NEWS with the id appended, in the web page titled
                // with the banner title.
                if (imageSwitchBean1.getCategory().equals("3") || imageSwitchBean1.getCategory().equals("4") || imageSwitchBean1.getCategory().equals("7") || imageSwitchBean1.getCategory().equals("8")) {
                    MagazineBean magazineBean = new MagazineBean();
                    FHData fhData = new FHData();
                    fhData.set_id(imageSwitchBean1.get_id());
                    // The title field of FHData carries the category string, not a display title.
                    fhData.setTitle(imageSwitchBean1.getCategory());
                    magazineBean.setData(fhData);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("InfoDetailKey", magazineBean);
                    RouterParamEntity routerParamEntity1 = new RouterParamEntity();
                    routerParamEntity1.setData(ParseJackson.parseObjectToLightString(magazineBean));
                    // The MagazineBean goes out twice: as a Serializable in the bundle under
                    // InfoDetailKey, and as JSON inside the second jump argument.
                    URLRouter.from(activity).params(bundle).jump("ihayner://magazinedetail:10019", ParseJackson.parseObjectToLightString(routerParamEntity1));
                } else {
                    UIHelper.gotoWebActivity(activity, data.getTitle(), VallenoCommonApiConstants.FINANCIAL_NEWS + imageSwitchBean1.get_id());
                }
            } else if (data.getRef_type() == 9 || data.getRef_type() == 19 || data.getRef_type() == 20) {//直播
                Logging.i("Mytag", "banner跳转直播");
                ImageSwitchBean1 imageSwitchBean1 = ParseJackson.parseStringToObject(data.getLink_url(), ImageSwitchBean1.class);
                if (imageSwitchBean1 == null || imageSwitchBean1.getCategory() == null) return;
                Logging.i("Mytag", "跳转参数：" + imageSwitchBean1.toString());
                // Both constructor arguments receive the same id.
                LiveRouterParamJsonEntity liveRouterParamJsonEntity = new LiveRouterParamJsonEntity(imageSwitchBean1.get_id(), imageSwitchBean1.get_id());
                Bundle bundle = new Bundle();
                // This stores seconds since the epoch. Category "2" overwrites the same key with
                // milliseconds, and only that category passes the bundle to the router.
                bundle.putLong("live_detail_date_key", System.currentTimeMillis() / 1000);
                String hallRoute = "";
                // Categories "0", "1", "3" and "4" jump to homelive with the serialised live
                // entity in data. "0" also sets type 0 and jumps with request code 109, and "3"
                // uses defaultParam "1" while the others use "2". "5" opens the live list without
                // the id, and any other category does nothing.
                switch (imageSwitchBean1.getCategory()) {
                    case "0":
                        liveRouterParamJsonEntity.setType(0);
                        routerParamEntity.setData(ParseJackson.parseObjectToLightString(liveRouterParamJsonEntity));
                        routerParamEntity.setDefaultParam("2");
                        hallRoute = "ihayner://homelive:10060?param=" + ParseJackson.parseObjectToLightString(routerParamEntity);
                        URLRouter.from(activity).requestCode(109).jump(hallRoute);
                        break;
                    case "2":
                        bundle.putLong("live_detail_date_key", System.currentTimeMillis());
                        bundle.putString("live_detail_data_id_key", imageSwitchBean1.get_id());
                        URLRouter.from(activity).params(bundle).requestCode(109).jump("ihayner://nniuliveroom:10021");
                        break;
                    case "3":
                        Logging.i("Mytag", "官方直播");
                        routerParamEntity.setData(ParseJackson.parseObjectToLightString(liveRouterParamJsonEntity));
                        routerParamEntity.setDefaultParam("1");
                        hallRoute = "ihayner://homelive:10060?param=" + ParseJackson.parseObjectToLightString(routerParamEntity);
                        URLRouter.from(activity).jump(hallRoute);
                        break;
                    case "1":
                    case "4":
                        Logging.i("Mytag", "VIP直播");
                        routerParamEntity.setData(ParseJackson.parseObjectToLightString(liveRouterParamJsonEntity));
                        routerParamEntity.setDefaultParam("2");
                        hallRoute = "ihayner://homelive:10060?param=" + ParseJackson.parseObjectToLightString(routerParamEntity);
                        URLRouter.from(activity).jump(hallRoute);
                        break;
                    case "5":
                        URLRouter.from(activity).jump("ihayner://livelist_activity:10061");
                        break;
                }
            } else if (data.getRef_type() == 5) {//牛人说
                ImageSwitchBean1 imageSwitchBean1 = ParseJackson.parseStringToObject(data.getLink_url(), ImageSwitchBean1.class);
                if (imageSwitchBean1 == null) return;
                // The view-point URL gets the id and then an app_version query parameter taken
                // from the app's version code.
                UIHelper.gotoGreateWebActivity(activity, "牛人说", VallenoCommonApiConstants.VIEW_POINT_DETAIL + imageSwitchBean1.get_id() + "&app_version=" + AppUtils.getVersionCode(activity));
            } else if (data.getRef_type() == 35) {//牛牛头条
                ImageSwitchBean1 imageSwitchBean1 = ParseJackson.parseStringToObject(data.getLink_url(), ImageSwitchBean1.class);
                if (imageSwitchBean1 == null) return;
                UIHelper.gotoWebActivity(activity, "牛牛头条", VallenoCommonApiConstants.NIUNIU_HEADLINE + imageSwitchBean1.get_id());
            } else if (data.getRef_type() == 11) {//量化策略
                Logging.i("Mytag", "banner跳转量化策略");
                ImageSwitchBean1 imageSwitchBean1 = ParseJackson.parseStringToObject(data.getLink_url(), ImageSwitchBean1.class);
                // Category "1" uses a fresh RouterParamEntity passed as the jump's second
                // argument. "2" puts the id in both fields of the shared entity and in the query.
                // "3" opens the common web route with a URL carrying the id and the cached access
                // token. Other categories do nothing.
                if (imageSwitchBean1 == null || imageSwitchBean1.getCategory() == null) return;
                switch (imageSwitchBean1.getCategory()) {
                    case "1":
                        RouterParamEntity routerParamEntity1 = new RouterParamEntity();
                        routerParamEntity1.setData(imageSwitchBean1.get_id());
                        URLRouter.from(activity).jump("ihayner://strategygoldstockdetail:10042", ParseJackson.parseObjectToLightString(routerParamEntity1));
                        break;
                    case "2":
                        routerParamEntity.setDefaultParam(imageSwitchBean1.get_id());
                        routerParamEntity.setData(imageSwitchBean1.get_id());
                        URLRouter.from(activity).jump("ihayner://zhixuanzuhedetail:10045?param=" + ParseJackson.parseObjectToLightString(routerParamEntity));
                        break;
                    case "3":
                        Bundle zxBundle = new Bundle();
                        zxBundle.putString(PageConstants.GOTO_WEBACTIVITY_TITLE_KEY, "");
                        // The title is empty and the URL ends with the id, a slash and
                        // access_token, so the page request carries the token read from cache at
                        // tap time.
                        zxBundle.putString(PageConstants.GOTO_WEBACTIVITY_WEB_URL_KEY, VallenoCommonApiConstants.ZUNXIANGCAOPANDETAIL + imageSwitchBean1.get_id() + "/?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache());
                        URLRouter.from(activity).params(zxBundle).jump("ihayner://webcommon:10033");
                        break;
                }
            }
        } else if (data.getLink_type() == 3) {
            if (data.getLink_url() != null) {
                Intent actionIntent = new Intent();    //创建Intent对象
                actionIntent.setAction(Intent.ACTION_VIEW);    //设置action
                actionIntent.setFlags((Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS));
                Uri content_url = Uri.parse(data.getLink_url());   //设置数据
                actionIntent.setData(content_url);
                // The intent starts from the activity that ActivityManageUtil reports as top, not
                // from the activity argument. NEW_TASK starts it in a new task, and
                // EXCLUDE_FROM_RECENTS keeps that task out of the recent-apps list.
                ActivityManageUtil.getTopActivit().startActivity(actionIntent);
            }
        }
    }

    /**
     * Passes the same parsed result object to each observer currently registered on this instance.
     */
    private void fireFetchDataSuccess(ImageSwitcherResultEntity bannerData) {
        for (ImageSwitcherObserver observer : getObservers()) {
            observer.onFetchBannerDataSuccess(bannerData);
        }
    }

    /**
     * Network errors and bad responses both arrive here with the same fixed message.
     */
    private void fireFetchDataFailed(String errorMsg) {
        for (ImageSwitcherObserver observer : getObservers()) {
            observer.onFetchBannerDataFailed(errorMsg);
        }
    }

}
