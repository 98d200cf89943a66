/*
 * Binds hot-live DataBean items into valleno_hot_layout. It uses the thumbnail as the image, puts
 * the topic in title_tv and the title in topic_tv, and shows the visitor count followed by "人围观",
 * then sets a history or living flag from the status.
 */
package com.valleno.nniulive.adapter;

import android.view.View;
import android.widget.ImageView;

import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseRecyclerAdapter;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseViewHolder;
import com.valleno.nniulive.R;
import com.valleno.nniulive.domain.HotLiveListResultEntity;

public class VallenoExclusiveAdapter extends BaseRecyclerAdapter<HotLiveListResultEntity.DataBean> {

    @Override
    protected void convert(BaseViewHolder helper, HotLiveListResultEntity.DataBean item) {
        helper.setImageUrl(R.id.left_avatar_iv, item.getThumbnail())
                .setText(R.id.title_tv, item.getTopic())
                .setText(R.id.degree_tv, item.getVisitor_count() + "人围观")
                .setText(R.id.topic_tv, item.getTitle());
        if (item.getTopic().length() >= 8) {
        }
        // Both views are cast to ImageView, so the layout must give type_iv and live_video_flag_iv
        // that type or the cast throws ClassCastException.
        ImageView statusIV = (ImageView) helper.getView(R.id.type_iv);
        ImageView statusVideoIV = (ImageView) helper.getView(R.id.live_video_flag_iv);
        if (item.getStatus() == 0) {
            statusIV.setImageResource(R.drawable.history_live_flag);
            statusVideoIV.setVisibility(View.GONE);

        } else {
            // Status 0 shows the history flag regardless of type; the video flag set in this
            // branch is set again by the holder call at the end of convert, which passes false.
            if (item.getType() == 0) {//0图文直播 1视频直播
                statusVideoIV.setVisibility(View.GONE);
            } else {
                statusVideoIV.setVisibility(View.VISIBLE);
            }
            statusIV.setImageResource(R.drawable.living_flag);

        }
//进入直播间 图标隐藏
        helper.setVisible(R.id.live_video_flag_iv, false);
    }

    @Override
    protected int getItemViewLayoutId(int position, HotLiveListResultEntity.DataBean item) {
        return R.layout.valleno_hot_layout;
    }

}
