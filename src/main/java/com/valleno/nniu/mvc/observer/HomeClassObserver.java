/*
 * Course list callbacks split into a first fetch and a load-more fetch, each with its own success
 * and failure method.
 */
package com.valleno.nniu.mvc.observer;

import com.valleno.domain.dto.clazz.CourseListData;

import java.util.List;

public interface HomeClassObserver {

    void onFetchClassDataListSuccess(List<CourseListData> data);

    void onFetchClassDataListFailed(String errMsg);

    void onFetchClassMoreSuccess(List<CourseListData> data);

    void onFetchClassMoreFailed(String errMsg);

}
