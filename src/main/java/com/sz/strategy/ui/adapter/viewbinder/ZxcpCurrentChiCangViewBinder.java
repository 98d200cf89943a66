/*
 * Fills one current-holding row from StockData: name, code, current and cost price, share count,
 * position percentage, profit or loss and market value. A tap opens stock detail with the raw
 * code. The sign of the profit or loss then sets one text color on all eight fields, so the whole
 * row reads as a gain or a loss.
 */
package com.sz.strategy.ui.adapter.viewbinder;

import android.graphics.Color;
import android.view.View;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.valleno.baseplatform.core.util.DoubleToPercentformat;
import com.valleno.common.nniu.core.mvc.controller.StockLogic;
import com.sz.strategy.R;
import com.sz.strategy.domain.StockData;

public class ZxcpCurrentChiCangViewBinder extends ItemViewBinder<StockData>
{

    @Override
    public int getItemViewLayoutId()
    {
        return R.layout.item_zxcp_current_chicang;
    }

    @Override
    public void bindViewHolder(BoxViewHolder helper, final StockData item, int position)
    {
        super.bindViewHolder(helper, item, position);

        // Numeric fields become text by appending "", e.g. a price of 10.5 shows "10.5" with no
        // rounding applied here. Only the position goes through getPercentFormat.
        helper.setText(R.id.stock_name_tv, item.getName())
                .setText(R.id.stock_code_tv, item.getCode())
                .setText(R.id.curent_price_tv, item.getPrice() + "")
                .setText(R.id.cost_price_tv, item.getCostPrice() + "")
                .setText(R.id.stock_count_tv, item.getAmount() + "")
                .setText(R.id.stock_cangwei_tv, DoubleToPercentformat.getPercentFormat(item.getPosition(), 8, 2))
                .setText(R.id.yingkui_value_tv, item.getProfitLoss() + "")
                .setText(R.id.shizhi_tv, item.getMarketVal() + "")
                .setOnClickListener(R.id.curent_chicang_layout, new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // The code is passed as received, without the suffix stripping done by the
                        // history binders.
                        StockLogic.getInstance().gotoStockDetail(item.getCode());
                    }
                });

        // Zero counts with gains: a profit or loss of 0 takes the same color as positive values,
        // and any negative value takes the other color. Both branches color the same eight views,
        // so every field is recolored on each bind.
        if (item.getProfitLoss() >= 0)
        {
            helper.setTextColor(R.id.stock_name_tv,Color.parseColor("#FFF4303B"))
                    .setTextColor(R.id.stock_code_tv,Color.parseColor("#FFF4303B"))
                    .setTextColor(R.id.curent_price_tv,Color.parseColor("#FFF4303B"))
                    .setTextColor(R.id.cost_price_tv,Color.parseColor("#FFF4303B"))
                    .setTextColor(R.id.stock_count_tv,Color.parseColor("#FFF4303B"))
                    .setTextColor(R.id.stock_cangwei_tv,Color.parseColor("#FFF4303B"))
                    .setTextColor(R.id.yingkui_value_tv,Color.parseColor("#FFF4303B"))
                    .setTextColor(R.id.shizhi_tv,Color.parseColor("#FFF4303B"));
        } else
        {
            helper.setTextColor(R.id.stock_name_tv,Color.parseColor("#FF4878FF"))
                    .setTextColor(R.id.stock_code_tv,Color.parseColor("#FF4878FF"))
                    .setTextColor(R.id.curent_price_tv,Color.parseColor("#FF4878FF"))
                    .setTextColor(R.id.cost_price_tv,Color.parseColor("#FF4878FF"))
                    .setTextColor(R.id.stock_count_tv,Color.parseColor("#FF4878FF"))
                    .setTextColor(R.id.stock_cangwei_tv,Color.parseColor("#FF4878FF"))
                    .setTextColor(R.id.yingkui_value_tv,Color.parseColor("#FF4878FF"))
                    .setTextColor(R.id.shizhi_tv,Color.parseColor("#FF4878FF"));
        }
    }
}
