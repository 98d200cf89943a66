package com.valleno.nniu.mvc.observer;

import com.valleno.domain.dto.viewpoint.ViewPointEntity;

import java.util.List;

public interface ViewPointDetailObserver {
    void onGetViewPointDetailSuccess(List<ViewPointEntity> viewPointEntity);
    void onGetViewPointDetailFailed(String errMsg);
    /**
     * A praise result reports its type and a message string.
     */
    void onViewPointPraiseSuccess(int type,String msg);
    /**
     * This callback and the next one take no arguments.
     */
    void isSignInLisenter();
    void isGotoAdvisorDetailLisenter();
}
