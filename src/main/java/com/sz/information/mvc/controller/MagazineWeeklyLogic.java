/*
 * Loads one page of weekly magazine entries for a given type from the CMS magazine list API and
 * hands it to observers. fetchFHData appends the cached access token, type, page size and
 * latest_stamp cursor to the list URL, then parses the reply with ParseJackson. A reply with a
 * data list becomes a success event carrying a refresh flag and a more-data flag, and anything
 * else becomes a failure event with a fixed message. Observers are called from onFore of a
 * ForeTask, not straight from the network callback.
 */
package com.sz.information.mvc.controller;

import android.text.TextUtils;

import com.valleno.baseplatform.core.async.task.ForeTask;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dto.FHData;
import com.valleno.domain.dto.user.signin.TokenEntity;
import com.sz.information.domain.FinanceHeadlinesResultEntity;
import com.sz.information.mvc.observer.MagazineWeeklyObserver;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 刊物 周刊Controller
 */
public class MagazineWeeklyLogic extends BaseLogic<MagazineWeeklyObserver>{
    private final String TAG = getClass().getSimpleName();

    public static MagazineWeeklyLogic getInstance() {
        return Singlton.getInstance(MagazineWeeklyLogic.class);
    }

    /**
     * An empty or null latest_stamp means a pull-to-refresh from the newest entry, and any other
     * value continues paging. String joining turns a null cursor into the text null in the URL.
     */
    public void fetchFHData(int type, final int limit, final String latest_stamp) {
        NetworkEngine.get(VallenoCommonApiConstants.API_CMS_MAGAZINE_LIST
                +"access_token="+getAccessTokenFromCache()+"&type="+type+"&limit="+limit+"&latest_stamp="+latest_stamp)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        FinanceHeadlinesResultEntity resultEntity = ParseJackson.parseStringToObject(s, FinanceHeadlinesResultEntity.class);
                        if (null != resultEntity) {
                            boolean isPullToRefresh = TextUtils.isEmpty(latest_stamp);//如果为下拉刷新
                            boolean hasMoreData = true;//定义是否有更多数据
                            if (resultEntity.getData() != null){
                                // A page shorter than limit ends paging. Example: limit 15 with 15
                                // items keeps hasMoreData true, and 9 items turns it false. An
                                // empty list is still a success with hasMoreData false whenever
                                // limit is above 0.
                                if(resultEntity.getData().size() < limit){
                                    hasMoreData = false;
                                }
                            }
                            if (null != resultEntity && null != resultEntity.getData()) {
                                fireFetchFHSuccess(resultEntity.getData(),isPullToRefresh,hasMoreData);
                            } else {
                                // The same message goes out for a reply with no data, an
                                // unparsable reply and a network error.
                                fireFetchFHFailed("数据获取为空");
                            }
                        } else {
                            fireFetchFHFailed("数据获取为空");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        fireFetchFHFailed("数据获取为空");
                    }
                });
    }

    /**
     * Parameters are final because the anonymous ForeTask reads them in onFore.
     */
    private void fireFetchFHSuccess(final List<FHData> result,final boolean isPullToRefresh, final boolean hasMoreData) {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (MagazineWeeklyObserver observer : getObservers()){
                    observer.onFetchFHSuccess(result,isPullToRefresh,hasMoreData);
                }
            }
        };
    }

    private void fireFetchFHFailed(final String errorMsg) {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (MagazineWeeklyObserver observer : getObservers()){
                    observer.onFetchFHFailed(errorMsg);
                }
            }
        };

    }

    // 从缓存中获取AccessToken
    private String getAccessTokenFromCache() {
        // Stays empty when there is no token entity, giving an access_token parameter with no
        // value.
        String access_token = "";
        TokenEntity tokenEntity = SignInLogic.getInstance().getTokenEntity();
        if (null != tokenEntity) {
            access_token = tokenEntity.getAccess_token();
            Logging.d(TAG,"----------------getAccessTokenFromCache-------------------");
        }
        return access_token;
    }

}
