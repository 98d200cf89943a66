package com.valleno.nniu.mvc.observer;

import com.valleno.domain.dto.researchreport.ResearchReportEntity;

import java.util.List;

public interface ResearchReportIntroObserver {

    void onGetResearchReportIntroSuccess(List<ResearchReportEntity> list);

    void onGetResearchReportIntroFailed(String errMsg);

    /**
     * Whether the button can be pressed, whether the user is signed in, the button text and the
     * run-days text arrive together.
     */
    void onGetResearchReportIntroSubBtnMsgAndAction(boolean isClickable, boolean isSignIn, String subBtnText , String runDaysValues);

}
