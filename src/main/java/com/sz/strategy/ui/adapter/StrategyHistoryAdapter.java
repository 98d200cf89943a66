/*
 * Binds each StrategyHistoryData into strategy_history_item for a RecyclerView. Row backgrounds
 * alternate by the parity of getPostion(), and the profit text is colored by sign using the three
 * color strings set in the constructor.
 */
package com.sz.strategy.ui.adapter;

import android.graphics.Color;

import com.valleno.baseplatform.core.util.DateUtil;
import com.valleno.baseplatform.core.util.DoubleToPercentformat;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseRecyclerAdapter;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseViewHolder;
import com.valleno.domain.dto.strategy.StrategyHistoryData;
import com.sz.strategy.R;

public class StrategyHistoryAdapter extends BaseRecyclerAdapter<StrategyHistoryData> {

    /**
     * Color for negative profit, parsed with Color.parseColor on every bind. selectedColor is for
     * positive profit and unSelectedTitleColor for zero.
     */
    private final String downSelectedColor;
    private final String selectedColor;
    private final String unSelectedTitleColor;

    public StrategyHistoryAdapter() {
        downSelectedColor = "#00A801";
        selectedColor = "#FFFF0000";
        unSelectedTitleColor = "#FFA8A8A8";
    }

    @Override
    protected void convert(BaseViewHolder helper, StrategyHistoryData item) {
        // Even getPostion() values are tinted. This matches setPositionValue in
        // StrategyDetailAdapter but is the opposite of its setHistoryValue.
        if (getPostion() % 2 == 0) {
            helper.setBackgroundColor(R.id.history_item_view, Color.parseColor("#FFFAF9"));
        } else {
            helper.setBackgroundColor(R.id.history_item_view, Color.parseColor("#ffffff"));
        }
        // Profit 0.12 draws red, -0.03 green and 0 gray. The text set below comes from the same
        // getProfit() value, so color and sign always agree.
        if (item.getProfit() > 0) {
            helper.setTextColor(R.id.profit_tv, Color.parseColor(selectedColor));
        } else if (item.getProfit() < 0) {
            helper.setTextColor(R.id.profit_tv, Color.parseColor(downSelectedColor));
        } else {
            helper.setTextColor(R.id.profit_tv, Color.parseColor(unSelectedTitleColor));
        }
        helper.setText(R.id.stock_name_tv, item.getName())
                .setText(R.id.stock_code_tv, item.getCode())
                .setText(R.id.profit_tv,
                        DoubleToPercentformat.getPercentFormat(item.getProfit(), 4, 2))
                .setText(R.id.days_tv, item.getDays() + "天")
                .setText(R.id.price_in_tv, DoubleToPercentformat.getDecimalFormat00(item.getPrice_in()))
                .setText(R.id.position_in_tv,
                        DateUtil.convertFixStyleTime(item.getPosition_in()))
                .setText(R.id.price_out_tv,DoubleToPercentformat.getDecimalFormat00(item.getPrice_out()))
                .setText(R.id.position_out_tv,
                        DateUtil.convertFixStyleTime(item.getPosition_out()));
    }

    @Override
    protected int getItemViewLayoutId(int position, StrategyHistoryData item) {
        // Every item uses one layout, so the position and item arguments are ignored.
        return R.layout.strategy_history_item;
    }
}
