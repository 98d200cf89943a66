/*
 * Binds a GoldstockListList row that holds a nested two-column grid of entries. Each bind gives
 * the nested list a new GridLayoutManager and StrategyGoldListAdapter, loads the item's entries
 * and reattaches the one MarginDecoration that all rows share. It also sets a click listener on
 * the entries. A click logs the route parameters, records a tracking event keyed by quantId, then
 * jumps through URLRouter with the entry id serialized as JSON.
 */
package com.sz.strategy.ui.adapter.viewbinder;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.example.statistics.buried.BuriedKeyConfig;
import com.example.statistics.buried.BuriedPointUtils;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.DensityUtil;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.coreui.recyclerview.ParallaxRecyclerView;
import com.valleno.baseplatform.coreui.recyclerview.callback.OnItemClickListener;
import com.sz.strategy.R;
import com.sz.strategy.domain.GoldstockListList;
import com.sz.strategy.ui.adapter.StrategyGoldListAdapter;

import java.util.HashMap;

public class StrategyZunXiangCaoPanViewListBinder extends ItemViewBinder<GoldstockListList> {
    /**
     * This decoration belongs to the binder, not the view holder, so it is shared by every row it
     * binds. Item decorations stack on a RecyclerView, so adding this one again would
     * grow the offsets.
     */
    MarginDecoration marginDecoration = new MarginDecoration();

    @Override
    public void bindViewHolder(final BoxViewHolder helper, final GoldstockListList item, int position) {
        // The layout manager and adapter are replaced on every bind, so the nested grid shows the
        // current item's entries and not those of a reused row.
        ParallaxRecyclerView strategyRecRV = helper.getView(R.id.zxcp_prv_5);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        strategyRecRV.setLayoutManager(gridLayoutManager);

        final StrategyGoldListAdapter strategyRecAdapter = new StrategyGoldListAdapter();
        strategyRecRV.setAdapter(strategyRecAdapter);
        strategyRecAdapter.refresh(item.getGoldstockLists());

        // The decoration is added once per nested RecyclerView
        strategyRecRV.removeItemDecoration(marginDecoration);
        strategyRecRV.addItemDecoration(marginDecoration);
        strategyRecAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                RouterParamEntity paramEntity = new RouterParamEntity();
                // The id is read from the adapter's current data at the clicked position and is
                // used both as the default parameter and as the data.
                paramEntity.setDefaultParam(strategyRecAdapter.getDataList().get(position).get_id());
                paramEntity.setData(strategyRecAdapter.getDataList().get(position).get_id());
                Logging.e("goldlist", "paramEntity:" + ParseJackson.parseObjectToLightString(paramEntity));

                HashMap<String, Object> keyMap = new HashMap<String, Object>();
                keyMap.put("quantId", strategyRecAdapter.getDataList().get(position).get_id());
                BuriedPointUtils.buriedPoint(BuriedKeyConfig.LHCL_LHJG_Click, keyMap, false);

                // The route string is passed together with the parameter entity in its light JSON
                // form.
                URLRouter.from(mContext).jump("ihayner://strategygoldstockdetail:10042", ParseJackson.parseObjectToLightString(paramEntity));
            }
        });
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_strategy_zxcp5;
    }

    /**
     * Spaces a two-span grid. Every cell gets 4.8033333 dp on the left and bottom, but even layout
     * positions get 14.41 dp on the left instead; with two spans these are the left column. The
     * first two positions get no top offset, while later ones get 4.8033333 dp. Position 0 gets
     * left 14.41 and top 0; position 3 gets left and top 4.8033333. The right offset is never set,
     * and all values become pixels through DensityUtil.dip2px.
     */
    class MarginDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = DensityUtil.dip2px(mContext, 4.8033333f);
            outRect.top = DensityUtil.dip2px(mContext, 0);
            outRect.bottom = DensityUtil.dip2px(mContext, 4.8033333f);
            if (parent.getChildLayoutPosition(view) % 2 == 0) {
                outRect.left = DensityUtil.dip2px(mContext,14.41f);
            }
            if (parent.getChildLayoutPosition(view) >= 2) {
                outRect.top = DensityUtil.dip2px(mContext, 4.8033333f);
            }
        }
    }

}
