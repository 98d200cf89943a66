/*
 * Fills a three-column header row with the item's three title strings, one per TextView in order,
 * with no formatting, visibility or click handling.
 */
package com.sz.strategy.ui.adapter.viewbinder;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.sz.strategy.R;
import com.sz.strategy.domain.ListTitle3Data;

public class ListTitle3ViewBinder extends ItemViewBinder<ListTitle3Data>{
    @Override
    public void bindViewHolder(BoxViewHolder helper, ListTitle3Data item, int position) {
        super.bindViewHolder(helper, item, position);
        helper.setText(R.id.title1_tv,item.getTitleName1())
                .setText(R.id.title2_tv,item.getTitleName2())
                .setText(R.id.title3_tv,item.getTitleName3());
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_list_title_3;
    }
}
