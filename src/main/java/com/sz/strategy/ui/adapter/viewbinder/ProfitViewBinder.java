/*
 * Draws a two-series profit chart with a row of three period tags above it. The chart takes the
 * item's profit, index-profit and date lists, plus this binder's flag. Which tag is highlighted
 * comes from a static sSelectedPosition on ZhiXuanZuHeDetailLogic or on ZunXiangCaoPanDetailLogic,
 * chosen by item.mFlag. A tag tap asks that same logic class to fetch history profit for the
 * tapped index, so the highlight reflects whatever value that class holds at bind time.
 */
package com.sz.strategy.ui.adapter.viewbinder;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.valleno.baseplatform.coreui.flowlayout.FlowLayout;
import com.valleno.baseplatform.coreui.flowlayout.TagAdapter;
import com.valleno.baseplatform.coreui.flowlayout.TagFlowLayout;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;
import com.sz.strategy.R;
import com.sz.strategy.domain.ProfitDataList;
import com.sz.strategy.mvc.logic.ZhiXuanZuHeDetailLogic;
import com.sz.strategy.mvc.logic.ZunXiangCaoPanDetailLogic;
import com.sz.strategy.ui.widget.TwoLine;

import java.util.ArrayList;
import java.util.List;

public class ProfitViewBinder extends ItemViewBinder<ProfitDataList> {
    /**
     * Passed straight to TwoLine.setShowLine; the no-argument constructor leaves it at 0.
     */
    private int flag = 0;
    public ProfitViewBinder() {
    }

    public ProfitViewBinder(int flag) {
        this.flag = flag;
    }

    @Override
    public void bindViewHolder(BoxViewHolder helper, final ProfitDataList item, int position) {
        super.bindViewHolder(helper, item, position);
        TwoLine profitView = ((TwoLine) helper.getView(R.id.profit_view));
        profitView.setShowLine(flag);
        profitView.setData(item.profitList,item.zsprofitList,item.dateList);
        helper.setVisible(R.id.gradient_line_view,item.isShowDivideLine);

        final TagFlowLayout tagFlowLayout = (TagFlowLayout) helper.getView(R.id.tag_flow_layout);
        // Tag order defines the index sent to fetchHistoryProfit and compared with
        // sSelectedPosition: 0 for the first label, 1 for the second, 2 for the third.
        List<String> tagList = new ArrayList<>();
        tagList.add("全部");
        tagList.add("近一年");
        tagList.add("近一月");
        // A new adapter is built on every bind, so each getView call re-reads sSelectedPosition
        // and restyles every tag.
        tagFlowLayout.setAdapter(new TagAdapter<String>(tagList) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                LayoutInflater mInflater = LayoutInflater.from(mContext);
                // With attachToRoot false the inflated view is returned unattached, and
                // tagFlowLayout only supplies layout parameters.
                UITextView tv = (UITextView) mInflater.inflate(R.layout.item_tag_strategy_detail, tagFlowLayout, false);
                tv.setText(s);
                // mFlag picks which logic holds the selection: ZHIXUAN_ZUHE uses
                // ZhiXuanZuHeDetailLogic, ZUNXIANG_CAOPAN uses ZunXiangCaoPanDetailLogic. Any other
                // value leaves tags unstyled.
                if (item.mFlag == ProfitDataList.ZHIXUAN_ZUHE) {
                    if (position == ZhiXuanZuHeDetailLogic.sSelectedPosition) {
                        tv.setTextColor(Color.WHITE);
                        tv.setBackgroundResource(R.drawable.tag_app_color_checked_bg);
                    } else {
                        tv.setTextColor(Color.parseColor("#FFFF5A1C"));
                        tv.setBackgroundResource(R.drawable.tag_app_color_normal_bg);
                    }
                } else if (item.mFlag == ProfitDataList.ZUNXIANG_CAOPAN) {
                    if (position == ZunXiangCaoPanDetailLogic.sSelectedPosition) {
                        tv.setTextColor(Color.WHITE);
                        tv.setBackgroundResource(R.drawable.tag_app_color_checked_bg);
                    } else {
                        tv.setTextColor(Color.parseColor("#FFFF5A1C"));
                        tv.setBackgroundResource(R.drawable.tag_app_color_normal_bg);
                    }
                }
                SupportMultiScreensHelper.scale(tv);
                return tv;
            }
        });

        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The tap itself restyles nothing here; the highlight comes from sSelectedPosition
                // on the next bind. Only the ZhiXuanZuHe path also passes mContext.
                if (item.mFlag == ProfitDataList.ZHIXUAN_ZUHE) {
                    ZhiXuanZuHeDetailLogic.getInstance().fetchHistoryProfit(item.strategyID, position, mContext);
                } else if (item.mFlag == ProfitDataList.ZUNXIANG_CAOPAN) {
                    ZunXiangCaoPanDetailLogic.getInstance().fetchHistoryProfit(item.strategyID, position);
                }
                return false;
            }
        });
        // Marks the same index that getView styles, so the adapter's selection and the tag colors
        // agree; an mFlag that matches neither constant leaves no tag selected.
        if (item.mFlag == ProfitDataList.ZHIXUAN_ZUHE) {
            tagFlowLayout.getAdapter().setSelectedList(new int[]{ZhiXuanZuHeDetailLogic.sSelectedPosition});
        } else if (item.mFlag == ProfitDataList.ZUNXIANG_CAOPAN) {
            tagFlowLayout.getAdapter().setSelectedList(new int[]{ZunXiangCaoPanDetailLogic.sSelectedPosition});
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.strategy_profit_item;
    }
}
