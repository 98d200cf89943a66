/*
 * Binds one holding-change row from ZhiXuanZuHeTiaoCangData with name, code, formatted price, date
 * and an in/out badge. The divider follows isSameTypeWithNextValue(), and a tap on tiaocang_layout
 * opens stock detail for the item's code.
 */
package com.sz.strategy.ui.adapter.viewbinder;

import android.view.View;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.valleno.baseplatform.core.util.DoubleToPercentformat;
import com.valleno.common.nniu.core.mvc.controller.StockLogic;
import com.sz.strategy.R;
import com.sz.strategy.domain.ZhiXuanZuHeTiaoCangData;

public class ZhiXuanZuHeTiaoCangViewBinder extends ItemViewBinder<ZhiXuanZuHeTiaoCangData> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_zxzh_tiaocang;
    }

    @Override
    public void bindViewHolder(BoxViewHolder helper, final ZhiXuanZuHeTiaoCangData item, int position) {
        super.bindViewHolder(helper, item, position);
        if (!isSameTypeWithNextValue()) {
            helper.setVisible(R.id.strategy_divide_view, false);
        } else {
            helper.setVisible(R.id.strategy_divide_view, true);
        }
        // The price goes through DoubleToPercentformat.getDecimalFormat00 into current_profit_tv,
        // while the date text is shown as received.
        helper.setText(R.id.stock_name_tv, item.getName())
                .setText(R.id.stock_code_tv, item.getCode())
                .setText(R.id.current_profit_tv, DoubleToPercentformat.getDecimalFormat00(item.getPrice()))
                .setText(R.id.operate_time_tv,item.getDate());

        // Here state is an int. 0 selects the 调入 text with the common_app_color_bg drawable, and
        // every other value selects 调出 with common_blue_color_bg.
        if(item.getState() == 0)
        {
            helper.setText(R.id.in_out_state_tv,"调入")
                    .setBackgroundRes(R.id.in_out_state_tv,R.drawable.common_app_color_bg);
        }else
        {
            helper.setText(R.id.in_out_state_tv,"调出")
                    .setBackgroundRes(R.id.in_out_state_tv,R.drawable.common_blue_color_bg);
        }

        helper.setOnClickListener(R.id.tiaocang_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the history binder, this passes the code as received, with any suffix
                // kept.
                StockLogic.getInstance().gotoStockDetail(item.getCode());
            }
        });
    }
}
