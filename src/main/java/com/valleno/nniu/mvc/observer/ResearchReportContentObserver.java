package com.valleno.nniu.mvc.observer;

import com.valleno.baseplatform.coreui.recyclerview.IRecyclerData;

import java.util.List;

public interface ResearchReportContentObserver {

    /**
     * The isPullToRefresh and hasMore flags accompany the content list.
     */
    void onGetResearchReportContentSuccess(List<IRecyclerData> list, boolean isPullToRefresh, boolean hasMore);

    void onGetResearchReportContentFailed(String errMsg);

}
