/*
 * A binder that inflates the layout it was given and binds nothing, for items that only display
 * static content. Its layout id doubles as the view type.
 */
package com.eldevio.uibox.viewbinder;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.domain.ViewData;

/**
 * 默认的ViewBinder，用于只需要展示的列表Item
 */

public class DefaultItemViewBinder extends ItemViewBinder<ViewData> {

    private int mItemLayoutId;

    public DefaultItemViewBinder(int itemLayoutId) {
        this.mItemLayoutId = itemLayoutId;
    }

    @Override
    public int getItemViewLayoutId() {
        return mItemLayoutId;
    }

    @Override
    public void bindViewHolder(BoxViewHolder helper, ViewData item, int position) {
    }
}
