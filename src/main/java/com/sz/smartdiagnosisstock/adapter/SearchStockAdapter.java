/*
 * Binds each stock search result row, showing the name and the symbol exactly as received; unlike
 * the history adapter, it keeps the market prefix and wires no add button.
 */
package com.sz.smartdiagnosisstock.adapter;

import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseRecyclerAdapter;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseViewHolder;
import com.valleno.domain.dto.quation.SNList;
import com.sz.smartdiagnosisstock.R;

public class SearchStockAdapter extends BaseRecyclerAdapter<SNList> {
    @Override
    protected int getItemViewLayoutId(int position, SNList item) {
        return R.layout.query_stock_list_item;
    }

    @Override
    protected void convert(BaseViewHolder helper, SNList item) {
        helper.setText(R.id.stock_name_tv, item.getSzSCName())
                .setText(R.id.stock_code_tv, item.getSzSymbol());
    }
}
