/*
 * Inflates item_strategy_tip for a StrategyTipData item. Binding adds nothing beyond
 * super.bindViewHolder, so none of the item's fields are written to the views here.
 */
package com.sz.strategy.ui.adapter.viewbinder;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.sz.strategy.R;
import com.sz.strategy.domain.StrategyTipData;

/**
 * 幸存者偏差：我们平时只能看到活着的成精，被选死的黄鱼都沉在水底。提示
 */

public class StrategyTipViewBinder extends ItemViewBinder<StrategyTipData> {
    @Override
    public void bindViewHolder(BoxViewHolder helper, StrategyTipData item, int position) {
        super.bindViewHolder(helper, item, position);

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_strategy_tip;
    }
}
