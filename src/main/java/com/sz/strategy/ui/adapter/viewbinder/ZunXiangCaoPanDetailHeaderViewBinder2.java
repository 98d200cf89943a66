/*
 * Supplies the same item_zxcp_detail_header layout as ZunXiangCaoPanDetailHeaderViewBinder but
 * binds no fields of its own. The row shows only what the base bind and the layout provide.
 */
package com.sz.strategy.ui.adapter.viewbinder;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.sz.strategy.R;
import com.sz.strategy.domain.ZunXiangCaoPanDetailData;

public class ZunXiangCaoPanDetailHeaderViewBinder2 extends ItemViewBinder<ZunXiangCaoPanDetailData>
{

    @Override
    public int getItemViewLayoutId()
    {
        return R.layout.item_zxcp_detail_header;
    }

    @Override
    public void bindViewHolder(BoxViewHolder helper, ZunXiangCaoPanDetailData item, int position)
    {
        super.bindViewHolder(helper, item, position);
    }
}
