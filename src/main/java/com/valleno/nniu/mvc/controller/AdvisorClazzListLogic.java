/*
 * Loads an advisor's course list page by page and reports results to HomeClassObserver listeners.
 * fetchCourseList resets the shared page counter to 1 and requests the first page.
 * fetchCourseListMore requests whatever page the counter holds. Both advance the counter only on
 * success, so the first-page call must come before any load-more call for the pages to follow on.
 * First-page and load-more results go out through separate success and failure callbacks.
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
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dto.clazz.CourseListData;
import com.valleno.domain.dto.clazz.CourseListResultEntity;
import com.valleno.nniu.mvc.observer.HomeClassObserver;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class AdvisorClazzListLogic extends BaseLogic<HomeClassObserver> {

	public static int courseListState = 0;
	public static int bannerState = 0;

	/**
	 * Next page to request, 1-based; shared by both fetch methods and not guarded against
	 * overlapping requests.
	 */
	public int page = 1;
	/**
	 * Sent as the limit parameter, so each page holds up to 8 courses.
	 */
	public int pageSize = 8;

	public static AdvisorClazzListLogic getInstance() {
		return Singlton.getInstance(AdvisorClazzListLogic.class);
	}

	public void fetchCourseList(String advisor_guid) {

		page = 1;
		// With page 1 the query reads
		// "?limit=8&page=1&advisor_guid=<guid>&recommend=&access_token=<token>", with recommend
		// sent empty.
		String url = VallenoCommonApiConstants.API_CLAZZ_HOME_LIST + "?limit=" + pageSize
				+ "&page=" + page
				+ "&advisor_guid=" + advisor_guid
				+ "&recommend=" + "&access_token=" + SignInLogic.getInstance().getAccessTokenFromCache();
		GetRequest get = NetworkEngine.get(url);
		get.execute(new StringCallback() {
			@Override
			public void onSuccess(String s, Call call, Response response) {

				CourseListResultEntity result = ParseJackson.parseStringToObject(s, CourseListResultEntity.class);

				// An unparsable body and a non-200 code both produce the same generic failure
				// text.
				if (result == null || result.getCode() != 200) {
					fireFetchClassDataListFailed("请求失败，请稍后再试");
				} else {

					// An empty first page is reported as a failure with "没有数据" and page stays at
					// 1.
					if(result.getData().size() != 0){
						// After a non-empty first page, page becomes 2, so the next load-more asks
						// for page 2.
						page ++;
						fireFetchClassDataListSuccess(result.getData());
					}else{
						fireFetchClassDataListFailed("没有数据");
					}
				}
			}

			@Override
			public void onError(Call call, Response response, Exception e) {
				super.onError(call, response, e);
				// The observer gets the exception's class name as the message.
				fireFetchClassDataListFailed(e.getClass().getName());
			}
		});
	}

	/**
	 * 加载更多
	 *
	 *
	 * @param advisor_guid
	 */
	public void fetchCourseListMore(String advisor_guid) {

		// Uses the current counter; after a successful first load and one load-more the request is
		// for page 3.
		String url = VallenoCommonApiConstants.API_CLAZZ_HOME_LIST
				+ "?limit=" + pageSize
				+ "&page=" + page
				+ "&advisor_guid=" + advisor_guid
				+ "&recommend=";

		GetRequest get = NetworkEngine.get(url);
		get.execute(new StringCallback() {
			@Override
			public void onSuccess(String s, Call call, Response response) {

				CourseListResultEntity result = ParseJackson.parseStringToObject(s, CourseListResultEntity.class);

				// Unlike the first load, a 200 response advances page even when the returned list
				// is empty.
				if (result != null && result.getCode() == 200) {

					page++;
					fireFetchClassMoreSuccess(result.getData());
				} else if (result != null) {
					// A non-200 code is turned into display text by LocalesStatus.
					fireFetchClassMoreFailed(LocalesStatus.getInstance().getStatusValue(result.getCode()));
				} else {
					fireFetchClassMoreFailed("请求失败，请稍后再试");
				}
			}

			@Override
			public void onError(Call call, Response response, Exception e) {
				super.onError(call, response, e);
				fireFetchClassMoreFailed(e.getClass().getName());
			}
		});
	}


	private void fireFetchClassMoreSuccess(List<CourseListData> data) {

		// Each registered observer receives the same list instance.
		for (HomeClassObserver mHomeClassObserver : getObservers()) {

			mHomeClassObserver.onFetchClassMoreSuccess(data);
		}
	}

	private void fireFetchClassMoreFailed(String netError) {

		for (HomeClassObserver mHomeClassObserver : getObservers()) {

			mHomeClassObserver.onFetchClassMoreFailed(netError);
		}
	}

	/**
	 * 触发课程列表刷新数据
	 *
	 * @param courseListDataList
	 */
	private void fireFetchClassDataListSuccess(List<CourseListData> courseListDataList) {

		for (HomeClassObserver mHomeClassObserver : getObservers()) {

			mHomeClassObserver.onFetchClassDataListSuccess(courseListDataList);
		}
	}

	private void fireFetchClassDataListFailed(String errorMsg) {

		for (HomeClassObserver mHomeClassObserver : getObservers()) {

			mHomeClassObserver.onFetchClassDataListFailed(errorMsg);
		}

	}

}
