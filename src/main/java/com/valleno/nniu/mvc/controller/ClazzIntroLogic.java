/*
 * Fetches a class's introduction from the server, keeps the parsed result in a field, and reports
 * success or failure to ClazzIntroInterface observers. fetchClazzIntroData builds the URL from the
 * id and the cached access token, parses the response with ParseJackson, and passes the outcome to
 * one of two fire methods. Both fire methods run their observer loop inside a ForeTask instead of
 * calling observers directly from the network callback.
 */
package com.valleno.nniu.mvc.controller;

import com.valleno.baseplatform.core.async.task.ForeTask;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dto.clazz.ClazzIntroResultEntity;
import com.valleno.nniu.mvc.observer.ClazzIntroInterface;

import okhttp3.Call;
import okhttp3.Response;

public class ClazzIntroLogic extends BaseLogic<ClazzIntroInterface> {
	
	/**
	 * Overwritten on every onSuccess with whatever the parse returned, including a non-200 or null
	 * result, so the getter reflects the latest response rather than the latest successful one.
	 */
	private ClazzIntroResultEntity clazzIntroResultEntity = null;
	
	
	/**
	 * @return the clazzIntroResultEntity
	 */
	public ClazzIntroResultEntity getClazzIntroResultEntity() {
		return clazzIntroResultEntity;
	}


	/**
	 * @param clazzIntroResultEntity the clazzIntroResultEntity to set
	 */
	public void setClazzIntroResultEntity(
			ClazzIntroResultEntity clazzIntroResultEntity) {
		this.clazzIntroResultEntity = clazzIntroResultEntity;
	}


	public static ClazzIntroLogic getInstance() {
		return Singlton.getInstance(ClazzIntroLogic.class);
	}
	
	//获取课堂简介数据
	public void fetchClazzIntroData(String id) {
		
		// The id goes into the path before /description, and the access token is the only query
		// parameter.
		String requestUrl =VallenoCommonApiConstants.API_CLAZZ_INTRO + id + "/description" + "?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache();
		
		Logging.i("Mytag",VallenoCommonApiConstants.API_CLAZZ_INTRO + id + "/description");
		
		NetworkEngine.get(requestUrl).execute(new StringCallback() {

			@Override
			public void onSuccess(String result, Call call, Response response) {
				Logging.i("Mytag",result);
				clazzIntroResultEntity = ParseJackson.parseStringToObject(result, ClazzIntroResultEntity.class);
				// A parse that yields null is handled like any non-200 code and reported with a
				// fixed please-retry message.
				if (clazzIntroResultEntity != null && clazzIntroResultEntity.getCode() == 200) {
					clazzIntroResultEntity.getData();
					fireClazzIntroDataSuccess(clazzIntroResultEntity);
				} else {
					//错误返回信息处理
					fireClazzIntroDatafailed("请求失败，请稍后再试");
				}
			
			}
			
			@Override
			public void onError(Call call, Response response, Exception e) {
				super.onError(call, response, e);
			   // On a transport error, observers receive the exception's class name as the
			   // message.
			   fireClazzIntroDatafailed(e.getClass().getName());
			}

		});
		
	}


	private void fireClazzIntroDataSuccess(final ClazzIntroResultEntity clazzIntroResultEntity) {
		// The observer loop runs in the ForeTask's onFore, so delivery does not happen directly
		// inside the network callback.
		new ForeTask(true) {

			@Override
			public void onFore() {
				for (ClazzIntroInterface observer : getObservers()) {
					observer.onGetClazzIntroDataSuccess(clazzIntroResultEntity);
				}
			}
		};
	}
	
	private void fireClazzIntroDatafailed(final String errorMsg) {
		new ForeTask(true) {
			
			@Override
			public void onFore() {
				for (ClazzIntroInterface observer : getObservers()) {
					observer.onGetClazzIntroDataFailed(errorMsg);
				}
			}
		};
	}
	

}
