/*
 * Fetches the customer-service phone number and reports the outcome to every registered
 * ContactServiceObserver. fetchServiceTel sends a GET request. The response goes through
 * getDataProcess, which parses it. The result then passes through an Rx pipeline so that onNext
 * runs on the main thread, where it is stored in serviceTelResult. getDataSuccessOperation then
 * checks the code, the data and the phone fields. A successful number is written to the no-data
 * cache under "contact_service_telephone_key", and getDefaultTelephone reads it back from there,
 * falling back to defaultTelephone when the cache is empty.
 */
package com.valleno.common.nniu.coreui.mvc.controller;

import android.text.TextUtils;

import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.coreui.mvc.observer.ContactServiceObserver;
import com.valleno.domain.dto.servicetel.ContactServiceTelResult;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 联系客服逻辑.
 */
public class ContactServiceLogic extends BaseLogic<ContactServiceObserver> {
    /**
     * Endpoint used by every fetchServiceTel call.
     */
    private String requestUrl = VallenoCommonApiConstants.API_CONTACT_SERVICE_TELEPHONE;

    /**
     * Written in onNext just before getDataSuccessOperation runs. That method reads this field
     * rather than a parameter, so the write must happen first.
     */
    private ContactServiceTelResult serviceTelResult;
    /**
     * Returned by getDefaultTelephone only when no non-empty number has been cached yet.
     */
    public String defaultTelephone = "010-00000000";

    /**
     * All callers share the object returned by Singlton for this class, so observers registered on
     * it hear every fetch made through getInstance().
     */
    public static ContactServiceLogic getInstance() {
        return Singlton.getInstance(ContactServiceLogic.class);
    }

    public String getDefaultTelephone() {
        // This is the same key that fireContactServiceTelSuccess writes. After any successful
        // fetch, this returns the fetched number instead of the default.
        String phone = CacheFactory.getInstance().buildNoDataCaCheHelper().getStringBySP("contact_service_telephone_key");
        // TextUtils.isEmpty treats both null and "" as missing, so either one yields
        // defaultTelephone.
        if (TextUtils.isEmpty(phone)) {
            phone = defaultTelephone;
        }
        return phone;
    }

    /**
     * Sends a GET request to requestUrl. A parsed response or a network error ends in exactly one
     * success or failure callback to every registered observer.
     */
    public void fetchServiceTel() {
        // The request URL is read from requestUrl each time the method is called.
        NetworkEngine.get(requestUrl)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response httpResponse) {
                        // getDataProcess runs on the callback's thread, before just() is built and
                        // before subscribeOn takes effect. Only delivery of the result moves to
                        // the main thread.
                        ContactServiceTelResult result = getDataProcess(response);
                        // A null result means the body was null or "", or that parsing threw. In
                        // each case the caller reports "没有数据".
                        if (result == null) {
                            fireContactServiceTelFailed("没有数据");
                            return;
                        }
                        // Only non-null results reach this point. Observable.just emits the single
                        // parsed value, and observeOn then hands it to onNext on the main thread.
                        Observable.just(result)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<ContactServiceTelResult>() {
                                    @Override
                                    public void onSubscribe(@NonNull Disposable d) {

                                    }

                                    @Override
                                    public void onNext(@NonNull ContactServiceTelResult contactServiceTelResult) {
                                        // Storing the result first matters because
                                        // getDataSuccessOperation inspects serviceTelResult, not
                                        // its argument.
                                        serviceTelResult = contactServiceTelResult;

                                        getDataSuccessOperation();
                                    }

                                    @Override
                                    public void onError(@NonNull Throwable e) {
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The base callback's handling runs first, and then observers get a fixed
                        // network-error message.
                        super.onError(call, response, e);
                        fireContactServiceTelFailed("网络中断，请检查重连");
                    }
                });
    }

    private void fireContactServiceTelSuccess(String serviceTel) {
        // The cache is written before the observers are notified, so an observer that calls
        // getDefaultTelephone inside its success callback already sees the new number.
        CacheFactory.getInstance().buildNoDataCaCheHelper().putStringBySP("contact_service_telephone_key", serviceTel);

        // The loop covers whatever getObservers returns at this moment. Observers added later do
        // not hear this result.
        for (ContactServiceObserver observer : getObservers()) {
            observer.onGetContactServiceTelSuccess(serviceTel);
        }
    }

    private void fireContactServiceTelFailed(String errMsg) {
        for (ContactServiceObserver observer : getObservers()) {
            observer.onGetContactServiceTelFailed(errMsg);
        }
    }

    // 获取客服电话成功后操作
    private void getDataSuccessOperation() {
        // isDataEmpty already fires the failure for a null result or a non-200 code. In that case
        // this method adds no further callback.
        if (!isDataEmpty(serviceTelResult)) {
            if (serviceTelResult.getData() != null) {
                String serviceTel = serviceTelResult.getData().getPhone();
                // A code of 200 with an empty or null phone is still reported as a failure.
                if (!TextUtils.isEmpty(serviceTel)) {
                    fireContactServiceTelSuccess(serviceTel);
                } else {
                    fireContactServiceTelFailed("没有数据");
                }
            } else {
                fireContactServiceTelFailed("没有数据");
            }
        }
    }

    // 对数据进行解析
    private ContactServiceTelResult getDataProcess(String json) {
        ContactServiceTelResult result = null;
        // For a null or "" body, the method returns null without firing a callback here. The null
        // check in onSuccess reports it instead.
        if (json != null && !TextUtils.equals("", json)) {
            try {
                result = ParseJackson.parseStringToObject(json, ContactServiceTelResult.class);
            } catch (Exception e) {
                e.printStackTrace();
                // Reports the parse error and then falls through to return null.
                fireContactServiceTelFailed("json数据解析异常");
            }
        }

        return result;
    }

    // 判断数据是否为空
    private boolean isDataEmpty(ContactServiceTelResult resultEntity) {
        boolean isDataEmpty = true;
        if (resultEntity != null) {
            // Only code 200 counts as data. For example, a result with code 500 fails with the
            // server's own message text.
            if (resultEntity.getCode() != 200) {
                isDataEmpty = true;
                fireContactServiceTelFailed(resultEntity.getMessage());
            } else
                isDataEmpty = false;

        } else {
            // Null input also counts as empty, so the method returns true.
            fireContactServiceTelFailed("没有数据");
        }
        return isDataEmpty;
    }
}
