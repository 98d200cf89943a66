/*
 * Binds GoldstockList items into the item_lhjg layout for a RecyclerView. Success ratio and five
 * profit are formatted with FormatDataHelper.formatFloat.
 */
package com.sz.strategy.ui.adapter;

import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseRecyclerAdapter;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseViewHolder;
import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;
import com.sz.strategy.R;
import com.sz.strategy.domain.GoldstockList;
import com.sz.strategy.helper.FormatDataHelper;

public class StrategyGoldListAdapter extends BaseRecyclerAdapter<GoldstockList> {
    @Override
    protected void convert(BaseViewHolder helper, GoldstockList item) {
        helper.setText(R.id.lhjg_c_name4,item.getName())
                .setText(R.id.lhjg_c_pxchg_ratio4,FormatDataHelper.formatFloat(item.getSuccessRatio()))
                .setText(R.id.lhjg_c_five_profit4,(item.getFiveProfit()<0?"":"+")+FormatDataHelper.formatFloat(item.getFiveProfit()))
                .setText(R.id.lhjg_c_stock_name4,item.getStockName())
        ;
        // Scales the row on every bind, recycled views included, unlike the list adapters, which
        // scale only new rows.
        SupportMultiScreensHelper.scale(helper.getConvertView());
    }

    @Override
    protected int getItemViewLayoutId(int position, GoldstockList item) {
        return R.layout.item_lhjg;
    }
}
