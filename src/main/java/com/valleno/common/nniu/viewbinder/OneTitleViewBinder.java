/*
 * Binds a OneTitleData row by writing its title field into the one_title_tv text view of the
 * item_one_title layout; nothing else in the row depends on the item.
 */
package com.valleno.common.nniu.viewbinder;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.valleno.common.nniu.R;
import com.valleno.common.nniu.domain.OneTitleData;

public class OneTitleViewBinder extends ItemViewBinder<OneTitleData> {
    @Override
    public void bindViewHolder(BoxViewHolder helper, OneTitleData item, int position) {
        super.bindViewHolder(helper, item, position);
        helper.setText(R.id.one_title_tv,item.title);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_one_title;
    }
}
