/*
 * Chooses a row layout for each live-room message from its type code: 1 selects the text layout, 2
 * the recording layout, and every other value the image layout.
 */
package com.valleno.nniu.ui.adapter;

import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseRecyclerAdapter;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseViewHolder;
import com.valleno.domain.dto.live.LiveRoomEntity;
import com.valleno.nniu.R;

public class LiveRoomAdapter extends BaseRecyclerAdapter<LiveRoomEntity> {

    public LiveRoomAdapter() {
        super();
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveRoomEntity item) {

    }

    @Override
    protected int getItemViewLayoutId(int position, LiveRoomEntity item) {
        // Any type other than 1 and 2, including 0 or a negative code, falls through to the image
        // layout.
        if (item.getType() == 1) {
            //文字消息
            return R.layout.live_room_text_layout;
        } else if (item.getType() == 2) {
            //录音
            return R.layout.live_room_record_layout;
        }
        //图片类型
        return R.layout.live_room_img_layout;
    }
}
