/*
 * Binds an image message from another user: the image, the sender's avatar, name and send time,
 * and a top margin that shrinks when the previous message has the same type. Tapping the image
 * opens a picture browser that animates from the tapped thumbnail to a URL derived from the
 * message's image path.
 */
package com.valleno.nniulive.adapter.viewbinder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.valleno.baseplatform.coreui.imagepicker.TimeUtils;
import com.valleno.baseplatform.coreui.imageview.ChatUIImageview;
import com.valleno.domain.dto.chat.Message;
import com.valleno.imageloader.photoview.PictureBrowse;
import com.valleno.nniulive.R;

public class OtherImageViewBinder extends ItemViewBinder<Message> {

    /**
     * Overwritten on each bind, like the other root-view fields in these binders.
     */
    private LinearLayout otherImgRoot;

    @Override
    public void bindViewHolder(BoxViewHolder helper, final Message item, int position) {
        super.bindViewHolder(helper, item, position);
        ChatUIImageview chatUIImageview = (ChatUIImageview) helper.getView(R.id.other_image_iv);

        chatUIImageview.setImageByURL(item.getImage_path());

        // A new listener is set on every bind, capturing this row's item so that recycled views
        // open the right picture.
        chatUIImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The browse URL replaces each occurrence of the substring: for example,
                // "a?medium=2" becomes "a?medium=". A path without that substring is used
                // unchanged.
                PictureBrowse.newBuilder(mContext).setThumbnailView(v)
                        .setOriginalUrl(item.getImage_path().replace("medium=2","medium=")).enabledAnimation(true)
                        .start();
            }
        });

        helper.setImageUrl(R.id.chat_text_in_avatar_iv, item.getUser_avatar_url())
                .setText(R.id.chat_text_in_user_name_tv, item.getUser_name())
                .setText(R.id.chat_text_in_sendtime_tv, TimeUtils.getFormatTimeViewText(item.getTimestamp() * 1000L, "HH:mm", "MM-dd HH:mm", "yyyy-MM-dd"));

        otherImgRoot = (LinearLayout) helper.getView(R.id.other_im_img_root);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 与上一条同类型时间距较小
        if (isSameTypeWithPreValue()) {
            params.setMargins(0, 12, 0, 0);
        } else {
            params.setMargins(0, 48, 0, 0);
        }
        otherImgRoot.setLayoutParams(params);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_live_im_other_image;
    }
}
