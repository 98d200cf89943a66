package com.valleno.nniu.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.util.DateUtil;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseRecyclerAdapter;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseViewHolder;
import com.valleno.domain.dto.onlineservice.SessionEntity;
import com.valleno.nniu.R;
import com.netease.nim.uikit.ImSignLogic;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/**
 * Binds one customer-service session row. A recent IM contact, when one is found, takes priority
 * over the session's own last message, time and unread count.
 */
public class OnlineServiceSessionListAdapter extends BaseRecyclerAdapter<SessionEntity> {
    @Override
    protected void convert(BaseViewHolder helper, SessionEntity item) {
        RecentContact recentContact = null;
        if (!TextUtils.isEmpty(item.getAccid())) {
            recentContact = ImSignLogic.getInstance().getRecentContacts(item.getAccid());
        }
        // When both accid and tid are present, the tid lookup runs second and replaces the accid
        // result.
        if (!TextUtils.isEmpty(item.getTid())) {
            recentContact = ImSignLogic.getInstance().getRecentContacts(item.getTid());
        }

        Logging.d("sampleuserDate", "OnlineServiceSessionListAdapter   time " + item.getLast_doing_time());
        helper.setText(R.id.user_name_tv, item.getName());
        if (recentContact != null) {
            helper.setText(R.id.session_list_item_name, recentContact.getContent());
            // The contact time is divided by 1000 to match the unit of last_doing_time, which is
            // passed as-is.
            helper.setText(R.id.msg_time_tv, DateUtil.convertTimestampToString(recentContact.getTime() / 1000));
        } else {
            // An empty or null last message falls back to a fixed placeholder text.
            helper.setText(R.id.session_list_item_name, TextUtils.isEmpty(item.getLast_message()) ? "暂时没有最新消息" : item.getLast_message());
            helper.setText(R.id.msg_time_tv, DateUtil.convertTimestampToString(item.getLast_doing_time()));
        }


        // This block must stay after the text binding above: the helper session (is_helper 4)
        // overwrites both name and preview with fixed text. Helper status is checked before the
        // type codes 98, 99 and 100.
        if (item.getIs_helper() == 4) {
            helper.setImageResource(R.id.user_avatar_iv, R.drawable.icon_robotm);
            helper.setText(R.id.session_list_item_name, "牛牛上知天文，下知地理，最懂股票！");
            helper.setText(R.id.user_name_tv, "牛牛");
        } else if (item.getType() == 98) {
            helper.setImageResource(R.id.user_avatar_iv, R.drawable.icon_push);
        } else if (item.getType() == 99) {
            helper.setImageResource(R.id.user_avatar_iv, R.drawable.icon_remind);
        } else if (item.getType() == 100) {
            helper.setImageResource(R.id.user_avatar_iv, R.drawable.icon_message_tiny);
        } else if (item.getName().equals("牛人榜")) {
            helper.setImageResource(R.id.user_avatar_iv, R.drawable.im_niurank);
        } else {
            helper.setImageUrl(R.id.user_avatar_iv, item.getAvatar());
        }


        // The unread badge shows only a presence dot, never a number. Its source follows the same
        // choice as the preview: the IM contact if found, else the session's own unread count.
        if (recentContact == null) {
            if (item.getUnread() > 0) {
                helper.getView(R.id.unread_msg_count_tv).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.unread_msg_count_tv).setVisibility(View.GONE);
            }
        } else {
            if (recentContact.getUnreadCount() > 0) {
                helper.getView(R.id.unread_msg_count_tv).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.unread_msg_count_tv).setVisibility(View.GONE);
            }

        }

        List<SessionEntity> dataList = getDataList();
        // Reference comparison: the bottom divider is hidden only for the exact object at the end
        // of the list.
        if (item == dataList.get(dataList.size() - 1)) {
            helper.setVisible(R.id.information_group_bottom_line, false);
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, SessionEntity item) {
        return R.layout.online_service_session_list_item;
    }
}
