/*
 * Copies a stock question entity's title, time, question, answer and stock link directly into five
 * text views, with no formatting or checks.
 */
package com.valleno.nniu.ui.adapter;

import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseRecyclerAdapter;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseViewHolder;
import com.valleno.domain.dto.live.AskStockEntity;
import com.valleno.nniu.R;

public class AskStockAdapter extends BaseRecyclerAdapter<AskStockEntity> {


    @Override
    protected void convert(BaseViewHolder helper, AskStockEntity item) {
        helper.setText(R.id.ask_stock_title_tv, item.getTitle())
                .setText(R.id.ask_stock_time_tv, item.getTime())
                .setText(R.id.ask_stock_ask_tv, item.getAsk())
                .setText(R.id.ask_stock_response_tv, item.getResponse())
                .setText(R.id.ask_stock_link_tv, item.getStockLink());
    }

    @Override
    protected int getItemViewLayoutId(int position, AskStockEntity item) {
        // All rows share one layout whatever the position or item.
        return R.layout.item_ask_stock;
    }
}
