/*
 * Builds a fixed set of notification rows on a BackForeTask and passes them, split into today,
 * yesterday and more groups, to each observer returned by getObservers(). fetchAdvisorNotification
 * creates the task. Its onBack fills three lists that are fields of the task, and its onFore hands
 * them to fireFetchAdvisorNotificationSuccess, which loops over the observers.
 */
package com.valleno.nniu.mvc.controller;

import com.valleno.baseplatform.core.async.task.BackForeTask;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.coreui.box.row.domain.TitleListEntity;
import com.valleno.nniu.mvc.observer.AdvisorNotificationObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:消息
 */

public class AdvisorNotificationLogic extends BaseLogic<AdvisorNotificationObserver> {

    /**
     * 获取单例
     */
    public static AdvisorNotificationLogic getInstance() {
        return Singlton.getInstance(AdvisorNotificationLogic.class);
    }


    public void fetchAdvisorNotification() {
        new BackForeTask(true) {

            // The lists are fields of the anonymous task rather than locals so that onBack can
            // fill them and onFore can read the same instances.
            List<TitleListEntity> todayList = new ArrayList<>();
            List<TitleListEntity> yesterdayList = new ArrayList<>();
            List<TitleListEntity> moreList = new ArrayList<>();
            @Override
            public void onBack() {
                TitleListEntity titleListEntity = new TitleListEntity();
                titleListEntity.setRowAvatar("http://c.hiphotos.baidu.com/image/h%3D360/sign=9b0a28c8c1cec3fd943ea173e688d4b6/1f178a82b9014a90d41b93b9ab773912b31bee89.jpg");
                titleListEntity.setRowContent("回复了问股：缩量整理中，可以继续持有观望，支撑");
                titleListEntity.setRowCount("5");
                titleListEntity.setRowName("赵老师");
                titleListEntity.setRowTime("20:09");
                titleListEntity.setRowPosition("2");
                // One TitleListEntity object is added twice to todayList and moreList and once to
                // yesterdayList, so all five entries are the same instance and a change to one row
                // shows in every group.
                for(int i = 0;i<2;i++){
                    todayList.add(titleListEntity);
                    moreList.add(titleListEntity);
                }
                yesterdayList.add(titleListEntity);
            }

            @Override
            public void onFore() {
                fireFetchAdvisorNotificationSuccess(todayList,yesterdayList,moreList);
            }
        };
    }

    private void fireFetchAdvisorNotificationSuccess(List<TitleListEntity> todayList, List<TitleListEntity> yesterdayList, List<TitleListEntity> moreList) {
            for(AdvisorNotificationObserver o:getObservers()){
                o.onFetchAdvisorNotificationSuccess(todayList,yesterdayList,moreList);
            }
    }
}
