/*
 * Binds each PositionDataBean into a row of an AbsListView adapter. Name and code are shown as
 * given. Current and entry price, profit, and max and min price each go through
 * DoubleToPercentformat.getPercentFormat with the same 4, 2 arguments. getView wraps the base
 * inflation so that each new row is scaled for the screen once.
 */
package com.sz.strategy.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.valleno.baseplatform.core.util.DoubleToPercentformat;
import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;
import com.valleno.domain.dto.strategy.PositionDataBean;
import com.sz.strategy.R;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class StrategyCurentAdapter extends CommonAdapter<PositionDataBean> {

    public StrategyCurentAdapter(Context context, int layoutId, List<PositionDataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, PositionDataBean t, int position) {
        // Two fields each combine a pair of values with a slash, now/in and max/min, so each of
        // those text views shows two formatted numbers. Profit is a single value.
        viewHolder.setText(R.id.stock_name_tv, t.getName())
                  .setText(R.id.stock_code_tv, t.getCode())
                  .setText(R.id.curent_price_tv,
                          DoubleToPercentformat.getPercentFormat(t.getPrice_now(), 4, 2)
                                  + "/"
                                  + DoubleToPercentformat.getPercentFormat(t.getPrice_in(), 4, 2))
                  .setText(R.id.curent_profit_tv,
                          DoubleToPercentformat.getPercentFormat(t.getProfit(), 4, 2))
                  .setText(R.id.curent_price_max_min_tv,
                          DoubleToPercentformat.getPercentFormat(t.getPrice_max(), 4, 2)
                                  + "/"
                                  + DoubleToPercentformat.getPercentFormat(t.getPrice_min(), 4, 2));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Scales a freshly inflated row once; recycled rows are already scaled.
        View view = super.getView(position, convertView, parent);
        if (convertView == null) {
            SupportMultiScreensHelper.scale(view);
        }
        return view;
    }
}
