/*
 * Binds StrategyHistoryData rows for an AbsListView. Even positions get the #fffaf9 tint and odd
 * positions white. Each row shows name, code, profit via getPercentFormat, and the day count
 * suffixed with 天. Entry and exit prices use getDecimalFormat00 and entry and exit times use
 * DateUtil.convertFixStyleTime. getView scales only newly inflated rows.
 */
package com.sz.strategy.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.valleno.baseplatform.core.util.DateUtil;
import com.valleno.baseplatform.core.util.DoubleToPercentformat;
import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;
import com.valleno.domain.dto.strategy.StrategyHistoryData;
import com.sz.strategy.R;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class StrategyDetailHistoryAdapter extends CommonAdapter<StrategyHistoryData> {

    
    public StrategyDetailHistoryAdapter(Context context, int layoutId, List<StrategyHistoryData> datas) {
        super(context, layoutId, datas);
        
    }

    @Override
    protected void convert(ViewHolder viewHolder, StrategyHistoryData t, int position) {
     

        // Uses the position the list passes in, so rows 0, 2 and 4 are tinted whatever their data.
        // The profit text keeps the layout's color here, unlike StrategyHistoryAdapter, which
        // colors it by sign.
        if(position%2 == 0){
            viewHolder.setBackgroundColor(R.id.history_item_view, Color.parseColor("#fffaf9"));
        }else{
            viewHolder.setBackgroundColor(R.id.history_item_view, Color.parseColor("#ffffff"));
        }
        viewHolder.setText(R.id.stock_name_tv,t.getName())
        .setText(R.id.stock_code_tv,t.getCode())
        .setText(R.id.profit_tv,DoubleToPercentformat.getPercentFormat(t.getProfit(), 4, 2))
        .setText(R.id.days_tv,t.getDays()+"天")
        .setText(R.id.price_in_tv,DoubleToPercentformat.getDecimalFormat00(t.getPrice_in()))
        .setText(R.id.position_in_tv,DateUtil.convertFixStyleTime(t.getPosition_in()))
        .setText(R.id.price_out_tv,DoubleToPercentformat.getDecimalFormat00(t.getPrice_out()))
        .setText(R.id.position_out_tv,DateUtil.convertFixStyleTime(t.getPosition_out()));
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Scales a freshly inflated view once; recycled views are already scaled.
        View view = super.getView(position, convertView, parent);
        if (convertView == null) {
            SupportMultiScreensHelper.scale(view);
        }
        return view;
    }
}
