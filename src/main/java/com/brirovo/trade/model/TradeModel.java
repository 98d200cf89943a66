/*
 * Loads the broker URL list into KwlTradeConfig. It requests the list from the configured trade
 * URL with a null company id, parses the reply into SecuUrlEntity objects and indexes them by
 * COMPANY_ID.
 */
package com.brirovo.trade.model;

import android.content.Context;

import com.brirovo.trade.KwlTradeConfig;
import com.brirovo.trade.entity.SecuUrlEntity;
import com.brirovo.trade.interfaces.KwlTradeApiManager;
import com.brirovo.trade.net.common.JSONParseManage;
import com.brirovo.trade.net.common.NetCallBack;
import com.brirovo.trade.net.common.Result;

import java.util.HashMap;

public class TradeModel {

    public static void querySecuUrlData(final Context context) {
        BriroVoModel.querySecuUrlData(context, KwlTradeConfig.getInstance().getTradeUrl(), null, new NetCallBack() {
            @Override
            public void onSuccess(String serviceId, Result result) {
                // Runs on the main thread through BriroVoModel's handler, so the config is updated
                // there.
                KwlTradeConfig.getInstance().setSecuUrlList(JSONParseManage
                        .parseArray(result.getContent(), SecuUrlEntity.class));
                // The map is replaced on every success, so earlier entries are dropped even when
                // the new list is null or empty.
                KwlTradeConfig.getInstance().setSecuUrlMap(new HashMap<>());
                if (KwlTradeConfig.getInstance().getSecuUrlList() != null
                        && KwlTradeConfig.getInstance().getSecuUrlList() != null
                        && KwlTradeConfig.getInstance().getSecuUrlList().size() > 0) {
                    SecuUrlEntity firstSecuUrlEntity = KwlTradeConfig.getInstance().getSecuUrlList().get(0);
                    // The native-list flag comes from the first entry only; "1" gives true, and
                    // any other value, null included, gives false.
                    KwlTradeConfig.getInstance().setNativeList("1".equals(firstSecuUrlEntity.IS_NATIVE_LIST));
                    for (SecuUrlEntity entity : KwlTradeConfig.getInstance().getSecuUrlList()) {
                        // Duplicate COMPANY_ID values overwrite each other; with two entries for
                        // company 5, the map keeps the later one.
                        KwlTradeConfig.getInstance().getSecuUrlMap().put(entity.COMPANY_ID, entity);
                    }
                }
            }

            @Override
            public void onFailure(String serviceId, String msgCode, String msgText) {
                // Failures are handed to the registered service with the code and text from
                // BriroVoModel.
                KwlTradeApiManager.getService().onNetFailureMsg(context, msgCode, msgText);
            }
        });
    }

}
