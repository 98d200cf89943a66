/*
 * Loads pages of 大牛说 viewpoint rows from one of two list endpoints and hands them to registered
 * GreateMenSayObserver instances. fetchViewPointListData builds the URL from pageSize, the shared
 * curPage and the cached access token, then sends a GET. Its callback parses a NiuRenBean and
 * picks the success or the failure notifier. Both notifiers wrap the observer loop in a ForeTask,
 * so observers get results through onFore rather than inside the network callback. A refresh
 * resets paging; any other call pages on from the current curPage.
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
import com.valleno.nniu.domain.home.HomeNiuRenShuoListItem;
import com.valleno.nniu.domain.discover.NiuRen;
import com.sz.information.domain.NiuRenBean;
import com.sz.information.mvc.observer.GreateMenSayObserver;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/***
 * 大牛说
 */
public class GreateMenSayLogic extends BaseLogic<GreateMenSayObserver> {

	/**
	 * Rows asked for per page. The callback also compares against it to decide hasMore.
	 */
	private int pageSize = 20;
	/**
	 * Shared by every caller of this singleton. A pull-to-refresh resets it to 1. A response
	 * with code 200 advances it, even one with no rows.
	 */
	private int curPage = 1;

	/**
	 * Returns the instance held by Singlton for this class, so every caller shares one curPage.
	 */
	public static GreateMenSayLogic getIntance() {
		return Singlton.getInstance(GreateMenSayLogic.class);
	}

	public void fetchViewPointListData(int type, String teacherId, boolean isPullToRefresh) {
		if (isPullToRefresh) {
			curPage = 1;
		}

		String requsetUrl;
		// Type 1 puts teacherId into the advisor path. Any other type ignores teacherId and uses
		// the general list.
		if (type == 1) {
			// 名师面板-投资观点
			requsetUrl = VallenoCommonApiConstants.API_ADVISOR_VIEW_POINT_LIST + teacherId + "/opinion/list?limit=" + pageSize + "&page="
					+ curPage + "&access_token=" + SignInLogic.getInstance().getAccessTokenFromCache();
		} else {
			requsetUrl = VallenoCommonApiConstants.API_VIEW_POINT_LIST + "list?limit=" + pageSize + "&page=" + curPage + "&access_token="
					+ SignInLogic.getInstance().getAccessTokenFromCache();
		}

		// 日志中隐藏 access_token
		Logging.i("Mytag", requsetUrl.replaceAll("access_token=[^&]*", "access_token=***"));
		// curPage is read when the URL is built, not in the callback. Two calls made before the
		// first reply arrives therefore request the same page.
		NetworkEngine.get(requsetUrl).execute(new StringCallback() {

			@Override
			public void onSuccess(String s, Call call, Response response) {
				NiuRenBean resultEntity = ParseJackson.parseStringToObject(s, NiuRenBean.class);
				if (resultEntity != null && resultEntity.getCode() == 200) {
					curPage++;
					boolean hasMore = true;
					NiuRen listEntity = resultEntity.getData();
					// A page shorter than pageSize is the last one, an empty later page too; only
					// an empty first page or a reply without rows reports "没有数据".
					if (listEntity != null && listEntity.getRows() != null && (listEntity.getRows().size() != 0 || !isPullToRefresh)) {
						// With pageSize 20, a page of 20 rows keeps hasMore true, and a page of 7
						// rows sets it false.
						if (listEntity.getRows().size() < pageSize) {
							hasMore = false;
						}
						fireViewPointListDataSuccess(listEntity.getRows(), hasMore, isPullToRefresh);
					} else {
						fireViewPointListDataFailed("没有数据");
					}
				} else {
					// Covers both an unparsable body (null result) and any code other than 200.
					// curPage is left unchanged.
					fireViewPointListDataFailed("请求失败，请稍后再试");
				}
			}

			@Override
			public void onError(Call call, Response response, Exception e) {
				super.onError(call, response, e);
				// Observers receive the exception's class name, not its message, as the error
				// text.
				fireViewPointListDataFailed(e.getClass().getName());
			}

		});
	}

	/**
	 * Runs the loop in ForeTask.onFore. entities is the rows list taken from the response and is
	 * passed on as it is.
	 */
	private void fireViewPointListDataSuccess(final List<HomeNiuRenShuoListItem> entities, final boolean hasMore, final boolean isPullToRefresh) {
		new ForeTask(true) {
			@Override
			public void onFore() {
				for (GreateMenSayObserver observer : getObservers()) {
					observer.onGetDataSuccess(entities, hasMore, isPullToRefresh);
				}
			}
		};
	}

	private void fireViewPointListDataFailed(final String errorMsg) {
		new ForeTask(true) {
			@Override
			public void onFore() {
				for (GreateMenSayObserver observer : getObservers()) {
					observer.onGetDataFail(errorMsg);

				}
			}
		};
	}

}
