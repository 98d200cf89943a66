/*
 * Binds HistoryLiveBean rows for a live history list. Row 0 uses a head layout with avatar, topic,
 * last message and a living tag. Every later row uses a normal layout with date, visitor count,
 * interaction count and a state label, and is restyled when its date is today.
 */
package com.valleno.nniulive.adapter;

import com.valleno.baseplatform.core.util.DateUtil;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseRecyclerAdapter;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseViewHolder;
import com.valleno.nniulive.R;
import com.valleno.nniulive.domain.HistoryLiveBean;

public class ImageTextAdapter extends BaseRecyclerAdapter<HistoryLiveBean> {


    @Override
    protected void convert(BaseViewHolder helper, HistoryLiveBean item) {
        // The branch is picked by getPostion(), while getItemViewLayoutId picks the layout from
        // its position argument; both test 0, so the head views are set only on the row given the
        // head layout.
        if(getPostion()==0){

            helper.setImageUrl(R.id.user_avatar_iv,item.getUserAvatarUrl())
                    .setText(R.id.topic_tv,item.getTopicName())
                    .setText(R.id.last_msg_create_time_tv,item.getLastmsgCreateTime())
                    .setText(R.id.last_msg_tv,item.getLastMsg());
            // Both branches set the tag, so a reused holder does not keep the previous item's
            // visibility; status 0 hides it and any other status shows it.
            if(item.getStatus()==0){
                helper.setInVisible(R.id.is_living_tv);
            } else {
                helper.setVisible(R.id.is_living_tv, true);
            }

        }else{

            // Every normal row is first given the primary color and "回放", so a recycled holder
            // that last showed a today row loses the blue styling before the check below.
            helper.setText(R.id.date_tv, DateUtil.convertTimestampToChinaDateString(item.getDate()))
                    .setTextColor(R.id.date_tv, mContext.getResources().getColor(R.color.a_text_primary))
                    .setText(R.id.visitor_count_tv,item.getVisitor_count()+"")
                    .setTextColor(R.id.visitor_count_tv,mContext.getResources().getColor(R.color.a_text_primary))
                    .setText(R.id.interact_tv,item.getInteract()+"")
                    .setTextColor(R.id.interact_tv,mContext.getResources().getColor(R.color.a_text_primary))
                    .setText(R.id.live_state_tv,"回放")
                    .setTextColor(R.id.live_state_tv, mContext.getResources().getColor(R.color.a_text_primary));
            // getDate() is multiplied by 1000 here but passed unchanged to the date formatter
            // above; a value of 2 is checked as 2000.
            if(DateUtil.isToday(item.getDate()*1000)){
                // For today's row, "今天" replaces the date, "进入直播" replaces "回放", and all four
                // fields are recolored. The chain above first restores the layout's color.
                helper.setText(R.id.date_tv, "今天")
                        .setTextColor(R.id.date_tv, mContext.getResources().getColor(R.color.lightBlue2))
                        .setText(R.id.visitor_count_tv,item.getVisitor_count()+"")
                        .setTextColor(R.id.visitor_count_tv,mContext.getResources().getColor(R.color.lightBlue2))
                        .setText(R.id.interact_tv,item.getInteract()+"")
                        .setTextColor(R.id.interact_tv,mContext.getResources().getColor(R.color.lightBlue2))
                        .setText(R.id.live_state_tv,"进入直播")
                        .setTextColor(R.id.live_state_tv, mContext.getResources().getColor(R.color.lightBlue2));
            }
        }

    }

    @Override
    protected int getItemViewLayoutId(int position, HistoryLiveBean item) {
        if(position == 0) {
            return R.layout.image_text_head_item;
        } else {
            return R.layout.image_text_normal_item;
        }
    }
}
