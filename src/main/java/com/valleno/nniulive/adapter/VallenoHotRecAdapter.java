/*
 * Binds hot-live DataBean items into valleno_hot_layout with the advisor's avatar and name, the
 * topic and a visitor count followed by "人围观". It then sets a history or living flag and a video
 * flag from status and type.
 */
package com.valleno.nniulive.adapter;

import android.view.View;
import android.widget.ImageView;

import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseRecyclerAdapter;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseViewHolder;
import com.valleno.nniulive.R;
import com.valleno.nniulive.domain.HotLiveListResultEntity;

public class VallenoHotRecAdapter extends BaseRecyclerAdapter<HotLiveListResultEntity.DataBean> {


    @Override
    protected void convert(BaseViewHolder helper, HotLiveListResultEntity.DataBean item) {
        helper.setImageUrl(R.id.left_avatar_iv, item.getAdvisor().getAvatar())
                .setText(R.id.title_tv, item.getAdvisor().getName())
                .setText(R.id.topic_tv, item.getTopic())
                .setText(R.id.degree_tv, item.getVisitor_count() + "人围观");
        ImageView statusIV = (ImageView) helper.getView(R.id.type_iv);
        ImageView statusVideoIV = (ImageView) helper.getView(R.id.live_video_flag_iv);

        // Status 0 shows the history flag and hides the video flag whatever the type; otherwise
        // the living flag shows, and the video flag is visible only when type is not 0.
        if (item.getStatus() == 0) {
            statusIV.setImageResource(R.drawable.history_live_flag);
            statusVideoIV.setVisibility(View.GONE);
        } else {
            if (item.getType() == 0) {//0图文直播1视频直播
                statusVideoIV.setVisibility(View.GONE);
            } else {
                statusVideoIV.setVisibility(View.VISIBLE);
            }

            statusIV.setImageResource(R.drawable.living_flag);
        }

    }

    @Override
    protected int getItemViewLayoutId(int position, HotLiveListResultEntity.DataBean item) {
        return R.layout.valleno_hot_layout;
    }

}
