/*
 * Binds a NoPrivilegesData row whose only data-driven part is the thick divider, shown or hidden
 * from the item's isShowBigDivideLine field; all other content comes from the item_privileges_data
 * layout.
 */
package com.valleno.common.nniu.viewbinder;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.valleno.common.nniu.R;
import com.valleno.common.nniu.domain.NoPrivilegesData;

public class NoPrivilegesViewBinder extends ItemViewBinder<NoPrivilegesData> {

    @Override
    public void bindViewHolder(BoxViewHolder helper, NoPrivilegesData item, int position) {
        super.bindViewHolder(helper, item, position);
        helper.setVisible(R.id.big_divide_line,item.isShowBigDivideLine);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_privileges_data;
    }
}
