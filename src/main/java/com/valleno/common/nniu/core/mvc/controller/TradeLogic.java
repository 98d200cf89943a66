/*
 * Singleton holding a public isRefresh flag, false until a caller sets it, shared through
 * Singlton.
 */
package com.valleno.common.nniu.core.mvc.controller;

import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.util.Singlton;

public class TradeLogic extends BaseLogic {
    public static TradeLogic getInstance() {
        return Singlton.getInstance(TradeLogic.class);
    }

    public boolean isRefresh = false;
}
