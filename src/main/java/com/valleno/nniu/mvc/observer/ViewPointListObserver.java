package com.valleno.nniu.mvc.observer;

import com.valleno.domain.dto.viewpoint.ViewPointEntity;

import java.util.List;

public interface ViewPointListObserver {

    /**
     * The isPullToRefresh and hasMore flags accompany the list.
     */
    void onGetViewPointListSuccess(List<ViewPointEntity> viewPointEntityList, boolean isPullToRefresh, boolean hasMore);

    void onGetViewPointListFailed(String errMsg);

}
