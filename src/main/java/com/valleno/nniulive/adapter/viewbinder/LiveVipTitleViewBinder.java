/*
 * Binds a section title row, showing the name and showing the view-more control only when the
 * binder was built with the VIP page key. The no-argument constructor leaves typeKey null, so the
 * control is always hidden.
 */
package com.valleno.nniulive.adapter.viewbinder;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.valleno.common.nniu.domain.CommonTitleData;
import com.valleno.nniulive.R;

public class LiveVipTitleViewBinder extends ItemViewBinder<CommonTitleData> {
    private String typeKey;

    public LiveVipTitleViewBinder() {
    }

    public LiveVipTitleViewBinder(String typeKey) {
        this.typeKey = typeKey;
    }

    @Override
    public void bindViewHolder(BoxViewHolder helper, CommonTitleData item, int position) {
        super.bindViewHolder(helper, item, position);
        // Calling equals on the constant avoids a NullPointerException when typeKey is null.
        if ("live_vip_page_key".equals(typeKey)) {
            helper.setVisible(R.id.view_more, true);
        } else {
            helper.setVisible(R.id.view_more, false);
        }

        helper.setText(R.id.golden_stock_title, item.getName());
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_live_golden_stock_title;
    }
}
