/*
 * Fills one history row from a RecordsBean with name, code and price text, plus an in/out badge
 * chosen by the record's state. A divider's visibility follows isSameTypeWithNextValue(). Tapping
 * the row opens stock detail for the code with its market suffix removed.
 */
package com.sz.strategy.ui.adapter.viewbinder;

import android.view.View;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.valleno.common.nniu.core.mvc.controller.StockLogic;
import com.sz.strategy.R;
import com.sz.strategy.domain.ZhiXuanZuHeHistoryResultEntity;

public class ZhiXuanZuHeHistoryViewBinder extends ItemViewBinder<ZhiXuanZuHeHistoryResultEntity.ZhiXuanZuHeHistoryData.RecordsBean>
{


    @Override
    public int getItemViewLayoutId()
    {
        return R.layout.item_zhixuanzuhe_history;
    }

    @Override
    public void bindViewHolder(BoxViewHolder helper, final ZhiXuanZuHeHistoryResultEntity.ZhiXuanZuHeHistoryData.RecordsBean item, int position)
    {
        super.bindViewHolder(helper, item, position);
        // The divider shows only when isSameTypeWithNextValue() is true. Both branches set it, so
        // the result never depends on the view's earlier state.
        if (!isSameTypeWithNextValue()) {
            helper.setVisible(R.id.strategy_divide_view, false);
        } else {
            helper.setVisible(R.id.strategy_divide_view, true);
        }
        helper.setText(R.id.stock_name_tv,item.getName())
                .setText(R.id.stock_code_tv,item.getCode())
                .setText(R.id.price_in_out_tv,String.valueOf(item.getPrice()))
                .setOnClickListener(R.id.zxzh_history_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Upper-casing first lets both suffix cases match, e.g. "600000.sh"
                        // becomes "600000.SH" and then "600000". replace removes the suffix text
                        // anywhere in the code, not only at the end.
                        StockLogic.getInstance().gotoStockDetail(item.getCode().toUpperCase().replace(".SZ","").replace(".SH",""));
                    }
                });
        // State is compared as a string: exactly "0" gives the 调入 badge, and any other value gives
        // the 调出 badge.
        if(item.getState().equals("0"))
        {
            helper.setText(R.id.in_out_tv,"调入")
                    .setBackgroundRes(R.id.in_out_tv,R.drawable.common_app_color_bg);
        }else
        {
            helper.setText(R.id.in_out_tv,"调出")
                    .setBackgroundRes(R.id.in_out_tv,R.drawable.common_blue_color_bg);
        }
    }
}
