/*
 * Renders one strategy card in a list. It builds a non-clickable tag strip from the item's labels,
 * fills profit and ratio figures, and sets a tap handler that opens a web detail page and records
 * an analytics event. The hold-profit ratio decides one text color shared by the stock name and
 * the ratio. The type field, fixed by whichever constructor is used, picks which of three
 * alternative views is shown.
 */
package com.sz.strategy.ui.adapter.viewbinder;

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
import com.valleno.domain.dto.strategy.LabelBean;
import com.sz.strategy.R;
import com.sz.strategy.domain.ZunXiangCaoPanListData;
import com.sz.strategy.helper.FormatDataHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZunXiangCaoPanListViewBinder extends ItemViewBinder<ZunXiangCaoPanListData> {
    public boolean isShowDivideLine = true;
    private boolean isShowUpdate;
    private boolean isShowDays = true;
    /**
     * type selects the visible view in bindViewHolder: 1 shows item_zxcp2_home and 2 shows
     * zxcp2_str. Any other value shows item_zxcp_renew, including the default 0 left by the
     * one-argument constructor.
     */
    int type;

    /**
     * Leaves type at 0, which later shows item_zxcp_renew, and keeps isShowDays at its true
     * initializer.
     */
    public ZunXiangCaoPanListViewBinder(boolean isShowDivideLine) {
        this.isShowDivideLine = isShowDivideLine;
    }

    public ZunXiangCaoPanListViewBinder(boolean isShowDivideLine, int type) {
        this.isShowDivideLine = isShowDivideLine;
        this.type = type;
    }

    public ZunXiangCaoPanListViewBinder(boolean isShowDivideLine, boolean isShowUpdate, boolean isShowDays, int type) {
        this.isShowDivideLine = isShowDivideLine;
        this.isShowUpdate = isShowUpdate;
        this.isShowDays = isShowDays;
        this.type = type;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_strategy_zxcp2;
    }

    @Override
    public void bindViewHolder(BoxViewHolder helper, final ZunXiangCaoPanListData item, int position) {
        super.bindViewHolder(helper, item, position);

        final TagFlowLayout tagFlowLayout = (TagFlowLayout) helper.getView(R.id.zxcp_tag_layout);
        // Collects label titles in label order. getLabel() must be non-null or the loop throws
        // NullPointerException, and an empty list gives an adapter with no tags.
        List<String> dataList = new ArrayList<>();
        for (LabelBean label : item.getLabel()) {
            dataList.add(label.getTitle());
        }
        // Disabling the tag layout and making it unclickable keeps the strip from handling taps
        // itself.
        tagFlowLayout.setEnabled(false);
        tagFlowLayout.setClickable(false);
        tagFlowLayout.setAdapter(new TagAdapter<String>(dataList) {
            @Override
            public View getView(FlowLayout parent, int position, String tag) {
                LayoutInflater inflater = LayoutInflater.from(mContext);
                // tagFlowLayout supplies layout params for the inflated root, while attachToRoot
                // false returns the view unattached for the adapter to hand back. The layout root
                // must be a UITextView or the cast fails.
                UITextView tv = (UITextView) inflater.inflate(R.layout.item_strategy_tag, tagFlowLayout, false);
                tv.setText(tag);
                // The background is picked from the tag's index through TagLogic.getTagBg.
                tv.setBackgroundResource(TagLogic.getTagBg(position));
                SupportMultiScreensHelper.scale(tv);
                return tv;
            }
        });
        helper.setOnClickListener(R.id.item_zxcp_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterParamEntity paramEntity = new RouterParamEntity();
                paramEntity.setDefaultParam(item.get_id());
                paramEntity.setData(item.get_id());
                Logging.e("StrategyZunXiangCaoPanViewBinder2", "item.get_id():" + item.get_id());
                // mContext must be an Activity, or the cast throws ClassCastException. The URL is
                // the detail base, then the id, a slash, the Uri-encoded name and the cached
                // access token. For example, id "42" and name "A B" give base +
                // "42/A%20B?access_token=" + token.
                UIHelper.gotoWebActivity((Activity) mContext, "量化策略", VallenoCommonApiConstants.ZUNXIANGCAOPANDETAIL + item.get_id() + "/" + Uri.encode(item.getName()) + "?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache());

                // 埋点
                HashMap<String, Object> map = new HashMap<>();
                // The same id is sent as traderId with the list-click analytics event after the
                // page is opened.
                map.put("traderId", item.get_id());
                BuriedPointUtils.buriedPoint(BuriedKeyConfig.ZXCP_List_Strategy_Click, map, false);
            }
        });
        helper.setText(R.id.expire_time,item.getExpireDate());

        helper.setText(R.id.item_zxcp2_operate_lable, item.getOperateLabel());

        // The sign of getHoldProfitRatio picks one color for both zxcp_stock_name and the ratio,
        // and zero takes a third color. Only positive values get a leading "+", e.g. 1.5 shows "+"
        // followed by formatFloat(1.5); negatives get no prefix.
        if (item.getHoldProfitRatio() > 0) {
            helper.setTextColor(R.id.zxcp_stock_name, Color.parseColor("#FFF4303B"))
                    .setTextColor(R.id.zxcp_hold_profit_ratio, Color.parseColor("#FFF4303B"))
                    .setText(R.id.zxcp_hold_profit_ratio, "+" + FormatDataHelper.formatFloat(item.getHoldProfitRatio()));
        } else if (item.getHoldProfitRatio() < 0) {
            helper.setTextColor(R.id.zxcp_stock_name, Color.parseColor("#FF14B96C"))
                    .setTextColor(R.id.zxcp_hold_profit_ratio, Color.parseColor("#FF14B96C"))
                    .setText(R.id.zxcp_hold_profit_ratio, FormatDataHelper.formatFloat(item.getHoldProfitRatio()));
        } else {
            helper.setTextColor(R.id.zxcp_stock_name, Color.parseColor("#FFFD9333"))
                    .setTextColor(R.id.zxcp_hold_profit_ratio, Color.parseColor("#FFFD9333"))
                    .setText(R.id.zxcp_hold_profit_ratio,FormatDataHelper.formatFloat(item.getHoldProfitRatio()));
        }

        // zxcp_stock_name receives its text here, after its color was chosen above; setting text
        // does not reset that color.
        helper
                .setText(R.id.zxcp_name, item.getName())
                .setText(R.id.zxcp_price, item.getFollowAmounts() + "")
                .setText(R.id.zxcp_month_profit_ratio, FormatDataHelper.formatFloat(item.getTotalReturnRatio()))
                .setText(R.id.zxcp_success_ratio, FormatDataHelper.formatFloat(item.getSuccessRatio()))
                .setText(R.id.zxcp_stock_name, item.getStockName())
                .setText(R.id.zxcp_trade_fre, item.getTradeFre())
                .setText(R.id.zxcp_fit, item.getFit())
                .setText(R.id.zxcp_total_return_ratio, FormatDataHelper.formatFloat(item.getMonthProfitRatio()));

        // Each branch sets all three views, so exactly one of them is visible after every bind.
        if (type == 1) {
            helper.setVisible(R.id.item_zxcp2_home, true);
            helper.setVisible(R.id.zxcp2_str, false);
            helper.setVisible(R.id.item_zxcp_renew, false);

        } else if (type == 2) {
            helper.setVisible(R.id.item_zxcp2_home, false);
            helper.setVisible(R.id.zxcp2_str, true);
            helper.setVisible(R.id.item_zxcp_renew, false);
        } else {
            helper.setVisible(R.id.item_zxcp2_home, false);
            helper.setVisible(R.id.zxcp2_str, false);
            helper.setVisible(R.id.item_zxcp_renew, true);
        }
    }
}
