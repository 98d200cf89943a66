/*
 * Binds one OperateList into a strategy card row. Label titles feed a tag flow, numeric fields are
 * formatted into text views, and the type given to the constructor decides which of three sections
 * is visible. A tap on the card opens a detail URL through UIHelper.gotoWebActivity only while
 * getIsExpire() is 0, and expired rows also get a foreground overlay on the container. Each bind
 * rebuilds the tag adapter and resets the overlay, so the row keeps nothing from the item it
 * showed before.
 */
package com.sz.strategy.ui.adapter.viewbinder;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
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
import com.sz.strategy.R;
import com.sz.strategy.domain.Label;
import com.sz.strategy.domain.OperateList;
import com.sz.strategy.helper.FormatDataHelper;

import java.util.ArrayList;
import java.util.List;

public class StrategyZunXiangCaoPanViewBinder2 extends ItemViewBinder<OperateList> {
    /**
     * Chooses the visible section: 1 shows item_zxcp2_home, 2 shows zxcp2_str and 3 shows
     * item_zxcp_renew; any other value hides all three.
     */
    private int type;
    private final String TAG = "StrategyZunXiangCaoPanViewBinder2";

    public StrategyZunXiangCaoPanViewBinder2(int type) {
        this.type = type;
    }

    @Override
    public void bindViewHolder(final BoxViewHolder helper, final OperateList item, int position) {
        Logging.e(TAG, "bindViewHolder:");
        TagFlowLayout tagFlowLayout = helper.getView(R.id.zxcp_tag_layout);
        List<String> mVals = new ArrayList<String>();
        for (Label label : item.getLabel()) {
            mVals.add(label.getTitle());
        }
        // Tags are display only here, because the flow layout is both disabled and set not
        // clickable.
        tagFlowLayout.setEnabled(false);
        tagFlowLayout.setClickable(false);
        // A new adapter over the titles is set on every bind. getView inflates one tag view per
        // title and picks its background by position through TagLogic.getTagBg, so tag colours
        // follow list order rather than tag content.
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
        // The follow amount becomes text by joining it to an empty string. The hold profit ratio
        // gets a leading "+" only when it is strictly above zero, so 0 shows with no sign. The
        // zxcp_month_profit_ratio view shows getTotalReturnRatio, and zxcp_total_return_ratio
        // shows getMonthProfitRatio. A null expiry date is shown as an empty string.
        helper.setText(R.id.zxcp_name, item.getName())
                .setText(R.id.zxcp_price, item.getFollowAmounts() + "")
                .setText(R.id.zxcp_month_profit_ratio,
                        FormatDataHelper.formatFloat(item.getTotalReturnRatio()))
                .setText(R.id.zxcp_success_ratio,
                        FormatDataHelper.formatFloat(item.getSuccessRatio()))
                .setText(R.id.zxcp_hold_profit_ratio, (item.getHoldProfitRatio() > 0 ? "+" : "") + FormatDataHelper.formatFloat(item.getHoldProfitRatio()))
                .setText(R.id.zxcp_stock_name, item.getStockName())
                .setText(R.id.zxcp_trade_fre, item.getTradeFre())
                .setText(R.id.zxcp_fit, item.getFit())
                .setText(R.id.item_zxcp2_operate_lable, item.getSlogan())
                .setVisible(R.id.item_zxcp2_home, type == 1)
                .setVisible(R.id.zxcp2_str, type == 2)
                .setText(R.id.expire_time, (item.getExpireDate() == null) ? "" : item.getExpireDate())
                .setVisible(R.id.item_zxcp_renew, type == 3)
                .setText(R.id.zxcp_total_return_ratio,FormatDataHelper.formatFloat(item.getMonthProfitRatio()) )
                .setOnClickListener(R.id.item_zxcp_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Expired items ignore taps; navigation happens only when getIsExpire() is
                        // 0.
                        if (item.getIsExpire() == 0) {
                            RouterParamEntity paramEntity = new RouterParamEntity();
                            paramEntity.setDefaultParam(item.get_id());
                            paramEntity.setData(item.get_id());
                            Logging.e(TAG, "item.get_id():" + item.get_id());
                            // The URL is the detail constant, then the id and "/". Next comes the
                            // name run through Uri.encode, so spaces or slashes cannot break the
                            // path ("A B" becomes "A%20B"). Last is the cached access token as a
                            // query parameter. The context is cast to Activity, so this binder
                            // needs an Activity context.
                            UIHelper.gotoWebActivity((Activity) mContext, "量化策略", VallenoCommonApiConstants.ZUNXIANGCAOPANDETAIL + item.get_id() + "/" + Uri.encode(item.getName()) + "?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache());
                        }
                    }
                });
        FrameLayout view = (FrameLayout) helper.getView(R.id.fragment_container_lauout);
        // The overlay is set or cleared on every bind because the row view can be reused for
        // another item. Without the null branch, a live item could keep an expired item's overlay.
        if (item.getIsExpire() != 0) {
            view.setForeground(mContext.getResources().getDrawable(R.drawable.framelayout_forground));
        } else {
            view.setForeground(null);
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_strategy_zxcp2;
    }

}
