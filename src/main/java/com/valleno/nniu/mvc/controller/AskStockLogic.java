/*
 * Produces a list of thirty question-and-answer stock entries on a BackForeTask and delivers it to
 * each AskStockObserver through onAskStockDataListSuccess. The list is a field of the anonymous
 * task, filled in onBack and passed on in onFore.
 */
package com.valleno.nniu.mvc.controller;

import com.valleno.baseplatform.core.async.task.BackForeTask;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.domain.dto.live.AskStockEntity;
import com.valleno.nniu.mvc.observer.AskStockObserver;

import java.util.ArrayList;
import java.util.List;

public class AskStockLogic extends BaseLogic<AskStockObserver> {

        /**
         * 获取单例
         */
        public static AskStockLogic getInstance() {
            return Singlton.getInstance(AskStockLogic.class);
        }


        public void fetchAskStockDataList() {
            new BackForeTask(true) {

                List<AskStockEntity> askStockEntities = new ArrayList<>();

                @Override
                public void onBack() {
                    // Each pass builds a new AskStockEntity with the same fixed title, question,
                    // answer, stock link and time, giving thirty separate objects of equal
                    // content.
                    for (int i = 0; i < 30; i++) {
                        AskStockEntity askStockEntity = new AskStockEntity();
                        askStockEntity.setTitle("我爱短线");
                        askStockEntity.setAsk("问：帮我看一下601186 中国铁建10.4的成本目前满仓如何操作？");
                        askStockEntity.setResponse("答：缩量整理中，可以继续持有观望，支撑10.40附近。[仅供参考，不构成投资建议]");
                        askStockEntity.setStockLink("601186 中国铁建");
                        askStockEntity.setTime("18:16");
                        askStockEntities.add(askStockEntity);
                    }
                }

                @Override
                public void onFore() {
                    fireAskStockDataListSuccess(askStockEntities);
                }
            };
        }

        /**
         * 分发成功事件
         */
        private void fireAskStockDataListSuccess(List<AskStockEntity> askStockList) {
            for (AskStockObserver o : getObservers()) {
                o.onAskStockDataListSuccess(askStockList);
            }
        }
    }
