/*
 * Fills the strategy detail header with the success rate formatted as a percentage, the follow
 * count and the description text.
 */
package com.sz.strategy.ui.adapter.viewbinder;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.valleno.baseplatform.core.util.DoubleToPercentformat;
import com.sz.strategy.R;
import com.sz.strategy.domain.LiangHuaJinGuDetailHeadData;

public class LiangHuaJinGuDetailHeadViewBinder extends ItemViewBinder<LiangHuaJinGuDetailHeadData>{

    @Override
    public void bindViewHolder(BoxViewHolder helper, LiangHuaJinGuDetailHeadData item, int position) {
        super.bindViewHolder(helper, item, position);
        // The follow amount is shown raw with the suffix "次" appended, for example 120 becomes
        // "120次".
        helper.setText(R.id.lhjg_success_rate_tv, DoubleToPercentformat.getPercentFormat(item.getSuccessRate(), 8, 2))
                .setText(R.id.strategy_scan_count_tv, item.getFollowAmount() + "次")
                .setText(R.id.strategy_desc_name_tv, item.getDesc());
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_lhjg_detail_head;
    }
}
