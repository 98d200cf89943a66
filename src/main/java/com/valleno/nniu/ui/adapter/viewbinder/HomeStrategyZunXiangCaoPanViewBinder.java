/*
 * Binds one OperateList entry to the item_strategy_zxcp2 row. The entry's labels become tags in a
 * flow layout, its figures fill text views, and the constructor's `type` picks which of three
 * sections is visible. A tap sends an analytics event and opens a web page built from the entry id
 * and name. The sign of the hold profit ratio sets the color of the stock name and ratio, and adds
 * a "+" when the ratio is positive.
 */
package com.valleno.nniu.ui.adapter.viewbinder;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.example.statistics.buried.BuriedKeyConfig;
import com.example.statistics.buried.BuriedPointUtils;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.coreui.flowlayout.FlowLayout;
import com.valleno.baseplatform.coreui.flowlayout.TagAdapter;
import com.valleno.baseplatform.coreui.flowlayout.TagFlowLayout;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.common.nniu.core.mvc.controller.TagLogic;
import com.valleno.nniu.R;
import com.sz.strategy.domain.Label;
import com.sz.strategy.domain.OperateList;
import com.valleno.nniu.util.FormatDataHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeStrategyZunXiangCaoPanViewBinder extends ItemViewBinder<OperateList> {

    /**
     * Picks the section to show: 1 shows item_zxcp2_home, 2 shows zxcp2_str and 3 shows
     * item_zxcp_renew; any other value hides all three.
     */
    private int type;

    public HomeStrategyZunXiangCaoPanViewBinder(int type){
        this.type=type;
    }
    @Override
    public void bindViewHolder(BoxViewHolder helper, final OperateList item, int position) {

        TagFlowLayout tagFlowLayout = helper.getView(R.id.zxcp_tag_layout);

        List<String> dataList = new ArrayList<>();
        // getLabel() must not be null, since the for-each loop would throw; an empty list just
        // gives a tag layout with no tags.
        for (Label label : item.getLabel()) {
            dataList.add(label.getTitle());
        }

        tagFlowLayout.setEnabled(false);
        tagFlowLayout.setClickable(false);

        tagFlowLayout.setAdapter(new TagAdapter<String>(dataList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // mContext is the binder's context from ItemViewBinder; inflating with
                // tagFlowLayout as parent but attachToRoot false gives the tag its layout params
                // and leaves adding it to the flow layout.
                LayoutInflater mInflater = LayoutInflater.from(mContext);
                UITextView tv = (UITextView) mInflater.inflate(R.layout.item_strategy_tag, tagFlowLayout, false);
                tv.setText(s);
                // The background comes from TagLogic by tag index, so tags in the same position
                // share a background on every row.
                tv.setBackgroundResource(TagLogic.getTagBg(position));
                SupportMultiScreensHelper.scale(tv);
                return tv;
            }
        });
        // The view named for month profit shows getTotalReturnRatio and the view named for total
        // return shows getMonthProfitRatio. Only one of the three type views can be visible,
        // because `type` holds a single value.
        helper.setText(R.id.zxcp_name, item.getName())
                .setText(R.id.zxcp_price, item.getFollowAmounts() +"")
                .setText(R.id.zxcp_month_profit_ratio, FormatDataHelper.formatFloat(item.getTotalReturnRatio()))
                .setText(R.id.zxcp_success_ratio, FormatDataHelper.formatFloat(item.getSuccessRatio()))
                .setText(R.id.zxcp_stock_name, item.getStockName())
                .setText(R.id.zxcp_trade_fre, item.getTradeFre())
                .setText(R.id.zxcp_fit, item.getFit())
                .setText(R.id.item_zxcp2_operate_lable, item.getSlogan())

                .setText(R.id.zxcp_total_return_ratio, FormatDataHelper.formatFloat(item.getMonthProfitRatio()))

                .setVisible(R.id.item_zxcp2_home, type == 1 ? true : false)
                .setVisible(R.id.zxcp2_str, type == 2 ? true : false)
                .setVisible(R.id.item_zxcp_renew, type == 3 ? true : false)
                .setOnClickListener(R.id.item_zxcp_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The analytics payload has one key, traderId, holding the same id that
                        // goes into the page URL.
                        HashMap<String,Object> map = new HashMap<>();
                        map.put("traderId", item.get_id());

                        BuriedPointUtils.buriedPoint(BuriedKeyConfig.SY_ZXCP_Click,map,false);

                        RouterParamEntity paramEntity = new RouterParamEntity();
                        paramEntity.setDefaultParam(item.get_id());
                        paramEntity.setData(item.get_id());

                        Logging.e("StrategyZunXiangCaoPanViewBinder2","item.get_id():"+item.get_id());

                        // The URL is the detail constant, then the id, "/", the URI-encoded name,
                        // and the cached access token as a query parameter. For example, id "a1"
                        // and name "X Y" give ".../a1/X%20Y?access_token=…". mContext must be an
                        // Activity or the cast throws.
                        UIHelper.gotoWebActivity((Activity)mContext,"量化策略", VallenoCommonApiConstants.ZUNXIANGCAOPANDETAIL+item.get_id()+"/"+Uri.encode(item.getName())+"?access_token="+ SignInLogic
                                .getInstance().getAccessTokenFromCache());
                    }
                });


        // Hold profit uses the com.sz.strategy FormatDataHelper, not the nniu one imported above.
        // A ratio of exactly 0 goes to the else branch: it gets the third color and no "+".
        if (item.getHoldProfitRatio() > 0) {
            helper.setTextColor(R.id.zxcp_stock_name, Color.parseColor("#FFF4303B"))
                    .setTextColor(R.id.zxcp_hold_profit_ratio, Color.parseColor("#FFF4303B"))
                    .setText(R.id.zxcp_hold_profit_ratio, "+"+com.sz.strategy.helper.FormatDataHelper.formatFloat(item.getHoldProfitRatio()));
        } else if (item.getHoldProfitRatio() < 0) {
            helper.setTextColor(R.id.zxcp_stock_name, Color.parseColor("#FF14B96C"))
                    .setTextColor(R.id.zxcp_hold_profit_ratio, Color.parseColor("#FF14B96C"))
                    .setText(R.id.zxcp_hold_profit_ratio, com.sz.strategy.helper.FormatDataHelper.formatFloat(item.getHoldProfitRatio()));
        } else {
            helper.setTextColor(R.id.zxcp_stock_name, Color.parseColor("#FFFD9333"))
                    .setTextColor(R.id.zxcp_hold_profit_ratio, Color.parseColor("#FFFD9333"))
                    .setText(R.id.zxcp_hold_profit_ratio, com.sz.strategy.helper.FormatDataHelper.formatFloat(item.getHoldProfitRatio()));
        }
    }

    @Override
    public int getItemViewLayoutId() {
        // This layout must contain every view id set above, or helper lookups for missing ids
        // fail.
        return R.layout.item_strategy_zxcp2;
    }
}
