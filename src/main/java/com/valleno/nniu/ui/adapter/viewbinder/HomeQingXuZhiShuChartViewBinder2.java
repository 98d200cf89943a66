/*
 * Alternative sentiment chart binder that passes the item's differences and date straight to a
 * GradientView and writes the result text below it. Any mapping of the value happens inside
 * GradientView, not here.
 */
package com.valleno.nniu.ui.adapter.viewbinder;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.valleno.baseplatform.coreui.chart.GradientView;
import com.valleno.nniu.R;
import com.valleno.nniu.domain.home.HomeQingXuZhiShuChart;

public class HomeQingXuZhiShuChartViewBinder2 extends ItemViewBinder<HomeQingXuZhiShuChart> {

    @Override
    public void bindViewHolder(BoxViewHolder helper, HomeQingXuZhiShuChart item, int position) {
        super.bindViewHolder(helper, item, position);
        // The cast assumes that gradient_view in item_home_qxzs_chart2 is a GradientView.
        GradientView gradientView = (GradientView) helper.getView(R.id.gradient_view);
        gradientView.setmDegrees(item.getDifferences());
        gradientView.setmTime(item.getDate());
        helper.setText(R.id.qxzs_content,item.getResult());
    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_home_qxzs_chart2;
    }
}
