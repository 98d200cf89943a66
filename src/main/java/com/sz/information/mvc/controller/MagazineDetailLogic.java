/*
 * Fetches one magazine article from the same CMS articles path that InfoDetailLogic uses, but
 * sends no access token. Observers in MagazineDetailObserver get the parsed InfoDetailResultEntity
 * or a fixed error text. Unlike the other logic classes here, the notifiers call observers
 * directly, on whatever thread runs the network callback.
 */
package com.sz.information.mvc.controller;

import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.sz.information.domain.InfoDetailResultEntity;
import com.sz.information.mvc.observer.MagazineDetailObserver;

import okhttp3.Call;
import okhttp3.Response;

public class MagazineDetailLogic extends BaseLogic<MagazineDetailObserver> {

	public static MagazineDetailLogic getInstance() {
		return Singlton.getInstance(MagazineDetailLogic.class);
	}

	public void fetchMagazineDetail(String magazineID) {
		NetworkEngine.get(VallenoCommonApiConstants.API_CMS_ARTICLES + magazineID)
		.execute(new StringCallback() {

			@Override
			public void onSuccess(String s, Call call, Response response) {
				InfoDetailResultEntity result = ParseJackson.parseStringToObject(s, InfoDetailResultEntity.class);
				// Any parseable body counts as success, whatever its code field holds.
				if (result != null) {
					fireFetchMagazineDetailSuccess(result);
				} else {
					fireFetchMagazineDetailFailed("请求失败，请稍后重试");
				}
			}

			@Override
			public void onError(Call call, Response response, Exception e) {
				super.onError(call, response, e);
				// Observers get the same message as for a parse failure, so the two cases look
				// alike to them.
				fireFetchMagazineDetailFailed("请求失败，请稍后重试");
			}
		});	
	}
	
	private void fireFetchMagazineDetailSuccess(InfoDetailResultEntity result) {

			for (MagazineDetailObserver observer : getObservers()) {
					observer.onFetchMagazineDetailSuccess(result);
			}

	}
	
	private void fireFetchMagazineDetailFailed(String errorMsg) {

			for (MagazineDetailObserver observer : getObservers()) {
				observer.onFetchMagazineDetailFailed(errorMsg);
			}

	}

}
