/*
 * Shows hot-live entries in one of two layouts, chosen by getType(). Type 0 uses
 * valleno_hot_layout and fills the avatar, advisor name and topic from the advisor; any other type
 * uses valleno_exclusive_layout with the thumbnail, title and topic. getItemViewLayoutId and
 * convert branch on the same test, so the view ids set in each branch must exist in the layout
 * chosen for that type.
 */
package com.valleno.nniu.ui.adapter;

import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseRecyclerAdapter;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseViewHolder;
import com.valleno.nniu.R;
import com.valleno.nniulive.domain.HotLiveListResultEntity;

public class LiveHotAdapter extends BaseRecyclerAdapter<HotLiveListResultEntity.DataBean> {
    @Override
    protected void convert(BaseViewHolder helper, HotLiveListResultEntity.DataBean item) {
        if (item.getType() == 0) {
            helper.setImageUrl(R.id.left_avatar_iv, item.getAdvisor().getAvatar())
                    .setText(R.id.title_tv, item.getAdvisor().getName())
                    .setText(R.id.topic_tv, item.getTopic());

            if (item.getAdvisor().getAdvisor_type() == 0) {

            } else if (item.getAdvisor().getAdvisor_type() == 1) {

            } else if (item.getAdvisor().getAdvisor_type() == 2) {

            }
        } else {
            helper.setImageUrl(R.id.left_avatar_iv, item.getThumbnail())
                    .setText(R.id.title_tv, item.getTitle())
                    .setText(R.id.teacher_tv, item.getTopic());

        }

        // The popularity line is bound for both types, so degree_tv must exist in both layouts; a
        // visitor count of 300 shows the label followed by 300.
        helper.setText(R.id.degree_tv, "人气：" + item.getVisitor_count());
    }

    @Override
    protected int getItemViewLayoutId(int position, HotLiveListResultEntity.DataBean item) {
        if (item.getType() == 0) {
            return R.layout.valleno_hot_layout;
        }
        return R.layout.valleno_exclusive_layout;
    }
}
