/*
 * Supplies only the layout for an ad slot; bindViewHolder sets nothing, so each item shows the
 * layout as inflated.
 */
package com.sz.strategy.ui.adapter.viewbinder;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.sz.strategy.R;
import com.sz.strategy.domain.StrategyAdData;

public class StrategyAdViewBinder extends ItemViewBinder<StrategyAdData> {
    @Override
    public void bindViewHolder(BoxViewHolder helper, StrategyAdData item, int position) {

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_strategy_ad_second;
    }
}
