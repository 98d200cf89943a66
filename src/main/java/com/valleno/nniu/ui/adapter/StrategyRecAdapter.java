/*
 * Binds strategy recommendation items to rows that show the strategy title, its annual return, the
 * top-returning stock's name and code, that stock's return and the number of days that return
 * covers.
 */
package com.valleno.nniu.ui.adapter;

import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.util.DoubleToPercentformat;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseRecyclerAdapter;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseViewHolder;
import com.valleno.domain.dto.ad.AdResultEntity;
import com.valleno.domain.dto.strategy.StrategyRecData;
import com.valleno.nniu.R;

public class StrategyRecAdapter extends BaseRecyclerAdapter<StrategyRecData> {

    @Override
    protected void convert(BaseViewHolder helper, StrategyRecData item) {

        AdResultEntity adEntity = CacheFactory.getInstance().buildNoDataCaCheHelper().getObjectBySP("ad_cache_strategy", AdResultEntity.class);

        // Both returns are formatted by DoubleToPercentformat.getPercentFormat with the same
        // arguments 8 and 2, and the day count gets the 天收益 suffix.
        helper.setText(R.id.strategy_name_tv, item.getTitle())
                .setText(R.id.year_tv, DoubleToPercentformat.getPercentFormat(item.getProfit_year(), 8, 2))
                .setText(R.id.stock_name_tv, item.getProfit_max_name())
                .setText(R.id.stock_code_tv, item.getProfit_max_code())
                .setText(R.id.day_shouyilv_tv, DoubleToPercentformat.getPercentFormat(item.getProfit_max(), 8, 2))
                .setText(R.id.day_tv, item.getProfit_max_days() + "天收益");
    }

    @Override
    protected int getItemViewLayoutId(int position, StrategyRecData item) {
        // Row 0 inflates its own first-item layout; every later row uses the shared item layout.
        return position == 0 ? R.layout.strategy_rec_list_first_item : R.layout.strategy_rec_list_item;
    }
}
