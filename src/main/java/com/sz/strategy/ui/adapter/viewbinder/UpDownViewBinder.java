/*
 * Binds an UpDownData row: the divider is made invisible when isSameTypeWithNextValue() is false
 * and visible otherwise, then the content text is set.
 */
package com.sz.strategy.ui.adapter.viewbinder;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.sz.strategy.R;
import com.sz.strategy.domain.UpDownData;

public class UpDownViewBinder extends ItemViewBinder<UpDownData>{

    @Override
    public void bindViewHolder(BoxViewHolder helper, UpDownData item, int position) {
        super.bindViewHolder(helper, item, position);
    if (!isSameTypeWithNextValue()) {
            helper.setInVisible(R.id.strategy_divide_view);
        } else {
            helper.setVisible(R.id.strategy_divide_view, true);
        }
        // Only type 1 gets catchup_content_icon; every other value, 0 included, gets
        // hide_crash_content_icon.
        if (item.getType() == 1){
            helper.setImageResource(R.id.up_down_iv, R.drawable.catchup_content_icon);
        }else {
            helper.setImageResource(R.id.up_down_iv, R.drawable.hide_crash_content_icon);
        }
        helper.setText(R.id.up_down_content_tv, item.getContent());


    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_aniu_kanshi_updown;
    }
}
