/*
 * Fills each item_live row with the description, title, head image and hot count, then labels the
 * live state. A live state of 0 gets the resting text and the unsubscrip background; every other
 * value gets the live text and the living background.
 */
package com.valleno.nniu.ui.adapter;

import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseRecyclerAdapter;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseViewHolder;
import com.valleno.domain.dto.LiveEntity;
import com.valleno.nniu.R;

public class LiveAdapter extends BaseRecyclerAdapter<LiveEntity> {
    @Override
    protected void convert(BaseViewHolder helper, LiveEntity item) {
        helper.setText(R.id.live_dec, item.getLiveDec())
                .setText(R.id.live_title, item.getLiveTitle())
                .setImageUrl(R.id.live_head, item.getLiveImg())
                .setText(R.id.live_hot_number, item.getLiveHotNumber() + "")
                .setImageResource(R.id.tem, R.drawable.hot)
        ;

        if (item.getLiveState() == 0) {
            helper.setText(R.id.live_state, "休息中").setBackgroundRes(R.id.live_state, R.drawable.unsubscrip);
        } else{
            helper.setText(R.id.live_state, "直播中").setBackgroundRes(R.id.live_state, R.drawable.living);
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, LiveEntity item) {
        return R.layout.item_live;
    }
}
