/*
 * Declares a recycler adapter for chat Message items; convert sets nothing on the holder and
 * getItemViewLayoutId returns 0 for every position and item.
 */
package com.valleno.nniulive.adapter;

import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseRecyclerAdapter;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseViewHolder;
import com.valleno.domain.dto.chat.Message;

public class LiveIMAdapter extends BaseRecyclerAdapter<Message> {
    @Override
    protected void convert(BaseViewHolder helper, Message item) {

    }

    @Override
    protected int getItemViewLayoutId(int position, Message item) {
        return 0;
    }


}
