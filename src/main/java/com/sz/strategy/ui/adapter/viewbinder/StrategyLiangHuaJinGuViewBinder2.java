/*
 * Binds a GoldstockListList row into item_strategy_lainghuajingu4, filling two stock cells from
 * entries 0 and 1 of getGoldstockLists(). The list must hold at least two entries, and entries
 * past index 1 are not shown. Each cell shows a name, a price-change ratio and a five profit
 * formatted by FormatDataHelper.formatFloat, plus a stock name. This binder does not call
 * super.bindViewHolder.
 */
package com.sz.strategy.ui.adapter.viewbinder;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.sz.strategy.R;
import com.sz.strategy.domain.GoldstockListList;
import com.sz.strategy.helper.FormatDataHelper;

/**
 * 量化精股 4个一列
 */

public class StrategyLiangHuaJinGuViewBinder2 extends ItemViewBinder<GoldstockListList> {
    @Override
    public void bindViewHolder(BoxViewHolder helper, GoldstockListList item, int position) {

        // A leading "+" is added to the formatted five profit unless it is already negative.
        helper.setText(R.id.lhjg_c_name, item.getGoldstockLists().get(0).getName())
                .setText(R.id.lhjg_c_pxchg_ratio, FormatDataHelper.formatFloat(item.getGoldstockLists().get(0).getPxChgRatio()))
                .setText(R.id.lhjg_c_five_profit, withSign(FormatDataHelper.formatFloat(item.getGoldstockLists().get(0).getFiveProfit())))
                .setText(R.id.lhjg_c_stock_name, item.getGoldstockLists().get(0).getStockName());
        // The second cell uses the view ids ending in 4 and reads entry 1.
        helper.setText(R.id.lhjg_c_name4, item.getGoldstockLists().get(1).getName())
                .setText(R.id.lhjg_c_pxchg_ratio4, FormatDataHelper.formatFloat(item.getGoldstockLists().get(1).getPxChgRatio()))
                .setText(R.id.lhjg_c_five_profit4, withSign(FormatDataHelper.formatFloat(item.getGoldstockLists().get(1).getFiveProfit())))
                .setText(R.id.lhjg_c_stock_name4, item.getGoldstockLists().get(1).getStockName());
    }

    /**
     * Prefixes "+" unless the string starts with "-". For example, "1.23" becomes "+1.23", "-0.50"
     * stays unchanged, and "0" becomes "+0". The string must not be null.
     */
    private static String withSign(String formatted) {
        return formatted.startsWith("-") ? formatted : "+" + formatted;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_strategy_lainghuajingu4;
    }
}
