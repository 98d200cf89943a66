/*
 * Fills a four-column header row: each title string and its gravity go to the matching TextView.
 * Two flags on the item then toggle the vertical separators and the bottom divider.
 */
package com.sz.strategy.ui.adapter.viewbinder;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.sz.strategy.R;
import com.sz.strategy.domain.ListTitle4Data;

public class ListTitle4ViewBinder extends ItemViewBinder<ListTitle4Data>{
    @Override
    public void bindViewHolder(BoxViewHolder helper, ListTitle4Data item, int position) {
        super.bindViewHolder(helper, item, position);
        helper.setText(R.id.title1_tv,item.getTitleName1())
                .setText(R.id.title2_tv,item.getTitleName2())
                .setText(R.id.title3_tv,item.getTitleName3())
                .setText(R.id.title4_tv,item.getTitleName4())
                .setTextGravity(R.id.title1_tv,item.getTitle1Gravity())
                .setTextGravity(R.id.title2_tv,item.getTitle2Gravity())
                .setTextGravity(R.id.title3_tv,item.getTitle3Gravity())
                .setTextGravity(R.id.title4_tv,item.getTitle4Gravity())
                .setVisible(R.id.line1_view,item.isShowShuXian())
                .setVisible(R.id.line2_view,item.isShowShuXian())
                .setVisible(R.id.line3_view,item.isShowShuXian())
                .setVisible(R.id.divide_line_layout,item.isShowDivideLine());
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_list_title_4;
    }
}
