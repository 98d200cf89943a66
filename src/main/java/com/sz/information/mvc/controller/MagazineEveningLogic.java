/*
 * Loads pages of 现闻晚报 headline rows of a given type and passes them to MagazineEveningObserver
 * instances, together with a refresh flag and a more-data flag. fetchFHData builds the query from
 * the cached access token, type, limit and latest_stamp. The callback derives both flags from its
 * arguments and the row count. Nothing is kept between calls, so the caller must supply the stamp
 * for each next page. Observer loops run inside ForeTask.onFore. getAccessTokenFromCache falls
 * back to an empty string when SignInLogic has no token entity.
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
import com.sz.information.mvc.observer.MagazineEveningObserver;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description: 现闻晚报logic类
 */
public class MagazineEveningLogic extends BaseLogic<MagazineEveningObserver> {

	private final String TAG = getClass().getSimpleName();

	public static MagazineEveningLogic getInstance() {
		return Singlton.getInstance(MagazineEveningLogic.class);
	}

	public void fetchFHData(int type, final int limit, final String latest_stamp) {

        // The base constant is followed directly by access_token=, so the query parameters start
        // there.
        NetworkEngine.get(VallenoCommonApiConstants.API_CMS_MAGAZINE_LIST + "access_token=" + getAccessTokenFromCache() + "&type=" + type + "&limit=" + limit + "&latest_stamp=" + latest_stamp)
        .execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                FinanceHeadlinesResultEntity resultEntity = ParseJackson.parseStringToObject(s, FinanceHeadlinesResultEntity.class);
                if (resultEntity != null) {
                    // A null or empty stamp marks a first-page load. Any other stamp is treated as
                    // loading more.
                    boolean isPullToRefresh = TextUtils.isEmpty(latest_stamp);
                    boolean hasMoreData;
                    // A full page means more may follow: with limit 20, 20 rows give true and 19
                    // rows give false. Null data also sets true, but that reply is reported as a
                    // failure just below.
                    if (resultEntity.getData() == null || resultEntity.getData().size() >= limit) {
                        hasMoreData = true;
                    } else {
                        hasMoreData = false;
                    }
                    if(resultEntity != null && resultEntity.getData()!=null) {
                        fireFetchFHSuccess(resultEntity.getData(), isPullToRefresh, hasMoreData);
                    }else {
                        // All failures, network errors included, reach observers as the same
                        // "数据获取为空" text.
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

    private void fireFetchFHSuccess(final List<FHData> result, final boolean isPullToRefresh, final boolean hasMoreData) {
        new ForeTask(true) {

            @Override
            public void onFore() {
                for (MagazineEveningObserver observer : getObservers()) {
                    observer.onFetchFHSuccess(result, isPullToRefresh, hasMoreData);
                }
            }

        };
    }

    private void fireFetchFHFailed(final String errorMsg) {
        new ForeTask(true) {

            @Override
            public void onFore() {
                for (MagazineEveningObserver observer : getObservers()) {
                    observer.onFetchFHFailed(errorMsg);
                }
            }

        };
    }

	private String getAccessTokenFromCache() {
		TokenEntity tokenEntity = SignInLogic.getInstance().getTokenEntity();
		// An empty string here puts "access_token=" with no value into the URL.
		String access_token = "";
		if (tokenEntity != null) {
			access_token = tokenEntity.getAccess_token();
			Logging.d(TAG,"----------------getAccessTokenFromCache  tokenEntity.getAccess_token()-------------------");
		}
		return access_token;
	}

}
