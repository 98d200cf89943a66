/*
 * Two success callbacks, advisor-specific and general, share one failure callback.
 */
package com.valleno.nniu.mvc.observer;

import com.valleno.domain.dto.researchreport.ResearchReportEntity;

import java.util.List;

public interface ResearchReportListObserver {

    /**
     * Each success passes pull-to-refresh and has-more flags plus a latest_stamp string.
     */
    void onGetAdvisorResearchReportListSuccess(List<ResearchReportEntity> list, boolean isPullToRefresh, boolean hasMore, String latest_stamp);

    void onGetResearchReportListSuccess(List<ResearchReportEntity> list, boolean isPullToRefresh, boolean hasMore, String latest_stamp);

    void onGetResearchReportListFailed(String errMsg);

}
