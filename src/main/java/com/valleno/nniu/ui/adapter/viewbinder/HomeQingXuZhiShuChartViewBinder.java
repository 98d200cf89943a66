/*
 * Maps the item's differences value onto a GradientDialView position in three bands. It then
 * writes the result text, and the date with an 更新 suffix.
 */
package com.valleno.nniu.ui.adapter.viewbinder;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.valleno.baseplatform.coreui.chart.GradientDialView;
import com.valleno.nniu.R;
import com.valleno.nniu.domain.home.HomeQingXuZhiShuChart;

public class HomeQingXuZhiShuChartViewBinder extends ItemViewBinder<HomeQingXuZhiShuChart> {


    @Override
    public void bindViewHolder(BoxViewHolder helper, HomeQingXuZhiShuChart item, int position) {
        super.bindViewHolder(helper, item, position);
        GradientDialView gradientDialView = (GradientDialView) helper.getView(R.id.gradient_dial_view);
        int percent = 0;
        // Bands: -2 to -0.95 maps to 0–15, values between -0.95 and 0.95 map to 15–255, and the
        // rest map to 255 and up, truncated to int. For example, -0.95 gives 15, 0 gives
        // 0.95/1.9*240+15 = 135 and 2 gives 270. A value below -2 also takes the last branch, so
        // -3 gives 311.
        if (item.getDifferences() >= -2 && item.getDifferences() <= -0.95) {//蓝 15
            percent = (int) ((2 - Math.abs(item.getDifferences())) / (2 - 0.95) * 15);
        } else if (item.getDifferences()>-0.95&&item.getDifferences()<0.95) {//绿 240
            percent = (int) ((item.getDifferences() + 0.95) / (0.95 + 0.95) * 240 + 15);
        } else {//红 15
            percent = (int) (255 + Math.abs(item.getDifferences() - 0.95) / (2 - 0.95) * 15);
        }
        gradientDialView.setPercentage(""+item.getDifferences(), percent);
        helper.setText(R.id.qingxu_result_tv, item.getResult())
                .setText(R.id.qingxu_date_tv, item.getDate()+"更新");
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_home_qxzs_chart;
    }
}
