/*
 * Binds a ZunXiangCaoPanList into item_strategy_zxcp as a horizontal list. Each bind gives the
 * ParallaxRecyclerView a new horizontal UILinearLayoutManager and a new StrategyZxcpAdapter filled
 * with item.getDataList(). A tap on an inner entry reads that entry back from the adapter's list
 * by position. It then records a tracking event and routes to the detail page with the entry's
 * _id. This binder does not call super.bindViewHolder.
 */
package com.sz.strategy.ui.adapter.viewbinder;

import android.view.View;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.example.statistics.buried.BuriedKeyConfig;
import com.example.statistics.buried.BuriedPointUtils;
import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.coreui.recyclerview.ParallaxRecyclerView;
import com.valleno.baseplatform.coreui.recyclerview.callback.OnItemClickListener;
import com.valleno.baseplatform.coreui.recyclerview.layoutmanager.UILinearLayoutManager;
import com.sz.strategy.R;
import com.sz.strategy.domain.ZunXiangCaoPanList;
import com.sz.strategy.ui.adapter.StrategyZxcpAdapter;

import java.util.HashMap;

/**
 * 尊享操盘 横向recyclerview
 */

public class StrategyZunXiangCaoPanViewBinder extends ItemViewBinder<ZunXiangCaoPanList> {
    @Override
    public void bindViewHolder(BoxViewHolder helper, final ZunXiangCaoPanList item, int position) {
        final ParallaxRecyclerView strategyRecRV = helper.getView(R.id.zxcp_prv);
        // A new layout manager and adapter on each bind replace those from an earlier bind of this
        // holder, so the inner list shows only the current item's data.
        UILinearLayoutManager stringLinearLayoutManager = new UILinearLayoutManager(mContext);
        stringLinearLayoutManager.setOrientation(UILinearLayoutManager.HORIZONTAL);
        strategyRecRV.setLayoutManager(stringLinearLayoutManager);

        final StrategyZxcpAdapter strategyRecAdapter = new StrategyZxcpAdapter();
        strategyRecRV.setAdapter(strategyRecAdapter);
        strategyRecAdapter.refresh(item.getDataList());
        // The entry is read through strategyRecAdapter.getDataList() rather than through item, so
        // pos indexes the adapter's current list and must lie within it.
        strategyRecAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                RouterParamEntity defuaultParame = new RouterParamEntity();
                defuaultParame.setDefaultParam(strategyRecAdapter.getDataList().get(pos).get_id());
                defuaultParame.setData(strategyRecAdapter.getDataList().get(pos).get_id());

                // The LHCL_ZXCP_Click event carries the entry id under traderId and fires before
                // navigation.
                HashMap<String, Object> map = new HashMap<>();
                map.put("traderId", strategyRecAdapter.getDataList().get(pos).get_id());
                BuriedPointUtils.buriedPoint(BuriedKeyConfig.LHCL_ZXCP_Click, map, false);
                // The same id fills defaultParam and data, and the serialized entity is appended
                // as the param query value of the detail route.
                URLRouter.from(mContext).jump("ihayner://zunxiangcaopandetail:10046" + "?param=" + ParseJackson.parseObjectToLightString(defuaultParame));

            }
        });
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_strategy_zxcp;
    }
}
