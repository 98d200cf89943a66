/*
 * Returns the item_zxcp_user_evaluate layout for ZunXiangCaoPanUserEvaluateData and binds nothing
 * beyond the base class, so no evaluation fields are written to the row here.
 */
package com.sz.strategy.ui.adapter.viewbinder;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.sz.strategy.R;
import com.sz.strategy.domain.ZunXiangCaoPanUserEvaluateData;

public class ZunXiangCaoPanUserEvaluateViewBinder extends ItemViewBinder<ZunXiangCaoPanUserEvaluateData> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_zxcp_user_evaluate;
    }

    @Override
    public void bindViewHolder(BoxViewHolder helper, ZunXiangCaoPanUserEvaluateData item, int position) {
        super.bindViewHolder(helper, item, position);
    }
}
