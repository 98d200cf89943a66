/*
 * Fetches one advisor's profile by id and reports it to AdvisorInfoObserver listeners. The JSON
 * response is parsed into AdvisorResultEntity; code 200 delivers its data, while other codes,
 * unparsable bodies and transport errors all go to the failure callback with a message.
 */
package com.valleno.nniu.mvc.controller;

import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.network.request.GetRequest;
import com.valleno.baseplatform.core.status.LocalesStatus;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.domain.dto.AdvisorEntity;
import com.valleno.domain.dto.AdvisorResultEntity;
import com.valleno.nniu.mvc.observer.AdvisorInfoObserver;

import okhttp3.Call;
import okhttp3.Response;

public class AdvisorInfoLogic extends BaseLogic<AdvisorInfoObserver> {

	public static AdvisorInfoLogic getInstance() {
		return Singlton.getInstance(AdvisorInfoLogic.class);
	}
	public void getAdvisorInfo(String id){
		// The id is appended directly to the base path, with no query string or token.
		String url = VallenoCommonApiConstants.API_SINGLE_ADVISOR_INFO+id;
		GetRequest get = NetworkEngine.get(url);
		get.execute(new StringCallback() {
			@Override
			public void onSuccess(final String s, final Call call, final Response response) {
				// A null response object produces no notification at all.
				if(response!=null){
					AdvisorResultEntity advisorResultEntity=ParseJackson.parseStringToObject(s, AdvisorResultEntity.class);
					// An unparsable body is reported with the same "network interrupted" text used
					// for transport errors.
					if(advisorResultEntity==null){
						fireGetAdvisorInfoFailed("网络中断，请检查重连");
					}
					else if(advisorResultEntity.getCode()==200){
						fireGetAdvisorInfoSuccess(advisorResultEntity.getData());
					}
					else{
						// Other server codes become display text through LocalesStatus.
						fireGetAdvisorInfoFailed(LocalesStatus.getInstance().getStatusValue(advisorResultEntity.getCode()));
					}
				}
			}

			@Override
			public void onError(final Call call, final Response response, final Exception e) {
				super.onError(call, response, e);
				// Every transport error gives observers the same fixed message, whatever the
				// exception.
				fireGetAdvisorInfoFailed("网络中断，请检查重连");
			}
		});
	}

	/**
	 * Each observer receives the same AdvisorEntity instance.
	 */
	private void fireGetAdvisorInfoSuccess(AdvisorEntity advisorEntity){
		for(AdvisorInfoObserver observer : getObservers()){
			observer.onGetAdvisorInfoSuccess(advisorEntity);
		}
	}
	private void fireGetAdvisorInfoFailed(String msg){
		for(AdvisorInfoObserver observer : getObservers()){
			observer.onGetAdvisorInfoFailed(msg);
		}
	}
}
