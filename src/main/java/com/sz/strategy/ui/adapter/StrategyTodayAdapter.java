/*
 * Fills ListView rows from TodayDataBean items. convert writes the name, the code, the price with
 * the 元 suffix, the time converted by DateUtil, and a state text. getView wraps the base adapter's
 * row creation so that only freshly inflated rows go through the screen scaling helper. The row
 * layout id comes from the constructor and is passed on to CommonAdapter.
 */
package com.sz.strategy.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.valleno.baseplatform.core.util.DateUtil;
import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;
import com.valleno.domain.dto.strategy.TodayDataBean;
import com.sz.strategy.R;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class StrategyTodayAdapter extends CommonAdapter<TodayDataBean> {

    public StrategyTodayAdapter(Context context, int layoutId, List<TodayDataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, TodayDataBean item, int position) {
        viewHolder.setText(R.id.stock_name_tv, item.getName())
                .setText(R.id.stock_code_tv, item.getCode())
                .setText(R.id.today_price_tv, item.getPrice() + "元")
                .setText(R.id.today_time_tv, DateUtil.convertFix_mm_hh_Time(item.getTime()));
        // State 0 shows 调入. Every other value, including negative or unexpected codes, shows 调出.
        if (0 == item.getState()) {
            viewHolder.setText(R.id.today_state_tv, "调入");
        } else {
            viewHolder.setText(R.id.today_state_tv, "调出");
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is null when ListView has no recycled row to reuse. Only newly inflated
        // rows are scaled, after super.getView returns them.
        View view = super.getView(position, convertView, parent);
        if (convertView == null) {
            SupportMultiScreensHelper.scale(view);// 屏幕适配
        }
        return view;
    }
}
