/*
 * Binds the empty-state row into item_strategy_no_tiaocang_data. It shows the item's image
 * resource in nodata_iv and its tip text in tip_msg_tv.
 */
package com.sz.strategy.ui.adapter.viewbinder;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.sz.strategy.R;
import com.sz.strategy.domain.StrategyNoTiaoCangData;

/**
 * 暂无调仓策略数据
 */

public class StrategyNoTiaoCangViewBinder extends ItemViewBinder<StrategyNoTiaoCangData> {

    @Override
    public void bindViewHolder(BoxViewHolder helper, final StrategyNoTiaoCangData item, int position) {
        super.bindViewHolder(helper, item, position);

        // Both the image and the message come from the item, so different empty states need only
        // different item values, not another binder.
        helper.setImageResource(R.id.nodata_iv, item.getImgResId())
                .setText(R.id.tip_msg_tv, item.getTipMsg());
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_strategy_no_tiaocang_data;
    }
}
