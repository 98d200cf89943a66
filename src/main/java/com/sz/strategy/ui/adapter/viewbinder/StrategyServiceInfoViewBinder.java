/*
 * Inflates item_strategy_service_info for a StrategyServiceInfo item. Binding adds nothing beyond
 * super.bindViewHolder, so the item's fields are never written to the views here.
 */
package com.sz.strategy.ui.adapter.viewbinder;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.sz.strategy.R;
import com.sz.strategy.domain.StrategyServiceInfo;

/**
 * 服务记录
 */

public class StrategyServiceInfoViewBinder extends ItemViewBinder<StrategyServiceInfo> {
    @Override
    public void bindViewHolder(BoxViewHolder helper, StrategyServiceInfo item, int position) {
        super.bindViewHolder(helper, item, position);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_strategy_service_info;
    }

}
