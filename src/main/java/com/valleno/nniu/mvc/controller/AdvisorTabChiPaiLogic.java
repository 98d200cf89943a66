/*
 * Builds a list of advisor entries and passes it to each AdvisorTabChiPaiObserver returned by
 * getObservers(). fetchAdvisorList does both the work and the dispatch on the calling thread, with
 * no background task.
 */
package com.valleno.nniu.mvc.controller;

import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.domain.dto.AdvisorEntity;
import com.valleno.nniu.mvc.observer.AdvisorTabChiPaiObserver;

import java.util.ArrayList;
import java.util.List;

public class AdvisorTabChiPaiLogic extends BaseLogic<AdvisorTabChiPaiObserver> {

        /**
         * 获取单例
         */
        public static AdvisorTabChiPaiLogic getInstance() {
            return Singlton.getInstance(AdvisorTabChiPaiLogic.class);
        }


        public void fetchAdvisorList() {
            List<AdvisorEntity> dataList = new ArrayList<>();
            // Each of the five iterations creates a new AdvisorEntity with the same fixed field
            // values, so observers receive five distinct objects with equal content.
            for(int i = 0;i<5;i++){
                AdvisorEntity advisorEntity = new AdvisorEntity();
                advisorEntity.setAvatar("http://diy.qqjay.com/u2/2013/1001/05bd900d42234d80da53ac0915255bf4.jpg");
                advisorEntity.setName("陈老师");
                advisorEntity.setDescription("我看到涨停了！");
                advisorEntity.setIntro("李明远就是我就是李明远");
                dataList.add(advisorEntity);
            }
            fireTabChiPaiSuccess(dataList);
        }
        /**
         * 分发成功事件
         */
        private void fireTabChiPaiSuccess(List<AdvisorEntity> dataList) {
            for (AdvisorTabChiPaiObserver o : getObservers()) {
                o.onGetAdvisorSuccess(dataList);
            }
        }

        /**
         * 失败处理
         * @param msg
         */
        private void onFailed(String msg) {
            for (AdvisorTabChiPaiObserver o : getObservers()) {
                o.onFailed(msg);
            }
        }
    }
