/*
 * Binds one ZhiXuanZuheData card into item_strategy_zxcp4 with the same fields as the cover
 * variant. It also handles expiry. A nonzero isExpire draws framelayout_forground over the card
 * and makes taps do nothing, while zero clears the foreground and lets a tap route to the detail
 * page. isShowUpdate, fixed at construction, toggles the item_zxzh_renew block. Both expiry
 * branches set the foreground explicitly, so a reused holder never shows the wrong overlay.
 */
package com.sz.strategy.ui.adapter.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.DoubleToPercentformat;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.coreui.flowlayout.FlowLayout;
import com.valleno.baseplatform.coreui.flowlayout.TagAdapter;
import com.valleno.baseplatform.coreui.flowlayout.TagFlowLayout;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;
import com.valleno.common.nniu.core.mvc.controller.TagLogic;
import com.sz.strategy.R;
import com.sz.strategy.domain.TagLable;
import com.sz.strategy.domain.ZhiXuanZuheData;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现页 直选组合 4个一行 普通 流
 */

public class StrategyZhiXuanZuHeViewBinder extends ItemViewBinder<ZhiXuanZuheData> {
    /**
     * Drives item_zxzh_renew visibility for every item. It stays false when the no-argument
     * constructor is used.
     */
    private boolean isShowUpdate;

    public StrategyZhiXuanZuHeViewBinder() {
    }

    public StrategyZhiXuanZuHeViewBinder(boolean isShowUpdate) {
        this.isShowUpdate = isShowUpdate;
    }

    /**
     * Requires item.getBest() to hold at least one entry, because index 0 is read for the name,
     * code, profit and days.
     */
    @Override
    public void bindViewHolder(BoxViewHolder helper, ZhiXuanZuheData item, int position) {
        super.bindViewHolder(helper, item, position);
        // The divider shows only when isSameTypeWithNextValue() is true, and it is set both ways
        // on every bind.
        if (!isSameTypeWithNextValue()) {
            helper.setVisible(R.id.strategy_divide_view, false);
        } else {
            helper.setVisible(R.id.strategy_divide_view, true);
        }

        // The renew button needs isExpire == 0 and canRenew == 1. For example, isExpire 0 with
        // canRenew 0 hides it, as does any nonzero isExpire.
        if (item.getIsExpire() == 0) {
            if (item.getCanRenew() == 1) {
                helper.setVisible(R.id.renew_tv, true);
            } else {
                helper.setVisible(R.id.renew_tv, false);
            }
        } else {
            helper.setVisible(R.id.renew_tv, false);
        }
        // Name and code are joined with no separator. The days value is followed directly by 天收益,
        // so 30 shows as 30天收益.
        helper.setText(R.id.suggest_date_tv, DoubleToPercentformat.getPercentFormat(item.getProfitYear(), 8, 2))
                .setText(R.id.suggest_desc_tv, "订阅" + item.getSubscribeAmount() + "次")
                .setText(R.id.zxzh_name_tv, item.getName())
                .setText(R.id.stock_name_code_tv, item.getBest().get(0).getName() + item.getBest().get(0).getCode())
                .setText(R.id.zxzh_profit_tv, DoubleToPercentformat.getPercentFormat(item.getBest().get(0).getProfit(), 8, 2))
                .setText(R.id.days_tv, item.getBest().get(0).getDays() + "天收益")
                .setText(R.id.update_tv, "特权到期：" + item.getExpireDate())
                .setVisible(R.id.item_zxzh_renew, isShowUpdate);
        final TagFlowLayout tagFlowLayout = helper.getView(R.id.zxzh_tag_layout);
        List<String> dataList = new ArrayList<>();
        // Tags are built only when labels exist. With null or empty labels, no adapter is set and
        // the tags of an earlier item are removed.
        if (item.getLable() != null && item.getLable().size() > 0) {
            for (TagLable t : item.getLable()) {
                dataList.add(t.getTitle());
            }
            // Tags are display-only: the flow layout is disabled and made non-clickable before a
            // new adapter is set.
            tagFlowLayout.setEnabled(false);
            tagFlowLayout.setClickable(false);
            tagFlowLayout.setAdapter(new TagAdapter<String>(dataList) {
                @Override
                public View getView(FlowLayout parent, int position, String tag) {
                    LayoutInflater layoutInflater = LayoutInflater.from(mContext);
                    // The view is inflated without attaching to the parent, so the flow layout
                    // gets a detached view to place.
                    UITextView uiTextView = (UITextView) layoutInflater.inflate(R.layout.item_strategy_tag, tagFlowLayout, false);

                    uiTextView.setText(tag);
                    // This position is the tag index inside the flow, not the list position passed
                    // to bindViewHolder.
                    uiTextView.setBackgroundResource(TagLogic.getTagBg(position));
                    SupportMultiScreensHelper.scale(uiTextView);
                    return uiTextView;
                }
            });
        } else {
            tagFlowLayout.removeAllViews();
        }

        helper.setOnClickListener(R.id.zxzh_rec_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isExpire is read from the captured item when the tap happens, so expired cards
                // ignore taps. The id fills both defaultParam and data, and the serialized entity
                // becomes the param query value.
                if (item.getIsExpire() == 0) {
                    RouterParamEntity defuaultParame = new RouterParamEntity();
                    defuaultParame.setDefaultParam(item.getId());
                    defuaultParame.setData(item.getId());
                    URLRouter.from(mContext).jump("ihayner://zhixuanzuhedetail:10045" + "?param=" + ParseJackson.parseObjectToLightString(defuaultParame));

                }
            }
        });

        // Expired items get framelayout_forground drawn as a foreground over the card. Non-expired
        // items have the foreground cleared.
        if (item.getIsExpire() != 0) {
            // fragment_container_lauout must be a FrameLayout, because setForeground is called on
            // it in both branches. The drawable is resolved from resources on every bind.
            FrameLayout forgroundLayout = helper.getView(R.id.fragment_container_lauout);
            forgroundLayout.setForeground(mContext.getResources().getDrawable(R.drawable.framelayout_forground));
        } else {
            FrameLayout forgroundLayout = helper.getView(R.id.fragment_container_lauout);
            forgroundLayout.setForeground(null);
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_strategy_zxcp4;
    }

}
