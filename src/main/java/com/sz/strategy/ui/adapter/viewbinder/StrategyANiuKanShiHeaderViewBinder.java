/*
 * Fills the advice header with the suggested position as a percentage, the date and the strategy
 * text, and sets a dial to the same position. Constructor flags decide whether a divider is shown
 * and whether a tap opens ANiuKanShiActivity. The one-argument constructor leaves clicks off.
 */
package com.sz.strategy.ui.adapter.viewbinder;

import android.app.Activity;
import android.view.View;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.valleno.baseplatform.core.util.DoubleToPercentformat;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.coreui.chart.DialChartView;
import com.sz.strategy.R;
import com.sz.strategy.domain.ANiuKanShiAdviceData;
import com.sz.strategy.ui.activity.ANiuKanShiActivity;

public class StrategyANiuKanShiHeaderViewBinder extends ItemViewBinder<ANiuKanShiAdviceData> {

    /**
     * Both flags are fixed at construction and apply to every item this binder binds.
     */
    private boolean mShowDivideLine,mItemCanClick;
    public StrategyANiuKanShiHeaderViewBinder(boolean pShowDivideLine, boolean itemCanClick){
        mShowDivideLine = pShowDivideLine;
        mItemCanClick = itemCanClick;
    }

    public StrategyANiuKanShiHeaderViewBinder(boolean pShowDivideLine){
        mShowDivideLine = pShowDivideLine;
    }

    @Override
    public void bindViewHolder(final BoxViewHolder helper, final ANiuKanShiAdviceData item, int position) {
        // This only ever sets the divider visible; when the flag is false, the divider's
        // visibility is left as the layout or an earlier bind set it.
        if (mShowDivideLine) {
            helper.setVisible(R.id.space_divide_line, true);
        }

        // The position is on a 0–100 scale: a position of 60 is passed as 0.6 for percent
        // formatting, while the dial below receives 60 unchanged.
        helper.setText(R.id.suggest_cangwei_name_tv, "建议仓位 " + DoubleToPercentformat.getPercentFormat(item.getPosition() / 100.0, 8, 0))
                .setText(R.id.suggest_date_tv, item.getDate())
                .setText(R.id.suggest_desc_tv, item.getMarketStrategys());

        DialChartView dialChartView = (DialChartView) helper.getView(R.id.dial_chart_view);
        dialChartView.setPercentage((float) item.getPosition());

        if(mItemCanClick) {
            helper.setOnClickListener(R.id.strategy_header_layout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mContext must be an Activity for this cast to succeed.
                    UIHelper.startActivity((Activity) mContext, ANiuKanShiActivity.class);
                }
            });
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_strategy_aniukanshi_header;
    }
}
