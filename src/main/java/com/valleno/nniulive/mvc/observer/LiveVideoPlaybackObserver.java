/*
 * Receives video playback data: the advisor plus a list of LiveVideoEntity items, flagged as
 * pull-to-refresh or load-more, or an error message when fetching fails.
 */
package com.valleno.nniulive.mvc.observer;

import com.valleno.domain.dto.AdvisorEntity;
import com.valleno.domain.dto.live.live2.video.LiveVideoEntity;

import java.util.List;

public interface LiveVideoPlaybackObserver {

	public void onFetchVideoPlaybackDataSuccess(AdvisorEntity advisorEntity, List<LiveVideoEntity> list, boolean isPullToRefresh,
			boolean isLoadMore);

	public void onFetchVideoPlaybackDataFailed(String errorMsg);
}
