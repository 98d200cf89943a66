/*
 * Fetches an image captcha: a GET tagged with the device's Android ID returns an
 * ImgVerificationCodeEntity. On code 200 with a captcha value, it asks ImageLogic to load the
 * captcha image and passes the entity to observers. A null parse, non-200 code or transport error
 * notifies observers of failure instead. Observers are notified directly inside the network
 * callback.
 */
package com.valleno.common.nniu.core.mvc.controller;

import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.mvc.controller.ImageLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.status.LocalesStatus;
import com.valleno.baseplatform.core.util.DeviceUtils;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.observer.ImageCodeObserver;
import com.valleno.domain.dto.user.signup.ImgVerificationCodeEntity;

import okhttp3.Call;
import okhttp3.Response;

public class ImageCodeLogic extends BaseLogic<ImageCodeObserver> {

	/**
	 * Returns the instance that Singlton holds for this class; the method name is spelled
	 * getInstace.
	 */
	public static ImageCodeLogic getInstace(){
		return Singlton.getInstance(ImageCodeLogic.class);
	}

	public void fetchImageCodeInfo(){
        StringBuilder url = new StringBuilder();
        url.append(VallenoCommonApiConstants.API_SECURITY_IMAGE_CAPTCHA)
                .append("?")
                .append("device_identity=")
                .append(DeviceUtils.getAndroidID(Utils.getContext()));
        NetworkEngine.get(url.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(final String s, Call call, Response response) {
                        // When response is null, no observer callback fires at all, neither
                        // success nor failure.
                        if(null != response){
                            ImgVerificationCodeEntity imgVerificationCodeEntity = ParseJackson.parseStringToObject(s, ImgVerificationCodeEntity.class);
                            if(imgVerificationCodeEntity == null){
                                ImageCodeLogic.this.fireFetchImgVerificationFailed("网络中断，请检查重连");
                            }else if(imgVerificationCodeEntity.getCode() == 200){
                                ImageCodeLogic.this.fireFetchImgVerificationSuccess(imgVerificationCodeEntity);
                            }else{
                                ImageCodeLogic.this.fireFetchImgVerificationFailed(LocalesStatus.getInstance().getStatusValue(imgVerificationCodeEntity.getCode()));
                            }
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ImageCodeLogic.this.fireFetchImgVerificationFailed("网络中断，请检查重连");
                    }
                });

	}

	/**
	 * If the entity, its data or its captcha is null, the method returns without notifying anyone,
	 * so observers get no callback for that request.
	 */
	private void fireFetchImgVerificationSuccess(ImgVerificationCodeEntity imgVerificationCodeEntity){
        if(null != imgVerificationCodeEntity && imgVerificationCodeEntity.getData() != null
                && imgVerificationCodeEntity.getData().getCaptcha() != null){
            // The image URL is the captcha endpoint plus "/" plus the captcha value plus ".png",
            // e.g. captcha "abc" gives endpoint "/abc.png". The bitmap is not returned here.
            ImageLogic.getInstance().getAsynBitMapByURL(VallenoCommonApiConstants.API_SECURITY_IMAGE_CAPTCHA + "/" + imgVerificationCodeEntity.getData().getCaptcha() + ".png");
            // Observers are copied to an array first, so observers added or removed during the
            // callbacks do not change this loop.
            ImageCodeObserver[] imageCodeObservers = getObservers().toArray(new ImageCodeObserver[0]);
            for(ImageCodeObserver imageCodeObserver : imageCodeObservers){
                imageCodeObserver.onFetchImgVerificationSuccess(imgVerificationCodeEntity);
            }
        }
	}

	private void fireFetchImgVerificationFailed(String errorMsg){
		ImageCodeObserver[] imageCodeObservers = getObservers().toArray(new ImageCodeObserver[0]);
		for(ImageCodeObserver imageCodeObserver : imageCodeObservers){
			imageCodeObserver.onFetchImgVerificationFailed(errorMsg);
		}
	}

}
