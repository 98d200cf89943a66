/*
 * Binds group title rows in the live list, showing the group name and giving every title except
 * those at positions 0 and 1 a 28-pixel top margin to space it from the group above.
 */
package com.valleno.nniulive.adapter.viewbinder;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.valleno.common.nniu.domain.CommonTitleData;
import com.valleno.nniulive.R;

public class LIveListTitleViewBinder extends ItemViewBinder<CommonTitleData> {

    @Override
    public void bindViewHolder(BoxViewHolder helper, CommonTitleData item, int position) {
        super.bindViewHolder(helper, item, position);
        helper.setText(R.id.live_list_group_name, item.getName());
        LinearLayout linearLayout = (LinearLayout) helper.getView(R.id.live_list_title_view);
        // New params are built on each bind, replacing the view's own params with match-parent
        // width and wrap-content height, so a recycled row never keeps an old margin.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if(position == 0 || position==1){
            lp.setMargins(0, 0, 0, 0);
        }else{
            lp.setMargins(0, 28, 0, 0);
        }
        linearLayout.setLayoutParams(lp);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_live_list_title;
    }
}
