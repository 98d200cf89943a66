/*
 * Renders a strategy detail list of mixed item types in a RecyclerView adapter.
 * getItemViewLayoutId picks a layout for each IRecyclerData subtype, and convert sends the same
 * item to a matching binder by instanceof. The binders share three color strings for rising,
 * falling and flat profit, and alternate row backgrounds by the parity of getPostion(). The paid
 * state on the head, history title and profit items shows or hides paid-only views. The history
 * title's more icon routes to a strategy history page with the item's id. NotPayThisStrategyBean
 * gets a layout but no branch in convert.
 */
package com.sz.strategy.ui.adapter;

import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.DateUtil;
import com.valleno.baseplatform.core.util.DoubleToPercentformat;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.coreui.flowlayout.FlowLayout;
import com.valleno.baseplatform.coreui.flowlayout.TagAdapter;
import com.valleno.baseplatform.coreui.flowlayout.TagFlowLayout;
import com.valleno.baseplatform.coreui.recyclerview.IRecyclerData;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseRecyclerAdapter;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseViewHolder;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;
import com.valleno.domain.dto.strategy.PositionDataBean;
import com.valleno.domain.dto.strategy.StrategyHistoryData;
import com.valleno.domain.dto.strategy.TodayDataBean;
import com.sz.strategy.R;
import com.sz.strategy.domain.NotPayThisStrategyBean;
import com.sz.strategy.domain.PositionDataTitle;
import com.sz.strategy.domain.ProfitDataList;
import com.sz.strategy.domain.StrategyHeadData;
import com.sz.strategy.domain.StrategyHistoryTitle;
import com.sz.strategy.domain.TodayDataBeanTitle;
import com.sz.strategy.ui.widget.ProfitPopupWindow;
import com.sz.strategy.ui.widget.TwoLine;

public class StrategyDetailAdapter extends BaseRecyclerAdapter<IRecyclerData> {
    public StrategyDetailAdapter() {
        super();
    }

    @Override
    protected void convert(BaseViewHolder helper, IRecyclerData item) {
        // The checks run in order and the first match binds. An item of no listed type is left as
        // inflated. Each branch must agree with the layout chosen in getItemViewLayoutId, because
        // the binders look up view ids expected in that layout.
        if (item instanceof StrategyHeadData) {
            setHeadValue(helper, (StrategyHeadData) item);
        } else if (item instanceof TodayDataBeanTitle) {
            setTodayTitle(helper, (TodayDataBeanTitle) item);
        } else if (item instanceof TodayDataBean) {
            setTodayValue(helper, (TodayDataBean) item);
        } else if (item instanceof PositionDataTitle) {
            setPositionTitle(helper, (PositionDataTitle) item);
        } else if (item instanceof PositionDataBean) {
            setPositionValue(helper, (PositionDataBean) item);
        } else if (item instanceof ProfitDataList) {
            setPofitValue(helper, (ProfitDataList) item);
        } else if (item instanceof StrategyHistoryTitle) {
            gotoStrategyHistory(helper, (StrategyHistoryTitle) item);
        }else if (item instanceof StrategyHistoryData) {
            setHistoryValue(helper, (StrategyHistoryData) item);
        }
    }

    private ProfitPopupWindow profitPopupWindow;
    /**
     * Text color for negative profit. selectedColor is used for positive profit and
     * unSelectedTitleColor for zero.
     */
    private final String downSelectedColor = "#00A801";
    private final String selectedColor = "#FFFF0000";
    private final String unSelectedTitleColor = "#FFA8A8A8";

    /**
     * Shows the no-data placeholder in the current-position header when hasData is false, and
     * hides it otherwise. Both branches set visibility, so a recycled holder does not keep the
     * previous item's state.
     */
    private void setPositionTitle(BaseViewHolder helper, PositionDataTitle item) {
        if (item.hasData) {
            helper.setVisible(R.id.current_title_no_data_view, false);
        } else {
            helper.setVisible(R.id.current_title_no_data_view, true);
        }
    }

    /**
     * Same rule as setPositionTitle, applied to the today header's placeholder.
     */
    private void setTodayTitle(BaseViewHolder helper, TodayDataBeanTitle item) {
        if (item.hasData) {
            helper.setVisible(R.id.today_title_no_data_view, false);
        } else {
            helper.setVisible(R.id.today_title_no_data_view, true);
        }
    }

    /**
     * Shows the more icon only for paid items, but attaches the click listener in either case. A
     * tap builds a RouterParamEntity with the item id as both default param and data, serializes
     * it with ParseJackson, and appends it as the param query of the strategy history route.
     */
    private void gotoStrategyHistory(BaseViewHolder helper, final StrategyHistoryTitle item) {
        if (item.isPay()) {
            helper.setVisible(R.id.history_more_iv, true);
        } else {
            helper.setVisible(R.id.history_more_iv, false);
        }

        helper.setOnClickListener(R.id.history_more_iv, new View.OnClickListener() {
            @Override public void onClick(View v) {
                RouterParamEntity paramEntity = new RouterParamEntity();
                paramEntity.setDefaultParam(item.getId());
                paramEntity.setData(item.getId());
                URLRouter.from(mContext)
                        .jump("ihayner://strategyhistory:10040?param="
                                + ParseJackson.parseObjectToLightString(paramEntity));
            }
        });
    }

    private void setPofitValue(BaseViewHolder helper, ProfitDataList item) {
        Log.d("nihaomomo","----------setPofitValue---------");
        TwoLine profitView = (TwoLine) helper.getView(R.id.profit_view);
        // The three lists go to the TwoLine chart as given, so their matching order is up to the
        // item that supplies them.
        profitView.setData(item.profitList, item.zsprofitList, item.dateList);
        // Hides the line for unpaid items and shows it for paid ones.
        if (!item.isPay) {
            helper.setVisible(R.id.gradient_line_view, false);
        } else {
            helper.setVisible(R.id.gradient_line_view, true);
        }
    }

    /**
     * Binds a closed trade. Odd getPostion() values get the tinted background, the opposite parity
     * to setPositionValue and setTodayValue. The profit color follows its sign: 0.05 draws red,
     * -0.05 green and 0 gray. Both dates go through DateUtil.convertFixStyleTime.
     */
    private void setHistoryValue(BaseViewHolder helper, StrategyHistoryData item) {

        if (getPostion() % 2 == 1) {
            helper.setBackgroundColor(R.id.history_item_view, Color.parseColor("#FFFAF9"));
        } else {
            helper.setBackgroundColor(R.id.history_item_view, Color.parseColor("#ffffff"));
        }
        if(item.getProfit()>0){
            helper.setTextColor(R.id.profit_tv, Color.parseColor(selectedColor));
        }else if(item.getProfit()<0){
            helper.setTextColor(R.id.profit_tv, Color.parseColor(downSelectedColor));
        }else{
            helper.setTextColor(R.id.profit_tv, Color.parseColor(unSelectedTitleColor));
        }
        helper.setText(R.id.stock_name_tv, item.getName())
                .setText(R.id.stock_code_tv, item.getCode())
                .setText(R.id.profit_tv,
                        DoubleToPercentformat.getPercentFormat(item.getProfit(), 4, 2))
                .setText(R.id.days_tv, item.getDays() + "天")
                .setText(R.id.price_in_tv,DoubleToPercentformat.getDecimalFormat00(item.getPrice_in()))
                .setText(R.id.position_in_tv,
                        DateUtil.convertFixStyleTime(item.getPosition_in()))
                .setText(R.id.price_out_tv,DoubleToPercentformat.getDecimalFormat00(item.getPrice_out()))
                .setText(R.id.position_out_tv,
                        DateUtil.convertFixStyleTime(item.getPosition_out()));
    }

    /**
     * Binds an open position. The price field shows now/in, each formatted with
     * getDecimalFormat00. The view curent_price_max_min_tv receives the formatted getPosition_in()
     * time.
     */
    private void setPositionValue(BaseViewHolder helper, PositionDataBean item) {

        if (getPostion() % 2 == 0) {
            helper.setBackgroundColor(R.id.position_item_view, Color.parseColor("#FFFAF9"));
        } else {
            helper.setBackgroundColor(R.id.position_item_view, Color.parseColor("#ffffff"));
        }
        if(item.getProfit()>0){
            helper.setTextColor(R.id.curent_profit_tv, Color.parseColor(selectedColor));
        }else if(item.getProfit()<0){
            helper.setTextColor(R.id.curent_profit_tv, Color.parseColor(downSelectedColor));
        }else{
            helper.setTextColor(R.id.curent_profit_tv, Color.parseColor(unSelectedTitleColor));
        }
        helper.setText(R.id.stock_name_tv, item.getName())
                .setText(R.id.stock_code_tv, item.getCode())
                .setText(R.id.curent_price_tv,
                        DoubleToPercentformat.getDecimalFormat00(item.getPrice_now())
                                    + "/" + DoubleToPercentformat.getDecimalFormat00(item.getPrice_in()))
                .setText(R.id.curent_profit_tv,
                        DoubleToPercentformat.getPercentFormat(item.getProfit(), 4, 2))
                .setText(R.id.curent_price_max_min_tv,
                        DateUtil.convertFixStyleTime(item.getPosition_in()));
    }

    /**
     * State 0 is shown as 调入 on the red drawable. Every other state value, not only 1, falls to 调出
     * on the green drawable.
     */
    private void setTodayValue(BaseViewHolder helper, TodayDataBean item) {
        if (getPostion() % 2 == 0) {
            helper.setBackgroundColor(R.id.today_item_view, Color.parseColor("#FFFAF9"));
        } else {
            helper.setBackgroundColor(R.id.today_item_view, Color.parseColor("#ffffff"));
        }
        helper.setText(R.id.stock_name_tv, item.getName())
                .setText(R.id.stock_code_tv, item.getCode())
                .setText(R.id.today_price_tv, DoubleToPercentformat.getDecimalFormat00(item.getPrice()) + "元")
                .setText(R.id.today_time_tv, item.getTime());
        if (item.getState() == 0) {
            helper.setText(R.id.today_state_tv, "调入").setBackgroundRes(R.id.today_state_tv,
                    R.drawable.common_red_rect2_bg);
        } else {
            helper.setText(R.id.today_state_tv, "调出").setBackgroundRes(R.id.today_state_tv,
                    R.drawable.common_green_rect2_bg);
        }
    }

    /**
     * All five percent fields use getPercentFormat with 4, 2. Paid heads show the badge and an end
     * date from DateUtil.convertTimestampToStandardDateString. Unpaid heads hide both, so
     * rebinding a recycled holder resets them.
     */
    private void setHeadValue(BaseViewHolder helper, StrategyHeadData item) {
        helper.setText(R.id.head_profit_year_tv,
                DoubleToPercentformat.getPercentFormat(item.getProfit_year(), 4, 2))
                .setText(R.id.head_profit_total_tv,
                        DoubleToPercentformat.getPercentFormat(item.getProfit_total(), 4, 2))
                .setText(R.id.head_profit_month_tv,
                        DoubleToPercentformat.getPercentFormat(item.getProfit_month(), 4, 2))
                .setText(R.id.head_backset_tv,
                        DoubleToPercentformat.getPercentFormat(item.getBackset(), 4, 2))
                .setText(R.id.head_success_tv,
                        DoubleToPercentformat.getPercentFormat(item.getSuccess(), 4, 2))
                .setText(R.id.head_remark_tv, item.getRemark());
        if (item.isPay()) {
            helper.setVisible(R.id.is_pay_tv, true);
            helper.setText(R.id.service_endtime_tv,
                    "服务有效期至：" + DateUtil.convertTimestampToStandardDateString(item.getServiceEndtime()));
            helper.setVisible(R.id.service_endtime_tv, true);
        } else {
            helper.setVisible(R.id.is_pay_tv, false);
            helper.setVisible(R.id.service_endtime_tv, false);
        }
        final TagFlowLayout flowLayout = (TagFlowLayout) helper.getView(R.id.tag_flow_layout);
        // A new TagAdapter is set on every bind. Each tag view is inflated against flowLayout
        // without being attached, then styled, given its string and scaled before the flow layout
        // places it.
        flowLayout.setAdapter(new TagAdapter<String>(item.getTagList()) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                LayoutInflater mInflater = LayoutInflater.from(mContext);
                UITextView tv = (UITextView) mInflater.inflate(R.layout.item_tag, flowLayout,
                        false);
                tv.setTextColor(mContext.getResources().getColor(R.color.strategy_list_lable_color));
                tv.setBackgroundResource(R.drawable.gray_oval_bg);
                tv.setText(s);
                SupportMultiScreensHelper.scale(tv);
                return tv;
            }
        });
    }

    @Override
    protected int getItemViewLayoutId(int position, IRecyclerData item) {
        // Must cover every type that convert handles, plus NotPayThisStrategyBean. Any other item
        // returns 0, so the list should only hold the listed types.
        return item instanceof StrategyHeadData ? R.layout.strategy_detail_head
                : item instanceof NotPayThisStrategyBean ? R.layout.strategy_notpay
                : item instanceof TodayDataBeanTitle ? R.layout.strategy_today_title
                        : item instanceof TodayDataBean ? R.layout.strategy_today_item
                                : item instanceof PositionDataTitle ? R.layout.strategy_curent_title
                                : item instanceof PositionDataBean ? R.layout.strategy_position_item
                                : item instanceof ProfitDataList ? R.layout.strategy_profit_item
                                : item instanceof StrategyHistoryTitle ? R.layout.strategy_history_title
                                        :item instanceof StrategyHistoryData ? R.layout.strategy_history_item
                                        : 0;

    }
}
