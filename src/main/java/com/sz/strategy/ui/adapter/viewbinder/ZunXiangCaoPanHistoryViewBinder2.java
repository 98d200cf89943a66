/*
 * Returns the item_zxcp_history2 layout for ZunXiangCaoPanHistroyData items and adds nothing to
 * the base bind, so no item fields reach the view from here.
 */
package com.sz.strategy.ui.adapter.viewbinder;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.sz.strategy.R;
import com.sz.strategy.domain.ZunXiangCaoPanHistroyData;

public class ZunXiangCaoPanHistoryViewBinder2 extends ItemViewBinder<ZunXiangCaoPanHistroyData>
{

    @Override
    public int getItemViewLayoutId()
    {
        return R.layout.item_zxcp_history2;
    }

    @Override
    public void bindViewHolder(BoxViewHolder helper, ZunXiangCaoPanHistroyData item, int position)
    {
        super.bindViewHolder(helper, item, position);
    }
}
