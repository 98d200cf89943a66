/*
 * Builds a five-item live room list on a BackForeTask and delivers it to each
 * AdvisorTabLiveObserver through onGetLiveListSuccess. fetchLiveList creates a final local list
 * that the anonymous task captures; onBack fills it and onFore passes it to fireLiveListSuccess.
 */
package com.valleno.nniu.mvc.controller;

import com.valleno.baseplatform.core.async.task.BackForeTask;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.domain.dto.LiveEntity;
import com.valleno.nniu.mvc.observer.AdvisorTabLiveObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:直播列表
 */

public class AdvisorTabLiveLogic extends BaseLogic<AdvisorTabLiveObserver> {

        /**
         * 获取单例
         */
        public static AdvisorTabLiveLogic getInstance() {
            return Singlton.getInstance(AdvisorTabLiveLogic.class);
        }


        public void fetchLiveList() {
            // Declared final so the anonymous BackForeTask can capture it; onBack and onFore share
            // this one list instance.
            final List<LiveEntity> dataList = new ArrayList<>();
            new BackForeTask(true) {
                @Override
                public void onBack() {
                    for(int i = 0;i<5;i++){
                        LiveEntity liveEntity = new LiveEntity();
                        // Positions 2 and 3 get hot number 81 and live state 1, and the other
                        // three get 85 and state 0. For i from 0 to 4 the states therefore come
                        // out as 0, 0, 1, 1, 0.
                        if(i==2||i==3){
                            liveEntity.setLiveDec("100%发百百种，股市的铁律，就是赚钱的准则，记住这几条，大神直播带你赚钱带你飞,哈哈哈哈哈哈");
                            liveEntity.setLiveHotNumber(81);
                            liveEntity.setLiveImg("http://img0.imgtn.bdimg.com/it/u=3492605483,1500445679&fm=21&gp=0.jpg");
                            liveEntity.setLiveState(1);
                            liveEntity.setLiveTitle("陈老师的直播间");
                        }else {
                            liveEntity.setLiveDec("100%发百百种，股市的铁律，就是赚钱的准则，记住这几条，大神直播带你赚钱带你飞,哈哈哈哈哈哈");
                            liveEntity.setLiveHotNumber(85);
                            liveEntity.setLiveImg("http://img0.imgtn.bdimg.com/it/u=3492605483,1500445679&fm=21&gp=0.jpg");
                            liveEntity.setLiveState(0);
                            liveEntity.setLiveTitle("陈老师的直播间");
                        }
                        dataList.add(liveEntity);
                    }

                }

                @Override
                public void onFore() {
                    fireLiveListSuccess(dataList);
                }
            };
        }
        /**
         * 分发成功事件
         */
        private void fireLiveListSuccess(List<LiveEntity> dataList) {
            for (AdvisorTabLiveObserver o : getObservers()) {
                o.onGetLiveListSuccess(dataList);
            }
        }


}
