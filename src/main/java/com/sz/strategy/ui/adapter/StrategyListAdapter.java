/*
 * Binds each strategy combination to a RecyclerView row. convert fills a tag flow layout from the
 * item's labels, feeds its profit points into the small line chart, and writes the name, four
 * percentage metrics and the subscription count. It then calls setSeletedState. The sort name
 * given to the constructor is the only state shared across rows: setSeletedState compares it with
 * four fixed strings, then enlarges and colors the matching metric while dimming the other three.
 */
package com.sz.strategy.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import com.valleno.baseplatform.core.util.DoubleToPercentformat;
import com.valleno.baseplatform.coreui.flowlayout.FlowLayout;
import com.valleno.baseplatform.coreui.flowlayout.TagAdapter;
import com.valleno.baseplatform.coreui.flowlayout.TagFlowLayout;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseRecyclerAdapter;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseViewHolder;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;
import com.valleno.common.nniu.core.mvc.controller.TagLogic;
import com.valleno.domain.dto.strategy.StrategyListResultEntity;
import com.sz.strategy.R;
import com.sz.strategy.ui.widget.SmallKLine;
import com.sz.strategy.ui.widget.SmallKlineModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 策略模块列表的适配器
 */

public class StrategyListAdapter extends BaseRecyclerAdapter<StrategyListResultEntity.DataBean.CombinationsBean> {
    /**
     * Sort label fixed at construction. setSeletedState calls equals on it for every bound row, so
     * it must not be null.
     */
    private String mSortName;
    /**
     * Value color for a negative highlighted metric, used only by the annual and total return
     * branches.
     */
    private final String downSelectedColor = "#00A801";
    /**
     * Value color for the sorted metric. In the annual and total return branches it is kept only
     * when the value is positive.
     */
    private final String selectedColor = "#FFFF0000";
    /**
     * Dim colors for the values and titles of the non-sorted metrics. unSelectedColor also colors
     * a highlighted profit value that is exactly zero.
     */
    private final String unSelectedColor = "#FFA8A8A8";
    private final String selectedTitleColor = "#3C3C3C";
    private final String unSelectedTitleColor = "#FFA8A8A8";
    /**
     * Sizes handed to the view holder's setTextSize; the larger one marks the sorted metric and
     * the smaller one the other three.
     */
    private final int selectedSize = 46;
    private final int unSelectedSize = 40;

    /**
     * The name picks which metric is emphasized in every row. A name matching none of the four
     * strings leaves all metric sizes and colors untouched.
     */
    public StrategyListAdapter(String name) {
        this.mSortName = name;
    }

    @Override
    protected void convert(BaseViewHolder helper, final StrategyListResultEntity.DataBean.CombinationsBean item) {
        // A new TagAdapter is built on each bind, so the tags shown come only from the current
        // item's labels.
        final TagFlowLayout flowLayout = (TagFlowLayout) helper.getView(R.id.tag_flow_layout);
        List<StrategyListResultEntity.DataBean.CombinationsBean.LableBean> label = item.getLable();
        // A null or empty label list yields an empty tag list, and the row still receives a fresh,
        // empty adapter.
        final List<String> tags = new ArrayList<>();
        if (label != null && label.size() > 0) {
            for (int i = 0; i < label.size(); i++) {
                tags.add(label.get(i).getTitle());
            }
        }

        flowLayout.setAdapter(new TagAdapter<String>(tags) {

            @Override
            public View getView(FlowLayout parent, int position, String o) {
                LayoutInflater inflater = LayoutInflater.from(mContext);
                // Inflated with attachToRoot false, so the returned view is not yet added to
                // flowLayout; flowLayout only supplies layout parameters.
                final UITextView tv = (UITextView) inflater.inflate(R.layout.item_strategy_tag, flowLayout, false);
                tv.setTextColor(Color.WHITE);//文字颜色设置为白色
                // Background depends on the tag's position through TagLogic, so the same index
                // gets the same background in every row.
                tv.setBackgroundResource(TagLogic.getTagBg(position));
                tv.setText(o);
                SupportMultiScreensHelper.scale(tv);
                return tv;
            }
        });

        // Each profit point becomes one chart model, with its date turned into a string.
        // getProfitData must not be null, because size() is called on it directly. An empty list
        // gives the chart an empty data list.
        SmallKLine smallKLine = (SmallKLine) helper.getView(R.id.small_line_chart_view);
        List<SmallKlineModel> dataList = new ArrayList<>();
        for (int i = 0; i < item.getProfitData().size(); i++) {
            SmallKlineModel smallKlineModel = new SmallKlineModel(item.getProfitData().get(i).getDate() + "", item.getProfitData().get(i).getProfit(),
                    item.getProfitData().get(i).getZdprofit());
            dataList.add(smallKlineModel);
        }
        smallKLine.setData(dataList);

        // All four metrics go through the same DoubleToPercentformat call with arguments 4 and 2.
        // The subscription count is followed by the fixed suffix 次订阅.
        helper.setText(R.id.strategy_name_tv, item.getName())
                .setText(R.id.profit_year_tv, DoubleToPercentformat.getPercentFormat(item.getProfitYear(), 4, 2))
                .setText(R.id.profit_total_tv, DoubleToPercentformat.getPercentFormat(item.getProfitTotal(), 4, 2))
                .setText(R.id.success_tv, DoubleToPercentformat.getPercentFormat(item.getSuccessRate(), 4, 2))
                .setText(R.id.backset_tv, DoubleToPercentformat.getPercentFormat(item.getBackset(), 4, 2))
                .setText(R.id.subscribe_count_tv, item.getSubscribeAmount() + "次订阅");

        // Emphasis depends only on mSortName and, for the two return metrics, on the sign of the
        // item's value.
        setSeletedState(helper, item);
    }

    @Override
    protected int getItemViewLayoutId(int position, StrategyListResultEntity.DataBean.CombinationsBean itemData) {
        // Position and item are ignored; every row uses the same layout.
        return R.layout.fragment_strategy_item;
    }

    /**
     * 判断列表的选中状态
     */
    private void setSeletedState(BaseViewHolder helper, StrategyListResultEntity.DataBean.CombinationsBean item) {
        // The chain first gives profit_year_tv selectedColor, and the sign check below then
        // overrides it. Example: a profitYear of 0.12 keeps selectedColor, -0.05 switches to
        // downSelectedColor, and 0.0 switches to unSelectedColor.
        if (mSortName.equals("年化收益")) {
            helper.setTextSize(R.id.profit_year_tv, selectedSize).setTextColor(R.id.profit_year_tv, Color.parseColor(selectedColor))
                    .setTextColor(R.id.profit_year_title_tv, Color.parseColor(selectedTitleColor))
                    .setTextSize(R.id.profit_total_tv, unSelectedSize).setTextColor(R.id.profit_total_tv, Color.parseColor(unSelectedColor))
                    .setTextColor(R.id.profit_total_title_tv, Color.parseColor(unSelectedTitleColor))
                    .setTextSize(R.id.success_tv, unSelectedSize).setTextColor(R.id.success_tv, Color.parseColor(unSelectedColor))
                    .setTextColor(R.id.success_title_tv, Color.parseColor(unSelectedTitleColor))
                    .setTextSize(R.id.backset_tv, unSelectedSize).setTextColor(R.id.backset_tv, Color.parseColor(unSelectedColor))
                    .setTextColor(R.id.backset_title_tv, Color.parseColor(unSelectedTitleColor));
            // 数值大于0时显示红色，小于0是显示绿色
            if (item.getProfitYear() > 0) {
                helper.setTextColor(R.id.profit_year_tv, Color.parseColor(selectedColor));

            } else if (item.getProfitYear() < 0) {
                helper.setTextColor(R.id.profit_year_tv, Color.parseColor(downSelectedColor));
            } else {
                helper.setTextColor(R.id.profit_year_tv, Color.parseColor(unSelectedColor));
            }

        } else if (mSortName.equals("总收益率")) {
            // Mirrors the annual branch with profit_total_tv emphasized and the same sign rule
            // applied to getProfitTotal.
            helper.setTextSize(R.id.profit_year_tv, unSelectedSize).setTextColor(R.id.profit_year_tv, Color.parseColor(unSelectedColor))
                    .setTextColor(R.id.profit_year_title_tv, Color.parseColor(unSelectedTitleColor))
                    .setTextSize(R.id.profit_total_tv, selectedSize).setTextColor(R.id.profit_total_tv, Color.parseColor(selectedColor))
                    .setTextColor(R.id.profit_total_title_tv, Color.parseColor(selectedTitleColor))
                    .setTextSize(R.id.success_tv, unSelectedSize).setTextColor(R.id.success_tv, Color.parseColor(unSelectedColor))
                    .setTextColor(R.id.success_title_tv, Color.parseColor(unSelectedTitleColor))
                    .setTextSize(R.id.backset_tv, unSelectedSize).setTextColor(R.id.backset_tv, Color.parseColor(unSelectedColor))
                    .setTextColor(R.id.backset_title_tv, Color.parseColor(unSelectedTitleColor));
            // 数值大于0时显示红色，小于0是显示绿色
            if (item.getProfitTotal() > 0) {
                helper.setTextColor(R.id.profit_total_tv, Color.parseColor(selectedColor));

            } else if (item.getProfitTotal() < 0) {
                helper.setTextColor(R.id.profit_total_tv, Color.parseColor(downSelectedColor));
            } else {
                helper.setTextColor(R.id.profit_total_tv, Color.parseColor(unSelectedColor));
            }

        } else if (mSortName.equals("成功率")) {
            // This branch has no sign check, so the emphasized success value keeps selectedColor
            // whatever its value.
            helper.setTextSize(R.id.profit_year_tv, unSelectedSize).setTextColor(R.id.profit_year_tv, Color.parseColor(unSelectedColor))
                    .setTextColor(R.id.profit_year_title_tv, Color.parseColor(unSelectedTitleColor))
                    .setTextSize(R.id.profit_total_tv, unSelectedSize).setTextColor(R.id.profit_total_tv, Color.parseColor(unSelectedColor))
                    .setTextColor(R.id.profit_total_title_tv, Color.parseColor(unSelectedTitleColor))
                    .setTextSize(R.id.success_tv, selectedSize).setTextColor(R.id.success_tv, Color.parseColor(selectedColor))
                    .setTextColor(R.id.success_title_tv, Color.parseColor(selectedTitleColor))
                    .setTextSize(R.id.backset_tv, unSelectedSize).setTextColor(R.id.backset_tv, Color.parseColor(unSelectedColor))
                    .setTextColor(R.id.backset_title_tv, Color.parseColor(unSelectedTitleColor));

        } else if (mSortName.equals("最大回撤")) {
            // backset_tv likewise keeps selectedColor whatever its sign. No final else follows, so
            // any other sort name changes nothing.
            helper.setTextSize(R.id.profit_year_tv, unSelectedSize).setTextColor(R.id.profit_year_tv, Color.parseColor(unSelectedColor))
                    .setTextColor(R.id.profit_year_title_tv, Color.parseColor(unSelectedTitleColor))
                    .setTextSize(R.id.profit_total_tv, unSelectedSize).setTextColor(R.id.profit_total_tv, Color.parseColor(unSelectedColor))
                    .setTextColor(R.id.profit_total_title_tv, Color.parseColor(unSelectedTitleColor))
                    .setTextSize(R.id.success_tv, unSelectedSize).setTextColor(R.id.success_tv, Color.parseColor(unSelectedColor))
                    .setTextColor(R.id.success_title_tv, Color.parseColor(unSelectedTitleColor))
                    .setTextSize(R.id.backset_tv, selectedSize).setTextColor(R.id.backset_tv, Color.parseColor(selectedColor))
                    .setTextColor(R.id.backset_title_tv, Color.parseColor(selectedTitleColor));
        }
    }
}
