/*
 * Fetches the floating advert for one live room and passes its banner data to every registered
 * FloatAdObserver. fetchAdFromServer sends the GET request. A parsed response with code 200 and
 * non-null data goes to fireFetchFloatAdSuccess, which replays the observer list on the Android
 * main thread through RxJava. Any other outcome, including a failed request, is only logged, and
 * observers are not told.
 */
package com.valleno.nniulive.mvc.controller;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.coreui.banner.BannerData;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.nniulive.domain.FloatAdResponse;
import com.valleno.nniulive.mvc.observer.FloatAdObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import okhttp3.Call;
import okhttp3.Response;

public class FloatAdLogic extends BaseLogic<FloatAdObserver> {

    /**
     * The query is live_id followed directly by whatever SignInLogic.getTokenKey returns; no
     * separator is added here.
     */
    public void fetchAdFromServer(String liveId){
        NetworkEngine.get(VallenoCommonApiConstants.API_ADVERTS_WEBLIVE + "?live_id=" + liveId + SignInLogic.getInstance().getTokenKey())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Logging.d("FloatAdLog", "悬浮窗广告位" + s);
                        FloatAdResponse result = ParseJackson.parseStringToObject(s, FloatAdResponse.class);
                        // All three checks must pass. A null parse result, a code other than 200
                        // (for example 401) or a missing data object falls through without any
                        // failure callback.
                        if (result != null && result.getCode() == 200 && result.getData() != null) {
                            fireFetchFloatAdSuccess(result.getData());
                            return;
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Logging.d("FloatAdLog", "\nError悬浮窗广告位-->" + e);
                    }
                });
    }

    private void fireFetchFloatAdSuccess(final BannerData bannerData) {
        // fromIterable emits each observer from getObservers, and observeOn(mainThread) makes
        // every onFetchFloatAdSuccess call run on the Android main thread, whatever thread
        // delivered the response.
        Observable.fromIterable(getObservers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FloatAdObserver>() {
                    @Override
                    public void accept(FloatAdObserver floatAdObserver) throws Exception {
                        floatAdObserver.onFetchFloatAdSuccess(bannerData);
                    }
                });
    }

}
