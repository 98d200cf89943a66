/*
 * Provides a ZunXiangCaoPanHistoryObserver2 holder through Singlton; it sends no requests and
 * fires no events of its own.
 */
package com.sz.strategy.mvc.logic;

import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.util.Singlton;
import com.sz.strategy.mvc.observer.ZunXiangCaoPanHistoryObserver2;

/**
 * 尊享炒盘历史
 */

public class ZunXiangCaoPanHistoryLogic2 extends BaseLogic<ZunXiangCaoPanHistoryObserver2>
{

    public static ZunXiangCaoPanHistoryLogic2 getInstance()
    {
        return Singlton.getInstance(ZunXiangCaoPanHistoryLogic2.class);
    }


}
