/*
 * Fills the detail header from ZunXiangCaoPanDetailData in one chained pass. It writes net worth
 * as given, the creation date with 创建 appended, three ratios formatted by
 * DoubleToPercentformat.getPercentFormat with the same 8 and 2 arguments, and the run-day count.
 */
package com.sz.strategy.ui.adapter.viewbinder;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.valleno.baseplatform.core.util.DoubleToPercentformat;
import com.sz.strategy.R;
import com.sz.strategy.domain.ZunXiangCaoPanDetailData;

public class ZunXiangCaoPanDetailHeaderViewBinder extends ItemViewBinder<ZunXiangCaoPanDetailData> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_zxcp_detail_header;
    }

    @Override
    public void bindViewHolder(BoxViewHolder helper, ZunXiangCaoPanDetailData item, int position) {
        super.bindViewHolder(helper, item, position);
        // Appending "" turns the run-day number into a string, e.g. 35 becomes "35", which is
        // shown in head_profit_back_tv.
        helper
                .setText(R.id.netWorth_tv, item.getNetWorth())
                .setText(R.id.createDate_tv, item.getCreateDate() + "创建")
                .setText(R.id.head_profit_year_tv, DoubleToPercentformat.getPercentFormat(item.getProfitYear(), 8, 2))
                .setText(R.id.head_profit_total_tv, DoubleToPercentformat.getPercentFormat(item.getProfitTotal(), 8, 2))
                .setText(R.id.head_profit_success_tv, DoubleToPercentformat.getPercentFormat(item.getSuccessRate(), 8, 2))
                .setText(R.id.head_profit_back_tv, item.getRunDays() + "");
    }
}
