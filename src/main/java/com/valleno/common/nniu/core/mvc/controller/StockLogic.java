/*
 * Opens the stock detail screen. gotoStockDetail serializes the code, stores it as the data of a
 * RouterParamEntity, serializes that entity and hands it to URLRouter with a fixed stockdetail
 * route, using the application context from Utils.
 */
package com.valleno.common.nniu.core.mvc.controller;

import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.core.util.Utils;

public class StockLogic {
    public static StockLogic getInstance() {
        return Singlton.getInstance(StockLogic.class);
    }

    public void gotoStockDetail(String Code) {
        RouterParamEntity routerParamEntity = new RouterParamEntity();
        routerParamEntity.setData(ParseJackson.parseObjectToLightString(Code));
        URLRouter.from(Utils.getContext()).jump("ihayner://stockdetail:11001", ParseJackson.parseObjectToLightString(routerParamEntity)
        );
    }
}
