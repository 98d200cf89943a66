/*
 * Binds one LiangHuaJinGuData card into item_strategy_lianghuajingu. It handles the optional
 * dividers, renew visibility, stock count, success rate, name, description, follow count and
 * expiry text. A card click records a tracking event and then routes to the detail page. Three
 * flags fixed at construction steer binding: mShowDivideLine, isUseItemDecoration and
 * isShowUpdate.
 */
package com.sz.strategy.ui.adapter.viewbinder;

import android.view.View;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.example.statistics.buried.BuriedKeyConfig;
import com.example.statistics.buried.BuriedPointUtils;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.DoubleToPercentformat;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.sz.strategy.R;
import com.sz.strategy.domain.LiangHuaJinGuData;

import java.util.HashMap;

public class StrategyLiangHuaJinGuViewBinder extends ItemViewBinder<LiangHuaJinGuData> {
    /**
     * Shows space_divide_line on the item at position 0. It is consulted only when
     * isUseItemDecoration is false.
     */
    private boolean mShowDivideLine;
    /**
     * When true, bind leaves both space_divide_line and strategy_divide_view untouched.
     */
    private boolean isUseItemDecoration;
    /**
     * Controls update_layout visibility. It is false unless the three-argument constructor is
     * used.
     */
    private boolean isShowUpdate;

    public StrategyLiangHuaJinGuViewBinder(boolean showDivideLine) {
        this.mShowDivideLine = showDivideLine;
    }

    public StrategyLiangHuaJinGuViewBinder(boolean showDivideLine, boolean isUseItemDecoration) {
        this.mShowDivideLine = showDivideLine;
        this.isUseItemDecoration = isUseItemDecoration;
    }

    public StrategyLiangHuaJinGuViewBinder(boolean showDivideLine, boolean isUseItemDecoration, boolean isShowUpdate) {
        this.mShowDivideLine = showDivideLine;
        this.isUseItemDecoration = isUseItemDecoration;
        this.isShowUpdate = isShowUpdate;
    }

    @Override
    public void bindViewHolder(BoxViewHolder helper, final LiangHuaJinGuData item, int position) {
        super.bindViewHolder(helper, item, position);

        if (!isUseItemDecoration) {
            // space_divide_line is only ever set visible here and never hidden. At position > 0 it
            // keeps whatever state it already had.
            if (mShowDivideLine && position == 0) {
                helper.setVisible(R.id.space_divide_line, true);
            }
            if (!isSameTypeWithNextValue()) {
                helper.setVisible(R.id.strategy_divide_view, false);
            } else {
                helper.setVisible(R.id.strategy_divide_view, true);
            }
        }

        // The renew button needs isExpire == 0 and canRenew == 1. Any other combination hides it,
        // for example isExpire 1 with canRenew 1.
        if (item.getIsExpire() == 0) {
            if (item.getCanRenew() == 1) {
                helper.setVisible(R.id.renew_tv, true);
            } else {
                helper.setVisible(R.id.renew_tv, false);
            }
        } else {
            helper.setVisible(R.id.renew_tv, false);
        }
        // getStockAmount() is passed straight to setText. The follow count goes through
        // String.valueOf and gets 次 appended, so 12 shows as 12次.
        helper.setText(R.id.ruxuan_stock_count_tv, item.getStockAmount())
                .setText(R.id.lhjg_success_tv, DoubleToPercentformat.getPercentFormat(item.getSuccessRate(), 8, 2))
                .setText(R.id.lgjg_name_tv, item.getName())
                .setText(R.id.lhjg_desc_tv, item.getDesc())
                .setText(R.id.lhjg_follow_count_tv, String.valueOf(item.getFollowAmount()) + "次")
                .setText(R.id.update_tv, "特权到期：" + item.getExpireDate())
                .setVisible(R.id.update_layout, isShowUpdate);
        helper.setOnClickListener(R.id.lianghua_jingu_item_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only data gets the _id here; no defaultParam is set. The serialized entity is
                // passed as a second jump argument instead of a ?param= query.
                RouterParamEntity entity = new RouterParamEntity();
                entity.setData(item.get_id());
                Logging.e("asd", "get_id:" + item.get_id());

                // The LHJG_List_Stock_Click event carries the id under quantId and fires before
                // the jump.
                HashMap<String, Object> map = new HashMap<>();
                map.put("quantId", item.get_id());
                BuriedPointUtils.buriedPoint(BuriedKeyConfig.LHJG_List_Stock_Click, map, false);
                URLRouter.from(mContext).jump("ihayner://strategygoldstockdetail:10042", ParseJackson.parseObjectToLightString(entity));


            }
        });

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_strategy_lianghuajingu;
    }
}
