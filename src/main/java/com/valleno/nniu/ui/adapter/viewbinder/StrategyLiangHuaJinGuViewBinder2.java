/*
 * Binds a Quant to a two-card row, taking goldstock entries 0 and 1 for the first and second card.
 * Each card shows name, success ratio, five-day profit and stock name, and each card's tap sends
 * the same analytics key with that entry's id before routing to the detail screen through
 * jumpActivity.
 */
package com.valleno.nniu.ui.adapter.viewbinder;

import android.view.View;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.example.statistics.buried.BuriedKeyConfig;
import com.example.statistics.buried.BuriedPointUtils;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.nniu.R;
import com.sz.strategy.domain.GoldstockList;
import com.valleno.nniu.domain.home.Quant;
import com.valleno.nniu.util.FormatDataHelper;

import java.util.HashMap;

public class StrategyLiangHuaJinGuViewBinder2 extends ItemViewBinder<Quant> {

    @Override
    public void bindViewHolder(BoxViewHolder helper, final Quant item, int position) {
        // Entry 0 fills the unsuffixed views and card1. Entry 1 fills the views ending in 4 and
        // card4. A "+" is prepended to getFiveProfit unless it is negative.
        helper.setText(R.id.lhjg_c_name, item.getGoldstockList().get(0).getName())
                .setText(R.id.lhjg_c_pxchg_ratio,
                        FormatDataHelper.formatFloat(item.getGoldstockList().get(0).getSuccessRatio()))
                .setText(R.id.lhjg_c_five_profit,
                        (item.getGoldstockList().get(0).getFiveProfit() < 0 ? "" : "+") + FormatDataHelper.formatFloat(item.getGoldstockList().get(0).getFiveProfit()))
                .setText(R.id.lhjg_c_stock_name, item.getGoldstockList().get(0).getStockName());

        // getGoldstockList() must hold at least two entries, since index 1 is read without a size
        // check.
        helper.setText(R.id.lhjg_c_name4, item.getGoldstockList().get(1).getName())
                .setText(R.id.lhjg_c_pxchg_ratio4,
                        FormatDataHelper.formatFloat(item.getGoldstockList().get(1).getSuccessRatio()))
                .setText(R.id.lhjg_c_five_profit4,
                        (item.getGoldstockList().get(1).getFiveProfit() < 0 ? "" : "+") + FormatDataHelper.formatFloat(item.getGoldstockList().get(1).getFiveProfit()))
                .setText(R.id.lhjg_c_stock_name4, item.getGoldstockList().get(1).getStockName());

        // Each listener reads the entry from `item` when tapped, so card4 always uses entry 1 and
        // card1 always uses entry 0.
        helper.setOnClickListener(R.id.item_lhjg_card4, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Logging.e("goldlist","getId:"+item.getGoldstockList().get(1).get_id());

                HashMap<String, Object> map = new HashMap<>();
                // Both cards log under the same key, SY_LHJG_Click, told apart only by the quantId
                // value.
                map.put("quantId", item.getGoldstockList().get(1).get_id());
                BuriedPointUtils.buriedPoint(BuriedKeyConfig.SY_LHJG_Click, map, false);
                jumpActivity(item.getGoldstockList().get(1).get_id());
            }
        });

        helper.setOnClickListener(R.id.item_lhjg_card1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Logging.e("goldlist","getId:"+item.getGoldstockList().get(0).get_id());


                HashMap<String, Object> map = new HashMap<>();
                map.put("quantId", item.getGoldstockList().get(0).get_id());
                BuriedPointUtils.buriedPoint(BuriedKeyConfig.SY_LHJG_Click, map, false);
                jumpActivity(item.getGoldstockList().get(0).get_id());
            }
        });

    }

    /**
     * Puts the id into both the default param and the data of a router entity and serializes it
     * twice, once for the log and once for the jump. The JSON goes in jump's second argument
     * rather than into the URL's query string.
     */
    private void jumpActivity(String get_id) {
        RouterParamEntity paramEntity = new RouterParamEntity();
        paramEntity.setDefaultParam(get_id);
        paramEntity.setData(get_id);
        Logging.e("goldlist","paramEntity:"+ParseJackson.parseObjectToLightString(paramEntity));
        URLRouter.from(mContext).jump("ihayner://strategygoldstockdetail:10042", ParseJackson.parseObjectToLightString(paramEntity));
    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_strategy_lainghuajingu4;
    }
}
