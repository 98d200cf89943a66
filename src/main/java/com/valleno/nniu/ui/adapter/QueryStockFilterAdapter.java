/*
 * Shows stock filter results in query_stock_filter_item rows, one text line per entry, joining the
 * code and the name with a spaced colon, so code 600000 reads as "600000 : " followed by its name.
 */
package com.valleno.nniu.ui.adapter;

import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseRecyclerAdapter;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseViewHolder;
import com.valleno.domain.dto.quation.SNList;
import com.valleno.nniu.R;

public class QueryStockFilterAdapter extends BaseRecyclerAdapter<SNList> {

    @Override
    protected void convert(BaseViewHolder helper, SNList item) {
        helper.setText(R.id.st_name_tv, item.getSzSCode() + " : " + item.getSzSCName());
    }

    @Override
    protected int getItemViewLayoutId(int position, SNList item) {
        return R.layout.query_stock_filter_item;
    }
}
