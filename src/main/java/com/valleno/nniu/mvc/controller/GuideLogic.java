/*
 * Supplies the guide-page images as drawable resource ids and pushes them to GuideObserver
 * instances. fetchGuideDataFromServer makes no network call: it builds the list locally and
 * notifies observers synchronously on the calling thread.
 */
package com.valleno.nniu.mvc.controller;

import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.nniu.R;
import com.valleno.nniu.mvc.observer.GuideObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取引导页视图的逻辑
 */
public class GuideLogic extends BaseLogic<GuideObserver>{
    /**
     * 获取引导页对象
     */
    public static GuideLogic getInstance() {
        return Singlton.getInstance(GuideLogic.class);
    }
    /**
     * 获取本地引导页图片数据
     */
    public void fetchGuideDataFromServer() {
      // The order here is the order observers receive, guide_1 through guide_4.
      List<Integer> dataList = new ArrayList<>();
        dataList.add(R.drawable.guide_1);
        dataList.add(R.drawable.guide_2);
        dataList.add(R.drawable.guide_3);
        dataList.add(R.drawable.guide_4);
        fireGetGuideDataSuccess(dataList);
    }

    private void fireGetGuideDataSuccess(List<Integer> dataList) {
        for (GuideObserver observer : getObservers()) {
            observer.onFetchGuideDataSuccess(dataList);
        }
    }
}
