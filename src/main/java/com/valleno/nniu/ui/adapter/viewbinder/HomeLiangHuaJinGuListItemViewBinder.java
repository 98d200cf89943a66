/*
 * Binds a stock-pick strategy row: stock amount, success rate, name, follow amount with a 次
 * suffix, the up value and the stock name go to their text views. A tap opens the strategy detail
 * screen through URLRouter.
 */
package com.valleno.nniu.ui.adapter.viewbinder;

import android.view.View;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.DoubleToPercentformat;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.nniu.R;
import com.valleno.nniu.domain.home.HomeLiangHuaJinGuListItem;

public class HomeLiangHuaJinGuListItemViewBinder extends ItemViewBinder<HomeLiangHuaJinGuListItem> {

    @Override
    public void bindViewHolder(BoxViewHolder helper, final  HomeLiangHuaJinGuListItem item, int position) {
        super.bindViewHolder(helper, item, position);
        // Success rate and up both go through DoubleToPercentformat.getPercentFormat with the same
        // arguments 8 and 2, so the two values show in one shared percent format.
        helper.setText(R.id.ruxuan_stock_count_tv,item.getStockAmount())
                .setText(R.id.lhjg_success_tv, DoubleToPercentformat.getPercentFormat(item.getSuccessRate(),8,2))
                .setText(R.id.lgjg_name_tv,item.getName())
                .setText(R.id.lhjg_follow_count_tv,String.valueOf(item.getFollowAmount())+"次")
                .setText(R.id.five_days_up_tv,DoubleToPercentformat.getPercentFormat(item.getUp(),8,2))
                .setText(R.id.stock_name_tv,item.getStockName());
        helper.setOnClickListener(R.id.lianghua_jingu_item_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterParamEntity routerParamEntity = new RouterParamEntity();
                // The item id is wrapped in a RouterParamEntity and serialized to a string by
                // ParseJackson, the form in which the router route receives its parameter.
                routerParamEntity.setData(item.get_id());
                URLRouter.from(mContext).jump("ihayner://strategygoldstockdetail:10042", ParseJackson.parseObjectToLightString(routerParamEntity));
            }
        });
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_home_lhjg_list;
    }
}
