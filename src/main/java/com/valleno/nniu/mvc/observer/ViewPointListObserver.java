package com.valleno.nniu.mvc.observer;

import com.valleno.domain.dto.viewpoint.ViewPointEntity;

import java.util.List;

public interface ViewPointListObserver {

    /**
     * The showFooter and isLastPage flags accompany the list.
     */
    void onGetViewPointListSuccess(List<ViewPointEntity> viewPointEntityList, boolean showFooter, boolean isLastPage);

    void onGetViewPointListFailed(String errMsg);

}
