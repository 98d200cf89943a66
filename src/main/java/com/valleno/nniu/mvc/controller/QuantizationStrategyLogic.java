/*
 * Provides only an instance accessor, through Singlton, for observers of quantitative strategy
 * data.
 */
package com.valleno.nniu.mvc.controller;

import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.nniu.mvc.observer.QuantizationStrategyObserver;

/**
 * Desc：量化策略数据控制类
 */

public class QuantizationStrategyLogic extends BaseLogic<QuantizationStrategyObserver> {

    private int pageSize = 10;
    private int curPage;
    private String requestUrl;



    public static  QuantizationStrategyLogic getInstance(){
        return Singlton.getInstance(QuantizationStrategyLogic.class);
    }


}
