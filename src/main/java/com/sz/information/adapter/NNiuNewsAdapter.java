/*
 * Binds a news entry with up to two related stocks, a sentiment bar and three sentiment labels.
 * The stock section shows the first one or two stocks, with gains formatted by
 * DoubleToPercentformat, and hides itself when the list is null or empty. The bull value sets the
 * bar percentage and darkens one of the three labels by its sign. The first stock's gain text is
 * then coloured green for a loss and red otherwise.
 */
package com.sz.information.adapter;

import android.graphics.Color;

import com.valleno.baseplatform.core.util.DoubleToPercentformat;
import com.valleno.baseplatform.coreui.chart.GradientProgressBar;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseRecyclerAdapter;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseViewHolder;
import com.sz.information.R;
import com.sz.information.domain.NNiuResultEntity;

public class NNiuNewsAdapter extends BaseRecyclerAdapter<NNiuResultEntity.DataBean.NewsBean> {
    @Override
    protected void convert(BaseViewHolder helper, NNiuResultEntity.DataBean.NewsBean item) {

        helper.setText(R.id.nniu_title_tv,item.getNewsTitle());
        // A null list and an empty list both end with stock_layout hidden.
        if (item.getStocks() != null) {

            // Only the first two stocks are shown; any further entries are ignored.
            if (item.getStocks().size() >= 2) {
                helper.setVisible(R.id.stock_layout, true)
                        .setVisible(R.id.stock_name1_tv, true)
                        .setVisible(R.id.stock_up1_tv, true)
                        .setVisible(R.id.nniu_date_tv, true)
                        .setText(R.id.stock_name1_tv, item.getStocks().get(0).getStockName())
                        .setText(R.id.stock_name2_tv, item.getStocks().get(1).getStockName())
                        .setText(R.id.stock_up1_tv, DoubleToPercentformat.getPercentFormat(item.getStocks().get(0).getGains(), 8, 2))
                        .setText(R.id.stock_up2_tv, DoubleToPercentformat.getPercentFormat(item.getStocks().get(1).getGains(), 8, 2));

            } else if (item.getStocks().size() >= 1) {
                // With one stock, the second slot is blanked with empty text rather than hidden,
                // so a recycled row does not keep the previous item's second stock.
                helper.setVisible(R.id.stock_layout, true)
                        .setVisible(R.id.stock_name1_tv, true)
                        .setText(R.id.stock_name2_tv, "")
                        .setText(R.id.stock_up2_tv, "")
                        .setVisible(R.id.stock_up1_tv, true)
                        .setVisible(R.id.nniu_date_tv,true)
                        .setText(R.id.stock_name1_tv, item.getStocks().get(0).getStockName())
                        .setText(R.id.stock_up1_tv, DoubleToPercentformat.getPercentFormat(item.getStocks().get(0).getGains(), 8, 2));
            } else {
                helper.setVisible(R.id.stock_layout, false);
            }

        } else {
            helper.setVisible(R.id.stock_layout, false);
        }

        // Set after the stock branches, whether or not the stock layout is visible.
        helper.setText(R.id.nniu_date_tv,item.getNewsDate());
        GradientProgressBar gradientProgressBar = (GradientProgressBar) helper.getView(R.id.gradient_progress_bar);
        int persent;
        // Maps bull onto the bar. A negative value gives 50 minus abs(bull*100/2), and zero or positive
        // adds 50 to that. For example, -0.4 gives 30, 0 gives 50 and 0.4 gives 70. The int cast
        // truncates, so 0.015 still gives 50.
        if (item.getBull() < 0) {
            persent = 50 - Math.abs((int) ((item.getBull() * 100) / 2));
        } else {
            persent = Math.abs((int) ((item.getBull() * 100) / 2)) + 50;
        }
        gradientProgressBar.setPercent(persent);
        // This is an exact comparison with zero on a double. A small positive value such as 0.015
        // leaves the bar at 50 yet still darkens lihao_tv, because it fails this test and passes
        // the next.
        if (item.getBull() == 0) {
            helper.setTextColor(R.id.likong_tv, Color.parseColor("#999999"))
                    .setTextColor(R.id.zhongxing_tv, Color.parseColor("#3C3C3C"))
                    .setTextColor(R.id.lihao_tv, Color.parseColor("#999999"));
        } else if (item.getBull() > 0) {
            helper.setTextColor(R.id.likong_tv, Color.parseColor("#999999"))
                    .setTextColor(R.id.zhongxing_tv, Color.parseColor("#999999"))
                    .setTextColor(R.id.lihao_tv, Color.parseColor("#3C3C3C"));
        } else {
            helper.setTextColor(R.id.likong_tv, Color.parseColor("#3C3C3C"))
                    .setTextColor(R.id.zhongxing_tv, Color.parseColor("#999999"))
                    .setTextColor(R.id.lihao_tv, Color.parseColor("#999999"));
        }

        // Only the first stock's gain gets a colour here. Zero counts as non-negative and is shown
        // in red, and stock_up2_tv's colour is never set in this method.
        if (item.getStocks() != null && item.getStocks().size() >= 1) {
            if (item.getStocks().get(0).getGains() < 0) {
                helper.setTextColor(R.id.stock_up1_tv, Color.parseColor("#14B96C"));
            } else {
                helper.setTextColor(R.id.stock_up1_tv, Color.parseColor("#F4303B"));
            }
        }

    }

    @Override
    protected int getItemViewLayoutId(int position, NNiuResultEntity.DataBean.NewsBean item) {
        return R.layout.item_nniu_news;
    }
}
