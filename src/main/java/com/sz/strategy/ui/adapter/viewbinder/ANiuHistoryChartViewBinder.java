/*
 * Builds a colored line chart from an item's daily history and keeps three text views in step with
 * it. Each history entry becomes a ColorfulKlineModel whose color band comes from the entry's
 * position. The chart gets the whole list, and the text views first show the newest entry. The
 * chart's move listener then rewrites those text views as the user drags or releases. The chart
 * listener and the more-history click are attached only when the history is non-empty.
 */
package com.sz.strategy.ui.adapter.viewbinder;

import android.app.Activity;
import android.view.View;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.example.statistics.buried.BuriedKeyConfig;
import com.example.statistics.buried.BuriedPointUtils;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.util.UIHelper;
import com.sz.strategy.R;
import com.sz.strategy.domain.ANiuChartHistoryData;
import com.sz.strategy.domain.ANiuHistoryChartData;
import com.sz.strategy.ui.activity.ANiuKanShiHistoryActivity;
import com.sz.strategy.ui.widget.ColorfulKLine;
import com.sz.strategy.ui.widget.ColorfulKlineModel;

import java.util.ArrayList;
import java.util.List;

public class ANiuHistoryChartViewBinder extends ItemViewBinder<ANiuHistoryChartData> {
    @Override
    public void bindViewHolder(final BoxViewHolder helper, ANiuHistoryChartData item, int position) {
        super.bindViewHolder(helper, item, position);
        ColorfulKLine colorfulKLine = (ColorfulKLine) helper.getView(R.id.colorful_line);
        List<ColorfulKlineModel> colorfulKlineModelList = new ArrayList<>();
        // A null or empty history skips everything up to this block's closing brace, including the
        // move listener and the more-history click, so the chart keeps whatever data and listeners
        // it had before.
        if(item.getHistory() !=null && item.getHistory().size() > 0){
                for(ANiuChartHistoryData data: item.getHistory()){
                    int colorFlag = 0;
                    // Band thresholds: a position of 15 or less gives flag 0, above 15 but under
                    // 40 gives flag 1, and 40 or more gives flag 2; for example, a position of 20
                    // maps to flag 1.
                    if(data.getPosition() <= 15) {
                        colorFlag = 0;
                    } else if(data.getPosition() < 40) {
                        colorFlag = 1;
                    } else {
                        colorFlag = 2;
                    }
                    Logging.e("ANiuHistoryChartViewBinder","getClosePrice:"+data.getClosePrice());
                    // The close price arrives as a string and is parsed into both numeric
                    // arguments; a null or non-numeric value makes Double.parseDouble throw and
                    // aborts the bind. The position is stored as text and parsed back for display.
                    colorfulKlineModelList.add(new ColorfulKlineModel(data.getDate(), Double.parseDouble(data.getClosePrice()), Double.parseDouble(data.getClosePrice()), colorFlag, String.valueOf(data.getPosition())));
                }
            colorfulKLine.setData(colorfulKlineModelList);

            if(colorfulKlineModelList!=null&&colorfulKlineModelList.size()!=0){
                // The newest entry is taken to be the last one in the list, so the header starts
                // out showing the right edge of the chart. The cangwei text is parsed and cast to
                // int, which drops any fraction, so "37.5" shows as 37%.
                helper.setText(R.id.aniu_date_tv, colorfulKlineModelList.get(colorfulKlineModelList.size() - 1).date)
                        .setText(R.id.aniu_hushen_tv, ""+colorfulKlineModelList.get(colorfulKlineModelList.size() - 1).profit)
                        .setText(R.id.aniu_cangwei_tv, (int)Double.parseDouble(colorfulKlineModelList.get(colorfulKlineModelList.size() - 1).cangwei) + "%");
            }

        colorfulKLine.setOnMoveListener(new ColorfulKLine.onMoveListener() {
            @Override
            public void doData(ColorfulKlineModel data) {
                helper.setText(R.id.aniu_date_tv, data.date)
                        .setText(R.id.aniu_hushen_tv, ""+data.profit)
                        .setText(R.id.aniu_cangwei_tv, (int)Double.parseDouble(data.cangwei) + "%");
            }

            @Override
            public void doCacel(ColorfulKlineModel data) {
                helper.setText(R.id.aniu_date_tv, data.date)
                        .setText(R.id.aniu_hushen_tv, ""+data.profit)
                        .setText(R.id.aniu_cangwei_tv, (int)Double.parseDouble(data.cangwei) + "%");
            }
        });

            helper.setOnClickListener(R.id.goto_more_history_tv, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BuriedPointUtils.buriedPoint(BuriedKeyConfig.ANKS_History_Click,null,false);
                    // The context is cast to Activity, so this binder must sit in an adapter whose
                    // context is an Activity.
                    UIHelper.startActivity((Activity) mContext, ANiuKanShiHistoryActivity.class);
                }
            });
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_aniu_history_chart;
    }
}
