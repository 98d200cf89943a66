/*
 * Renders one current-position row of a portfolio detail list: name, code, profit percentage,
 * price pairs and two bounds, with the profit text colored by sign. The adapter calls
 * bindViewHolder for each item, and getItemViewLayoutId supplies the row layout. A tap on the row
 * opens that stock's detail screen through the StockLogic singleton.
 */
package com.sz.strategy.ui.adapter.viewbinder;

import android.graphics.Color;
import android.view.View;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.valleno.baseplatform.core.util.DoubleToPercentformat;
import com.valleno.common.nniu.core.mvc.controller.StockLogic;
import com.sz.strategy.R;
import com.sz.strategy.domain.ZhiXuanZuHeDetailResultEntity;

public class ZxzhDetailCurrentPositionViewBinder extends ItemViewBinder<ZhiXuanZuHeDetailResultEntity.ZhiXuanZuHeDetailData.CurrentPositionBean> {

    @Override
    public void bindViewHolder(BoxViewHolder helper, final ZhiXuanZuHeDetailResultEntity.ZhiXuanZuHeDetailData.CurrentPositionBean item, int position) {
        super.bindViewHolder(helper, item, position);
        // Setters are chained on the holder; the "/" suffixes make neighbouring text views read as
        // pairs, such as a now price of 12.5 and an in price of 10.0 showing as "12.5/" and
        // "10.0".
        helper.setText(R.id.stock_name_tv, item.getName())
                .setText(R.id.stock_code_tv, item.getCode())
                .setText(R.id.current_profit_tv,  DoubleToPercentformat.getPercentFormat(item.getProfit(), 8, 2))
                .setText(R.id.now_price_tv,  item.getNowPrice()+"/")
                .setText(R.id.in_price_tv, item.getInPrice()+"")
                .setText(R.id.zhiying_price_tv, DoubleToPercentformat.getDecimalFormat00( item.getPriceMax()) + "/")
                .setText(R.id.zhisun_price_tv, DoubleToPercentformat.getDecimalFormat00(item.getPriceMin()));
        // A profit of exactly 0 takes the first branch, so it gets the fixed hex color rather than
        // the green resource color.
        if (item.getProfit() >= 0) {
            helper.setTextColor(R.id.current_profit_tv, Color.parseColor("#FFF4303B"));
        } else {
            helper.setTextColor(R.id.current_profit_tv, mContext.getResources().getColor(R.color.price_text_green));
        }
        // The listener captures the final item, so each click opens the code bound at that moment
        // and not a later reused row's code.
        helper.setOnClickListener(R.id.current_chicang_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StockLogic.getInstance().gotoStockDetail(item.getCode());
            }
        });
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_zxzh_current_chicang;
    }
}
