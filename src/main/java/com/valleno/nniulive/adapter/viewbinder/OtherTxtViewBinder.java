/*
 * Binds a chat message from another user into a text row. It picks the bubble background from the
 * advisor type, then splits the text with a regex into a quoted header and a body. It shows a name
 * badge for advisor types 2 and 9, then fills in the avatar, user name and send time. Last, it
 * sets the row's top margin from whether the previous item has the same type. Every view is set on
 * both branches of each choice, so a recycled row never keeps another message's state.
 */
package com.valleno.nniulive.adapter.viewbinder;

import android.text.TextUtils;
import android.widget.LinearLayout;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.valleno.baseplatform.core.util.RegexUtils;
import com.valleno.baseplatform.coreui.imagepicker.TimeUtils;
import com.valleno.baseplatform.coreui.textview.UIIMTextView;
import com.valleno.domain.dto.chat.Message;
import com.valleno.nniulive.R;

import java.util.List;

public class OtherTxtViewBinder extends ItemViewBinder<Message> {
    /**
     * Reassigned on every bind, so it refers only to the root of the row bound most recently.
     */
    private LinearLayout otherImTextRoot;

    @Override
    public void bindViewHolder(BoxViewHolder helper, Message item, int position) {
        super.bindViewHolder(helper, item, position);
        // Type 9 gets the official bubble and any other value gets the normal one, so a recycled
        // view always has its background reset.
        if(item.getAdvisor_type() == 9){
            helper.setBackgroundRes(R.id.other_layout,R.drawable.offical_message_bg);
        }else{
            helper.setBackgroundRes(R.id.other_layout,R.drawable.others_message_bg);
        }

        List<String> reg = RegexUtils.getMatches("^>@.+", item.getText());
        UIIMTextView txtContentTV = helper.getView(R.id.other_txt_tv);
        UIIMTextView responseTV = helper.getView(R.id.response_tv);
        // More than one match means both a header and a separate body were found. One match means
        // only the header matched and the body is cut from the raw text.
        if (reg != null && reg.size() > 1) {
            //判断回复的文本,第一个标示被回复的消息的发送人.第二个是以后的文本
            txtContentTV.setIMText(reg.get(1).trim());
            // replaceFirst drops only the leading '>', so ">@name" shows as "@name" and any later
            // '>' stays.
            responseTV.setIMText(reg.get(0).replaceFirst(">", ""));
            helper.setVisible(R.id.response_tv, true).setVisible(R.id.strategy_divide_view, true);
        } else if (reg != null && reg.size() > 0) {
            // The body is whatever follows the matched header. For example, a 5-char header in a
            // 12-char text leaves 7 chars. If the header covers the whole text, the rest is empty
            // and the body text is cleared.
            String emojiTxt = item.getText().substring(reg.get(0).length());
            if (!TextUtils.isEmpty(emojiTxt)) {
                txtContentTV.setIMText(emojiTxt.trim());
            } else {
                helper.setText(R.id.other_txt_tv, "");
            }
            responseTV.setIMText(reg.get(0).replaceFirst(">", ""));
            helper.setVisible(R.id.response_tv, true).setVisible(R.id.strategy_divide_view, true);
        } else {
            //没有回复的文本
            txtContentTV.setIMText(item.getText().trim());
            // Both the header and the divider are hidden here, or a row recycled from a reply
            // would keep showing them.
            helper.setVisible(R.id.response_tv, false).setVisible(R.id.strategy_divide_view, false);
        }
        // Types 2 and 9 show the badge and all other types hide it, so the badge text set below is
        // never seen for other types.
        if (item.getAdvisor_type() == 2 || item.getAdvisor_type() == 9) {
            helper.setVisible(R.id.advisor_name_tv, true);
        } else {
            helper.setVisible(R.id.advisor_name_tv, false);
        }
        if(item.getAdvisor_type() == 9){
            helper.setText(R.id.advisor_name_tv,"官方").setBackgroundRes(R.id.advisor_name_tv,R.drawable.blue_4px_corner_gradient_bg);
        }else if(item.getAdvisor_type() == 2){
            helper.setText(R.id.advisor_name_tv,"老师").setBackgroundRes(R.id.advisor_name_tv,R.drawable.app_4px_corner_gradient_bg);
        }
        // The 1000L factor makes the product a long. A timestamp of 60 becomes 60000 before
        // formatting.
        helper.setImageUrl(R.id.chat_text_in_avatar_iv, item.getUser_avatar_url())
                .setText(R.id.chat_text_in_user_name_tv, item.getUser_name())
                .setText(R.id.chat_text_in_sendtime_tv, TimeUtils.getFormatTimeViewText(item.getTimestamp() * 1000L, "HH:mm", "MM-dd HH:mm", "yyyy-MM-dd"));

        otherImTextRoot = helper.getView(R.id.other_im_text_root);
        // New params are built on each bind so the margin from an earlier item can't carry over;
        // the width fills the parent.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (isSameTypeWithPreValue()) {
            //两个群聊消息之间的距离
            params.setMargins(0, 12, 0, 0);
        } else {
            // setMargins takes pixels. A row that follows a different item type gets a 48 px top
            // gap, and a row that follows the same type gets 12 px.
            params.setMargins(0, 48, 0, 0);
        }
        otherImTextRoot.setLayoutParams(params);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_live_im_other_txt;
    }
}
