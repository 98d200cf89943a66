/*
 * Binds one follow reason row for a golden stock: the creation time, scaled by 1000 to
 * milliseconds and formatted by TimeUtils with one of three patterns, and the reason text.
 */
package com.valleno.nniulive.adapter.viewbinder;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.valleno.baseplatform.coreui.imagepicker.TimeUtils;
import com.valleno.domain.dto.live.live2.viptab.GoldenStockReasonDataEntity;
import com.valleno.nniulive.R;

public class LiveGoldenStockReasonViewBinder extends ItemViewBinder<GoldenStockReasonDataEntity> {
    @Override
    public void bindViewHolder(BoxViewHolder helper, GoldenStockReasonDataEntity item, int position) {
        super.bindViewHolder(helper, item, position);

        helper.setText(R.id.stock_suggest_time, TimeUtils.getFormatTimeViewText(item.getCreate_time() * 1000L, "HH:mm", "MM-dd HH:mm", "yyyy-MM-dd"))
                .setText(R.id.stock_suggest_content, item.getFollow_reason());
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_live_stock_suggest;
    }
}
