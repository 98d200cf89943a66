/*
 * Shows one advice-history row with the date, the position as a whole percentage and the market
 * strategy text. The divider under the row is hidden when the next item has a different type,
 * which closes off each run.
 */
package com.sz.strategy.ui.adapter.viewbinder;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.sz.strategy.R;
import com.sz.strategy.domain.ANiuKanShiHistoryData;

public class ANiuKanShiHistoryViewBinder extends ItemViewBinder<ANiuKanShiHistoryData>{

    @Override
    public void bindViewHolder(BoxViewHolder helper, ANiuKanShiHistoryData item, int position) {
        super.bindViewHolder(helper, item, position);
        if (!isSameTypeWithNextValue()) {
            helper.setInVisible(R.id.strategy_divide_view);
        } else {
            helper.setVisible(R.id.strategy_divide_view, true);
        }
        // The int cast drops any fraction, so a position of 45.8 shows as 45%.
        helper.setText(R.id.aniu_history_date_tv, item.getDate())
              .setText(R.id.aniu_history_position_tv, (int)item.getPosition() + "%")
              .setText(R.id.aniu_history_market_strategys_tv, item.getMarketStrategys());
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_aniu_kanshi_history;
    }
}
