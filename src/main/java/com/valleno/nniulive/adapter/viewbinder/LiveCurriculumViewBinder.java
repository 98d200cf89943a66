/*
 * Declares rows for LiveVideoEntity items inflated from the same playback layout as the course
 * lesson rows, with nothing set beyond what the base bindViewHolder does.
 */
package com.valleno.nniulive.adapter.viewbinder;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.valleno.domain.dto.live.live2.video.LiveVideoEntity;
import com.valleno.nniulive.R;

public class LiveCurriculumViewBinder extends ItemViewBinder<LiveVideoEntity> {

    @Override
    public void bindViewHolder(BoxViewHolder helper, LiveVideoEntity item, int position) {
        super.bindViewHolder(helper, item, position);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_video_playback_layout;
    }
}
