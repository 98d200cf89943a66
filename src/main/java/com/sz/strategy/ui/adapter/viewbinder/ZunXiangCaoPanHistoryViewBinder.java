/*
 * Binds one trade row from ZunXiangCaoPanTiaoCangData: a buy or sell badge by state, name, code,
 * share count, reference price and reason text. The reason line and its spacer are hidden together
 * when the reason is empty. A tap on the top area opens stock detail for the suffix-stripped code.
 */
package com.sz.strategy.ui.adapter.viewbinder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.valleno.baseplatform.core.util.DoubleToPercentformat;
import com.valleno.common.nniu.core.mvc.controller.StockLogic;
import com.sz.strategy.R;
import com.sz.strategy.domain.ZunXiangCaoPanTiaoCangData;

public class ZunXiangCaoPanHistoryViewBinder extends ItemViewBinder<ZunXiangCaoPanTiaoCangData> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_zxcp_history;
    }

    @Override
    public void bindViewHolder(BoxViewHolder helper, final ZunXiangCaoPanTiaoCangData item, int position) {
        super.bindViewHolder(helper, item, position);

        // State 0 gives the 买 badge. Any other int gives 卖 with a different background color.
        if (item.getState() == 0) {
            helper.setText(R.id.buy_or_sell_tv, "买")
                    .setBackgroundColor(R.id.buy_or_sell_tv, Color.parseColor("#FFFF5A1C"));
        } else {
            helper.setText(R.id.buy_or_sell_tv, "卖")
                    .setBackgroundColor(R.id.buy_or_sell_tv, Color.parseColor("#FF4878FF"));
        }
        // The price arrives as a string and is parsed with Double.parseDouble before formatting,
        // e.g. "12.5" parses to 12.5. A null price throws NullPointerException, and non-numeric
        // text throws NumberFormatException.
        helper.setText(R.id.stock_name_tv, item.getName())
                .setText(R.id.stock_code_tv, item.getCode())
                .setText(R.id.stock_count_tv, item.getAmount() + "股")
                .setText(R.id.refrence_price_tv, "参考成交价" + DoubleToPercentformat.getDecimalFormat00(Double.parseDouble(item.getPrice())))
                .setText(R.id.reason_tv, "理由：" + item.getReason())
                .setOnClickListener(R.id.zxcp_top_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StockLogic.getInstance().gotoStockDetail(item.getCode().toUpperCase().replace(".SZ","").replace(".SH",""));
                    }
                });
        // TextUtils.isEmpty is true for null as well as "", so a missing reason also hides the
        // 理由：null text set above. Setting both states keeps the result independent of the view's
        // prior state.
        if(TextUtils.isEmpty(item.getReason()))
        {
            helper.setVisible(R.id.reason_tv,false)
                    .setVisible(R.id.divide_space_view,false);
        }else
        {
            helper.setVisible(R.id.reason_tv,true)
                    .setVisible(R.id.divide_space_view,true);
        }
    }
}
