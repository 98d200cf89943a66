package com.valleno.nniu.mvc.observer;

import com.valleno.domain.dto.researchreport.ResearchReportEntity;

import java.util.List;

public interface ResearchReportIntroObserver {

    void onGetResearchReportIntroSuccess(List<ResearchReportEntity> list);

    void onGetResearchReportIntroFailed(String errMsg);

    /**
     * Two subscription booleans, the button text and an action string arrive together.
     */
    void onGetResearchReportIntroSubBtnMsgAndAction(boolean isSubscribe, boolean sub, String subButtonMsg , String action);

}
