/*
 * Loads one advisor's profile for bindUser, using the cached access token, and parses the reply
 * into an AdvisorResultEntity. A reply counts as success only with code 200 and non-null data. A
 * null parse result or null data reports a fixed no-data text. Other codes are turned into text by
 * LocalesStatus, and transport errors report the exception's class name. Both outcomes reach
 * MyExclusiveAdvisorObserver inside a ForeTask, and isPullToRefresh passes through unchanged.
 */
package com.valleno.accountmanager.mvc.controller;

import com.valleno.accountmanager.mvc.observer.MyExclusiveAdvisorObserver;
import com.valleno.baseplatform.core.async.task.ForeTask;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.status.LocalesStatus;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dto.AdvisorEntity;
import com.valleno.domain.dto.AdvisorResultEntity;

import okhttp3.Call;
import okhttp3.Response;

public class MyExclusiveAdvisorLogic extends BaseLogic<MyExclusiveAdvisorObserver> {

    public static MyExclusiveAdvisorLogic getInstance() {
        return Singlton.getInstance(MyExclusiveAdvisorLogic.class);
    }

    public void fetchExclusiveAdvisorListData(String bindUser, final boolean isPullToRefresh) {
        // bindUser is appended to the path as given, and the access token goes in the query.
        String url = VallenoCommonApiConstants.API_SINGLE_ADVISOR_INFO + bindUser + "?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache();

        // Logs the URL without the access-token query.
        Logging.i("Mytag", "专属投顾:" + VallenoCommonApiConstants.API_SINGLE_ADVISOR_INFO + bindUser);
        NetworkEngine.get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // When response is null, no observer is notified at all.
                if (response != null) {
                    AdvisorResultEntity advisorResultEntity = ParseJackson.parseStringToObject(s, AdvisorResultEntity.class);
                    if (advisorResultEntity == null) {
                        fireGetExclusiveAdvisorInfoFailed("没有数据");
                    } else if (advisorResultEntity.getCode() == 200) {
                        AdvisorEntity data = advisorResultEntity.getData();
                        if (data != null) {
                            // A single profile has no further pages, so hasMore is always false.
                            boolean isHasMore = false;
                            fireGetExclusiveAdvisorInfoSuccess(advisorResultEntity.getData(), isPullToRefresh, isHasMore);
                        } else {
                            fireGetExclusiveAdvisorInfoFailed("没有数据");
                        }
                    } else {
                        // For example, a reply with code 500 sends the observers whatever
                        // LocalesStatus maps 500 to.
                        fireGetExclusiveAdvisorInfoFailed(LocalesStatus.getInstance().getStatusValue(advisorResultEntity.getCode()));
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Logging.i("Mytag", "MyExclusiveAdvisorLogic NetWork Error");
                // The failure text is the exception's fully qualified class name; for example, a
                // java.io.IOException yields "java.io.IOException".
                fireGetExclusiveAdvisorInfoFailed(e.getClass().getName());
            }
        });
    }

    /**
     * The arguments are final so the anonymous ForeTask can capture them for onFore.
     */
    private void fireGetExclusiveAdvisorInfoSuccess(final AdvisorEntity advisorEntity, final boolean isPullToRefresh, final boolean isHasMore) {
        new ForeTask(true) {

            @Override
            public void onFore() {
                for (MyExclusiveAdvisorObserver myExclusiveAdvisorObserver : getObservers()) {
                    myExclusiveAdvisorObserver.onGetExclusiveAdvisorInfoSuccess(advisorEntity, isPullToRefresh, isHasMore);
                }
            }
        };

    }

    private void fireGetExclusiveAdvisorInfoFailed(final String msg) {
        new ForeTask(true) {

            @Override
            public void onFore() {
                for (MyExclusiveAdvisorObserver myExclusiveAdvisorObserver : getObservers()) {
                    myExclusiveAdvisorObserver.onGetExclusiveAdvisorInfoFailed(msg);
                }
            }
        };
    }
}
