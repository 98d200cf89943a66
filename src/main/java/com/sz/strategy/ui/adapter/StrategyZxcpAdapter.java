/*
 * Binds ZunXiangCaoPanData items to RecyclerView rows in the item_strategy_zunxiangcaopan layout,
 * showing the name, the formatted success rate and the net worth.
 */
package com.sz.strategy.ui.adapter;

import com.valleno.baseplatform.core.util.DoubleToPercentformat;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseRecyclerAdapter;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseViewHolder;
import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;
import com.sz.strategy.R;
import com.sz.strategy.domain.ZunXiangCaoPanData;

public class StrategyZxcpAdapter extends BaseRecyclerAdapter<ZunXiangCaoPanData> {
    @Override
    protected void convert(BaseViewHolder helper, ZunXiangCaoPanData item) {
        // Scaling is applied to the row's root view on every convert call, not only when the row
        // is first created.
        SupportMultiScreensHelper.scale(helper.getConvertView());
        // Success rate uses DoubleToPercentformat with arguments 8 and 2. Net worth is set exactly
        // as the getter returns it, with no formatting.
        helper.setText(R.id.zxcp_name_tv,item.getName())
                .setText(R.id.success_value_tv, DoubleToPercentformat.getPercentFormat(item.getSuccessRate(),8,2))
                .setText(R.id.jingzhi_value_tv,item.getNetWorth());
    }

    @Override
    protected int getItemViewLayoutId(int position, ZunXiangCaoPanData itemData) {
        return R.layout.item_strategy_zunxiangcaopan;
    }
}
