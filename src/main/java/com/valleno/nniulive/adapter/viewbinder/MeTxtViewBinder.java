/*
 * Binds a chat text message sent by the current user, with a fixed self label instead of the
 * sender name. The text is drawn in a fixed accent colour and the send time comes from a timestamp
 * in seconds. The top margin is smaller when the previous message has the same type, so
 * consecutive own messages group together.
 */
package com.valleno.nniulive.adapter.viewbinder;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.valleno.baseplatform.coreui.imagepicker.TimeUtils;
import com.valleno.baseplatform.coreui.textview.UIIMTextView;
import com.valleno.domain.dto.chat.Message;
import com.valleno.nniulive.R;

public class MeTxtViewBinder extends ItemViewBinder<Message> {
    /**
     * Overwritten on every bind, so it refers only to the last bound row.
     */
    private RelativeLayout meRootView;

    @Override
    public void bindViewHolder(BoxViewHolder helper, Message item, int position) {
        super.bindViewHolder(helper, item, position);

        UIIMTextView uiEmojiTextView = (UIIMTextView) helper.getView(R.id.me_txt_tv);

        // 设置文字颜色#FF5A1C
        uiEmojiTextView.setIMText(item.getText(), Color.parseColor("#FF5A1C"));
        helper.setImageUrl(R.id.chat_text_in_avatar_iv, item.getUser_avatar_url())
                .setText(R.id.chat_text_in_user_name_tv, "我")
                .setText(R.id.chat_text_in_sendtime_tv, TimeUtils.getFormatTimeViewText(item.getTimestamp() * 1000L, "HH:mm", "MM-dd HH:mm", "yyyy-MM-dd"));

        meRootView = (RelativeLayout) helper.getView(R.id.me_text_root_v);
        // The LayoutParams are rebuilt on each bind so that a recycled row takes the right margin;
        // the values are pixels, 12 when grouped and 48 otherwise.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 与上一条同类型时间距较小
        if (isSameTypeWithPreValue()) {
            params.setMargins(0, 12, 0, 0);
        } else {
            params.setMargins(0, 48, 0, 0);
        }
        meRootView.setLayoutParams(params);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_live_im_me_txt;
    }
}
