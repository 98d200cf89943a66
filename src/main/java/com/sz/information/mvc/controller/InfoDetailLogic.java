/*
 * Fetches one CMS article by guid, sending the cached access token. Observers in
 * InfoDetailObserver get either the parsed InfoDetailResultEntity or a fixed error text. The
 * observer loops run inside ForeTask.onFore. getAccessTokenFromCache reads the token from
 * SignInLogic's token entity and falls back to an empty string.
 */
package com.sz.information.mvc.controller;

import com.valleno.baseplatform.core.async.task.ForeTask;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dto.user.signin.TokenEntity;
import com.sz.information.domain.InfoDetailResultEntity;
import com.sz.information.mvc.observer.InfoDetailObserver;

import okhttp3.Call;
import okhttp3.Response;

public class InfoDetailLogic extends BaseLogic<InfoDetailObserver> {

	private final String TAG = getClass().getSimpleName();

	public static InfoDetailLogic getInstance() {
		return Singlton.getInstance(InfoDetailLogic.class);
	}

	public void fetchInfoDetail(String articles_guid) {
		// The guid is appended straight after the articles base path, followed by the token as the
		// only query parameter.
		NetworkEngine.get(VallenoCommonApiConstants.API_CMS_ARTICLES + articles_guid + "?access_token=" + getAccessTokenFromCache())
		.execute(new StringCallback() {

			@Override
			public void onSuccess(String s, Call call, Response response) {
				InfoDetailResultEntity result = ParseJackson.parseStringToObject(s, InfoDetailResultEntity.class);
				// Only a null parse result counts as failure. The result is passed on without
				// checking its code field.
				if (result != null) {
					fireFetchInfoDetailSuccess(result);
				} else {
					fireFetchInfoDetailFailed("请求失败，请稍后重试");
				}
			}

			@Override
			public void onError(Call call, Response response, Exception e) {
				super.onError(call, response, e);
				// Network errors and unparsable bodies give observers the same message, so
				// observers cannot tell them apart.
				fireFetchInfoDetailFailed("请求失败，请稍后重试");
			}
		});	
	}
	
	private void fireFetchInfoDetailSuccess(final InfoDetailResultEntity result) {
		new ForeTask(true) {

			@Override
			public void onFore() {
				for (InfoDetailObserver observer : getObservers()) {
					observer.onFetchInfoDetailSuccess(result);
				}
			}

		};
	}
	
	private void fireFetchInfoDetailFailed(final String errorMsg) {
		new ForeTask(true) {

			@Override
			public void onFore() {
				for (InfoDetailObserver observer : getObservers()) {
					observer.onFetchInfoDetailFailed(errorMsg);
				}
			}

		};
	}

	private String getAccessTokenFromCache() {
		TokenEntity tokenEntity = SignInLogic.getInstance().getTokenEntity();
		// Without a token entity, the URL ends in "access_token=" with an empty value.
		String access_token = "";
		if (tokenEntity != null) {
			access_token = tokenEntity.getAccess_token();
			// The log line names the getter but does not include the token value.
			Logging.d(TAG,"----------------getAccessTokenFromCache  tokenEntity.getAccess_token()-------------------");
		}
		return access_token;
	}

}
