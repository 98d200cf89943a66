/*
 * Binds a CommonSubTitleData heading into item_common_sub_title_layout. The name text is always
 * set, while the icon and text color are set only when nonzero.
 */
package com.sz.strategy.ui.adapter.viewbinder;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.valleno.common.nniu.domain.CommonSubTitleData;
import com.sz.strategy.R;

/**
 * 子标题
 */

public class StrategySubTitleViewBinder extends ItemViewBinder<CommonSubTitleData> {
    @Override
    public void bindViewHolder(BoxViewHolder helper, final CommonSubTitleData item, int position) {
        helper.setText(R.id.sub_title_name_tv, item.getName());
        // A value of 0 means "not supplied". The layout's icon and text color stand unless the
        // item gives a nonzero resource or color.
        if (item.getIconResId() != 0) {
            helper.setImageResource(R.id.sub_icon_iv, item.getIconResId());
        }
        if (item.getSubTitleColor() != 0) {
            helper.setTextColor(R.id.sub_title_name_tv, item.getSubTitleColor());
        }

        if (item.getSubTitleColor() != 0) {
        }


    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_common_sub_title_layout;
    }
}
