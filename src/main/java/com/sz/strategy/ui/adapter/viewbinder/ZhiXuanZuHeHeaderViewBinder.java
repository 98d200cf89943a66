/*
 * Binds the header of a detail view: five ratios shown as percentages, the description, a
 * subscription status and a flow of label tags. A bought item shows a fixed subscribed label, the
 * dingyue_icon image and a grey text colour. Otherwise the header shows the buy count with a fixed
 * suffix, the dingyue2 image and an orange text colour. Tags are built from the titles in
 * getLable() through a new TagAdapter on every bind.
 */
package com.sz.strategy.ui.adapter.viewbinder;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.valleno.baseplatform.core.util.DoubleToPercentformat;
import com.valleno.baseplatform.coreui.flowlayout.FlowLayout;
import com.valleno.baseplatform.coreui.flowlayout.TagAdapter;
import com.valleno.baseplatform.coreui.flowlayout.TagFlowLayout;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;
import com.valleno.common.nniu.core.mvc.controller.TagLogic;
import com.valleno.domain.dto.strategy.LabelBean;
import com.sz.strategy.R;
import com.sz.strategy.domain.ZhiXuanZuHeDetailResultEntity;

import java.util.ArrayList;
import java.util.List;

public class ZhiXuanZuHeHeaderViewBinder extends ItemViewBinder<ZhiXuanZuHeDetailResultEntity.ZhiXuanZuHeDetailData> {

    @Override
    public void bindViewHolder(BoxViewHolder helper, final ZhiXuanZuHeDetailResultEntity.ZhiXuanZuHeDetailData item, int position) {
        super.bindViewHolder(helper, item, position);
        helper.setText(R.id.head_profit_year_tv, DoubleToPercentformat.getPercentFormat(item.getProfitYear(),8,2))
                .setText(R.id.head_profit_total_tv, DoubleToPercentformat.getPercentFormat(item.getProfitTotal(),8,2))
                .setText(R.id.head_back_set_tv, DoubleToPercentformat.getPercentFormat(item.getBackset(),8 ,2))
                .setText(R.id.head_profit_month_tv, DoubleToPercentformat.getPercentFormat(item.getProfitMonth(), 8, 2))
                .setText(R.id.head_profit_success_tv, DoubleToPercentformat.getPercentFormat(item.getSuccessRate(), 8, 2))
                .setText(R.id.strategy_desc_name_tv, item.getDesc());
        // Both branches set the text, icon and colour, so a reused header never mixes the two
        // states.
        if (item.isBuy()) {
            helper.setText(R.id.strategy_scan_count_tv, "已订阅")
                    .setImageResource(R.id.strategy_scan_name_tv, R.drawable.dingyue_icon)
                    .setTextColor(R.id.strategy_scan_count_tv, Color.parseColor("#999999"));
        } else {
            // The count is joined to a fixed suffix, so a buy amount of 12 shows as "12" followed
            // by that suffix.
            helper.setText(R.id.strategy_scan_count_tv, item.getBuyAmount() + "次订阅")
                    .setImageResource(R.id.strategy_scan_name_tv, R.drawable.dingyue2)
                    .setTextColor(R.id.strategy_scan_count_tv, Color.parseColor("#FFFF5A1C"));
        }

        // This tag layout is not disabled or made non-clickable here, unlike the one in
        // StrategyZunXiangCaoPanViewBinder2.
        final TagFlowLayout tagFlowLayout = helper.getView(R.id.tag_flow_layout);
        List<String> mVals = new ArrayList<String>();
        for (LabelBean tagLable : item.getLable()) {
            mVals.add(tagLable.getTitle());
        }
        // Each tag view is inflated with the flow layout as parent but not attached to it, then
        // given its title. Its background is chosen by position through TagLogic.getTagBg, and
        // SupportMultiScreensHelper scales it before it is returned.
        tagFlowLayout.setAdapter(new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                LayoutInflater mInflater = LayoutInflater.from(mContext);
                UITextView tv = (UITextView) mInflater.inflate(R.layout.item_strategy_tag,
                        tagFlowLayout, false);
                tv.setText(s);
                tv.setBackgroundResource(TagLogic.getTagBg(position));
                SupportMultiScreensHelper.scale(tv);
                return tv;
            }
        });
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_zhixuan_zuhe_header;
    }
}
