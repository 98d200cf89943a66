package com.valleno.nniu.domain.home;

import java.io.Serializable;
import java.util.List;

public class PlanListBean implements Serializable {
    private List<PlanItemBean> planItem;

    public List<PlanItemBean> getPlanItem() {
        return planItem;
    }

    public void setPlanItem(List<PlanItemBean> planItem) {
        this.planItem = planItem;
    }
}
