/*
 * Receives a page of LiveReferenceEntity items, flagged as a load-more page or not and whether
 * another follows, or an error.
 */
package com.valleno.nniulive.mvc.observer;

import com.valleno.domain.dto.live.live2.LiveReferenceEntity;

import java.util.List;

public interface LiveReferenceObserver {
	public void onLiveReferenceSuccess(List<LiveReferenceEntity> list, boolean isLoadMore, boolean hasNext);
	public void onLiveReferenceFailed(String errorMsg);
}
