/*
 * Loads the home course list page by page from the class-list API and reports each outcome to the
 * registered HomeClassObserver instances. fetchCourseList resets paging and requests the first
 * page, and every successful response advances page so that fetchCourseListMore asks for the
 * following one. The static courseListState and bannerState are combined by getState into one
 * loading status; only courseListState is written here.
 */
package com.valleno.nniu.mvc.controller;

import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.status.LocalesStatus;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dto.clazz.CourseListData;
import com.valleno.domain.dto.clazz.CourseListResultEntity;
import com.valleno.nniu.mvc.observer.HomeClassObserver;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HomeClassLogic extends BaseLogic<HomeClassObserver> {
  /**
   * 课程列表状态 0==开始加载，1==成功，-1==失败
   */
  public static int courseListState = 0;
  /**
   * banner数据状态 0==开始加载，1==成功，-1==失败
   */
  public static int bannerState = 0;

  /**
   * Next page number to request; it is read when a request URL is built and is incremented only
   * inside success callbacks.
   */
  public int page = 1;
  public int pageSize = 8;

  public static HomeClassLogic getInstance() {
    return Singlton.getInstance(HomeClassLogic.class);
  }

  /**
   * 课程一览列表数据的获取
   */
  public void fetchCourseList() {
    // Resetting before the URL is built makes every refresh ask for page 1, whatever earlier loads
    // advanced it to.
    page = 1;

    NetworkEngine
      .get(VallenoCommonApiConstants.API_CLAZZ_HOME_LIST
        + "?limit=" + pageSize
        + "&page=" + page
        + "&access_token="
        + SignInLogic.getInstance().getAccessTokenFromCache()
      )
      .execute(new StringCallback() {
        @Override public void onSuccess(String s, Call call, Response response) {
          CourseListResultEntity resultEntity = ParseJackson.parseStringToObject(s, CourseListResultEntity.class);
          // A null parse result or any code other than 200 sets courseListState to -1 and takes
          // the failure path.
          if (resultEntity != null && resultEntity.getCode() == 200) {
            courseListState = 1;
            // An empty first page leaves courseListState at 1, so getState can report success
            // while observers get the "无数据" failure callback.
            if (resultEntity.getData().size() != 0) {
              // After page 1 arrives, page becomes 2, which fetchCourseListMore then requests.
              page++;

              fireFetchClassDataListSuccess(resultEntity.getData());
            } else {
              fireFetchClassDataListFailed("无数据");
            }
          } else {
            courseListState = -1;
            fireFetchClassDataListFailed("请求失败");
          }
        }

        @Override public void onError(Call call, Response response, Exception e) {
          super.onError(call, response, e);
          courseListState = -1;
          fireFetchClassDataListFailed("请求失败");
        }
      });
  }

  public void fetchCourseListMore() {
    // Uses page as left by earlier calls without resetting it, and never changes courseListState.
    NetworkEngine.get(VallenoCommonApiConstants.API_CLAZZ_HOME_LIST
      + "?limit=" + pageSize
      + "&page=" + page
      + "&access_token=" + SignInLogic.getInstance().getAccessTokenFromCache()
    ).execute(new StringCallback() {
      @Override public void onSuccess(final String s, final Call call, final okhttp3.Response response) {
        CourseListResultEntity resultEntity = ParseJackson.parseStringToObject(s, CourseListResultEntity.class);
        if (resultEntity != null && resultEntity.getCode() == 200) {
          // Advances on any 200 response, including one whose list is empty.
          page++;

          fireFetchClassMoreSuccess(resultEntity.getData());
        } else {
          // With a parsed body, the server code is turned into a message by LocalesStatus; a null
          // parse falls back to a fixed text.
          fireFetchClassMoreFailed(resultEntity != null
            ? LocalesStatus.getInstance().getStatusValue(resultEntity.getCode())
            : "请求失败");
        }
      }

      @Override public void onError(final Call call, final okhttp3.Response response, final Exception e) {
        super.onError(call, response, e);
        fireFetchClassMoreFailed("网络中断，请检查重连");
      }
    });
  }

  private void fireFetchClassMoreSuccess(List<CourseListData> dataList) {
    List<HomeClassObserver> observers = getObservers();
    for (HomeClassObserver observer : observers) {
      observer.onFetchClassMoreSuccess(dataList);
    }
  }

  private void fireFetchClassMoreFailed(String netError) {
    List<HomeClassObserver> observers = getObservers();
    for (HomeClassObserver observer : observers) {
      observer.onFetchClassMoreFailed(netError);
    }
  }

  /**
   * 返回加载状态 -1 加载失败， 0 加载中， 1 加载完成
   **/
  public static int getState() {
    int state = 0;
    // Both flags must be 1 for success, and a -1 in either wins over 0: course list 1 with banner
    // 0 gives 0, course list 1 with banner -1 gives -1.
    if (courseListState == 1 && bannerState == 1) {
      state = 1;
    } else if (courseListState == -1 || bannerState == -1) {
      state = -1;
    }
    return state;
  }

  /**
   * Each observer from getObservers receives the same list, in the order they are returned.
   */
  private void fireFetchClassDataListSuccess(List<CourseListData> courseListDataList) {
    List<HomeClassObserver> observers = getObservers();
    for (HomeClassObserver observer : observers) {
      observer.onFetchClassDataListSuccess(courseListDataList);
    }
  }

  private void fireFetchClassDataListFailed(String errorMsg) {
    List<HomeClassObserver> observers = getObservers();
    for (HomeClassObserver observer : observers) {
      observer.onFetchClassDataListFailed(errorMsg);
    }
  }
}
