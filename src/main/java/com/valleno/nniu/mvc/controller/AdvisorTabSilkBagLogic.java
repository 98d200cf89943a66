/*
 * Dispatches silk bag list results to AdvisorTabSilkBagObserver instances, keeping first-page
 * results, load-more results and failures on separate observer callbacks.
 */
package com.valleno.nniu.mvc.controller;

import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.domain.dto.silkbag.SilkBagListEntity;
import com.valleno.nniu.mvc.observer.AdvisorTabSilkBagObserver;

import java.util.List;

/**
 * 顾问主页丝绸包逻辑
 */

public class AdvisorTabSilkBagLogic extends BaseLogic<AdvisorTabSilkBagObserver>{
        /**
         * 获取单例
         */
        public static AdvisorTabSilkBagLogic getInstance() {
            return Singlton.getInstance(AdvisorTabSilkBagLogic.class);
        }

    public void fetchSilkBagList(){
    }

    public void fetchSilkBagListMore(String lastId){
    }

    /**
     * Reports a list through onSilkBagListSuccess, while fireSilkBagListMoreSuccess uses
     * onSilkBagListLoadMoreSuccess for the load-more case.
     */
    private void fireSilkBagListSuccess(List<SilkBagListEntity> dataList) {
        for (AdvisorTabSilkBagObserver o : getObservers()) {
            o.onSilkBagListSuccess(dataList);
        }
    }


    /**
     * Passes msg unchanged to onFailed on each observer; there is one failure callback, with no
     * separate load-more failure as there is for success.
     */
    private void onFailed(String msg) {
        for (AdvisorTabSilkBagObserver o : getObservers()) {
            o.onFailed(msg);
        }
    }


    private void fireSilkBagListMoreSuccess(List<SilkBagListEntity> dataList) {
        for (AdvisorTabSilkBagObserver o : getObservers()) {
            o.onSilkBagListLoadMoreSuccess(dataList);
        }
    }
}
