package com.valleno.nniu.mvc.observer;

import com.valleno.baseplatform.coreui.recyclerview.IRecyclerData;

import java.util.List;

public interface ResearchReportContentObserver {

    /**
     * The hasTitle and showloadfinish flags accompany the content list.
     */
    void onGetResearchReportContentSuccess(List<IRecyclerData> list, boolean hasTitle, boolean showloadfinish);

    void onGetResearchReportContentFailed(String errMsg);

}
