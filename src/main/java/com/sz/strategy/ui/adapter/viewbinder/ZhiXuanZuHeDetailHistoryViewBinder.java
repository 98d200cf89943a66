/*
 * Fills a history row with a stock's name, code, profit as a percentage and holding days with a
 * fixed suffix. It also shows the entry and exit prices, formatted through getDecimalFormat00, and
 * the entry and exit dates. A tap on the row opens that stock's detail through StockLogic, using
 * the row's code.
 */
package com.sz.strategy.ui.adapter.viewbinder;

import android.view.View;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.valleno.baseplatform.core.util.DoubleToPercentformat;
import com.valleno.common.nniu.core.mvc.controller.StockLogic;
import com.sz.strategy.R;
import com.sz.strategy.domain.ZhiXuanZuHeDetailResultEntity;

public class ZhiXuanZuHeDetailHistoryViewBinder extends ItemViewBinder<ZhiXuanZuHeDetailResultEntity.ZhiXuanZuHeDetailData.HistoryBean> {
    @Override
    public void bindViewHolder(BoxViewHolder helper, final ZhiXuanZuHeDetailResultEntity.ZhiXuanZuHeDetailData.HistoryBean item, int position) {
        super.bindViewHolder(helper, item, position);
        helper.setText(R.id.stock_name_tv, item.getName())
                .setText(R.id.stock_code_tv, item.getCode())
                .setText(R.id.profit_tv,DoubleToPercentformat.getPercentFormat(item.getProfit(),8,2))
                .setText(R.id.profit_count_tv,item.getDays() + "天")
                .setText(R.id.in_price_tv,DoubleToPercentformat.getDecimalFormat00(item.getInPrice()))
                .setText(R.id.in_date_tv,item.getInDate())
                .setText(R.id.out_price_tv,DoubleToPercentformat.getDecimalFormat00(item.getOutPrice()))
                .setText(R.id.out_date_tv,item.getOutDate());

        // The item is final so the listener can capture it. Each bind sets a new listener, so a
        // reused row opens the code of the item it now shows.
        helper.setOnClickListener(R.id.zxzh_history_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               StockLogic.getInstance().gotoStockDetail(item.getCode());
            }
        });

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_zxzh_detail_history;
    }
}
