package com.valleno.nniu.domain.home;

import java.io.Serializable;
import java.util.List;

public class HomeHeadlineList implements Serializable {
    private List<HomeHeadlineData> headlineDataList;

    public HomeHeadlineList(List<HomeHeadlineData> headlineDataList) {
        this.headlineDataList = headlineDataList;
    }

    public List<HomeHeadlineData> getHeadlineDataList() {
        return headlineDataList;
    }

    public void setHeadlineDataList(List<HomeHeadlineData> headlineDataList) {
        this.headlineDataList = headlineDataList;
    }
}
