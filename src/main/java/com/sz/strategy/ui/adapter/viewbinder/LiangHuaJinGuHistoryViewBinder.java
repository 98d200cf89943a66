/*
 * Shows one stock row of the strategy history: name, code, price and change, with the numbers
 * formatted through DoubleToPercentformat. Tapping the row opens the stock detail page for the
 * item's code.
 */
package com.sz.strategy.ui.adapter.viewbinder;

import android.view.View;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.valleno.baseplatform.core.util.DoubleToPercentformat;
import com.valleno.common.nniu.core.mvc.controller.StockLogic;
import com.sz.strategy.R;
import com.sz.strategy.domain.LiangHuaJinGuHistoryData;

public class LiangHuaJinGuHistoryViewBinder extends ItemViewBinder<LiangHuaJinGuHistoryData> {
    @Override
    public void bindViewHolder(BoxViewHolder helper, final LiangHuaJinGuHistoryData item, int position) {
        super.bindViewHolder(helper, item, position);
        // The divider shows only when the previous item has the same type, so the first row of
        // each run has none. This is the reverse of the next-value test used for the
        // advice-history rows.
        if (!isSameTypeWithPreValue()) {
            helper.setVisible(R.id.strategy_divide_view,false);
        } else {
            helper.setVisible(R.id.strategy_divide_view,true);
        }
        helper.setText(R.id.lhjg_stock_name_tv, item.getName())
                .setText(R.id.lhjg_stock_code_tv, item.getCode())
                .setText(R.id.lhjg_stock_price_tv, DoubleToPercentformat.getDecimalFormat00(item.getPrice()))
                .setText(R.id.lhjg_stock_up_tv, DoubleToPercentformat.getPercentFormat(item.getUp(), 8, 2))
                .setOnClickListener(R.id.lhjg_detail_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new listener is set on every bind and captures the final item, so a
                        // recycled view always opens the stock of the row it currently shows.
                        StockLogic.getInstance().gotoStockDetail(item.getCode());
                    }
                });
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_lhjg_history;
    }
}
