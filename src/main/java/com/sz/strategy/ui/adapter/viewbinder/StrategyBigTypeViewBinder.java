/*
 * Wires three entry tiles to their screens. Each tap logs its own analytics key through
 * BuriedPointUtils, then starts ANiuKanShiActivity, LiangHuaJinGuActivity or
 * ZunXiangCaoPanListActivity. The bound item's data is never read, and the same listeners are set
 * again on every bind.
 */
package com.sz.strategy.ui.adapter.viewbinder;

import android.app.Activity;
import android.view.View;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.example.statistics.buried.BuriedKeyConfig;
import com.example.statistics.buried.BuriedPointUtils;
import com.valleno.baseplatform.core.util.PerfectClickListener;
import com.valleno.baseplatform.core.util.UIHelper;
import com.sz.strategy.R;
import com.sz.strategy.domain.BigTypeData;
import com.sz.strategy.ui.activity.ANiuKanShiActivity;
import com.sz.strategy.ui.activity.LiangHuaJinGuActivity;
import com.sz.strategy.ui.activity.ZunXiangCaoPanListActivity;

public class StrategyBigTypeViewBinder extends ItemViewBinder<BigTypeData> {
    @Override
    public void bindViewHolder(BoxViewHolder helper, BigTypeData item, int position) {
        // Each handler casts mContext to Activity, so the adapter must be created with an Activity
        // context.
        helper.setOnClickListener(R.id.a_niu_kan_shi_layout, new PerfectClickListener() {
            @Override
            protected void onNoMultiClick(View v) {
                BuriedPointUtils.buriedPoint(BuriedKeyConfig.LHCL_ANKS_Click,null,false);
                UIHelper.startActivity((Activity) mContext, ANiuKanShiActivity.class);
            }
        });

        helper.setOnClickListener(R.id.lianghua_jingu_layout, new PerfectClickListener() {
            @Override
            protected void onNoMultiClick(View v) {
                BuriedPointUtils.buriedPoint(BuriedKeyConfig.LHCL_LHJGButton_Click,null,false);
                UIHelper.startActivity((Activity) mContext, LiangHuaJinGuActivity.class);
            }
        });
        helper.setOnClickListener(R.id.zunxiang_caopan, new PerfectClickListener() {
            @Override
            protected void onNoMultiClick(View v) {
                BuriedPointUtils.buriedPoint(BuriedKeyConfig.LHCL_ZXCPButton_Click,null,false);
                UIHelper.startActivity((Activity) mContext, ZunXiangCaoPanListActivity.class);
            }
        });
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_strategy_big_type;
    }
}
