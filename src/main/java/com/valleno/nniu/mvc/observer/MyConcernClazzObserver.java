/*
 * Three outcomes for followed classes: a list, a separate empty-result signal, or a failure
 * message.
 */
package com.valleno.nniu.mvc.observer;

import com.valleno.domain.dto.live.live2.LiveListEntity;

import java.util.List;

public interface MyConcernClazzObserver {

    void onFetchMyConcernClazzSuccess(List<LiveListEntity> list);

    void onFetchMyConcernClazzEmpty();

    void onFetchMyConcernClazzFailed(String errMsg);
}
