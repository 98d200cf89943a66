/*
 * Receives a page of CourseLessons for a given VIP service id, with load-more and has-more flags,
 * or an error message on failure.
 */
package com.valleno.nniulive.mvc.observer;

import com.valleno.domain.dto.live.live2.viptab.CourseLessons;

import java.util.List;

public interface LiveVideoCommonObserver {
	public void onLiveCurriculumSuccess(String vipServiceId, List<CourseLessons> list, boolean isLoadMore, boolean hasMore);
	public void onLiveCurriculumFailed(String errorMsg);
}
