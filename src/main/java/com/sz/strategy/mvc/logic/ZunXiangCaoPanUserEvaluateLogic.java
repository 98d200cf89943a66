/*
 * Provides a ZunXiangCaoPanUserEvaluateObserver holder through Singlton; it declares no requests
 * or events of its own beyond what BaseLogic offers.
 */
package com.sz.strategy.mvc.logic;

import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.util.Singlton;
import com.sz.strategy.mvc.observer.ZunXiangCaoPanUserEvaluateObserver;

/**
 * 尊享炒盘用户评价
 */

public class ZunXiangCaoPanUserEvaluateLogic extends BaseLogic<ZunXiangCaoPanUserEvaluateObserver>
{

    public static ZunXiangCaoPanUserEvaluateLogic getInstance()
    {
        return Singlton.getInstance(ZunXiangCaoPanUserEvaluateLogic.class);
    }


}
