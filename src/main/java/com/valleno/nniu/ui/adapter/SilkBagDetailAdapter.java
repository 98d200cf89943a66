/*
 * Binds detail messages to recycler rows, using an image row or a text row for each message and
 * showing a date header only where the day changes. getItemViewLayoutId and convert apply the same
 * test, so an image row is inflated for exactly the items whose attachment convert reads. Tapping
 * an image opens a picture browser with the thumbnail URL and a larger variant built from it. The
 * header decision compares with the previous entry of mDataList, at the index just before the one
 * getPostion() returns.
 */
package com.valleno.nniu.ui.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.valleno.baseplatform.core.util.DateUtil;
import com.valleno.baseplatform.coreui.imageview.ChatUIImageview;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseRecyclerAdapter;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseViewHolder;
import com.valleno.baseplatform.coreui.textview.UIIMTextView;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dto.silkbag.SilkBagDetailMsgEntity;
import com.valleno.imageloader.photoview.PictureBrowse;
import com.valleno.nniu.R;

public class SilkBagDetailAdapter extends BaseRecyclerAdapter<SilkBagDetailMsgEntity> {
    @Override
    protected void convert(BaseViewHolder helper, SilkBagDetailMsgEntity item) {
        // 加载liveContent的效果
        if (item.getType() == 3 && item.getBody() != null && item.getBody().getAttachment() != null) {
            // The attachment id and the cached access token are joined into a download URL. The
            // trailing medium=2 parameter is the part that assembleBigImagePathUrl later rewrites.
            String imageurl = VallenoCommonApiConstants.API_DOWNLOAD_ATTACHMENTS +
                    item.getBody().getAttachment().get_id() +
                    "?access_token="
                    + SignInLogic.getInstance().getAccessTokenFromCache()
                    + "&download=&filename=&medium=2";
            ChatUIImageview imageView = (ChatUIImageview) helper.getView(R.id.live_im_iv);
            // The view is sized to the attachment's own width and height, so the row takes the
            // picture's dimensions.
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.height = item.getBody().getAttachment().getHeight();
            params.width = item.getBody().getAttachment().getWidth();
            imageView.setLayoutParams(params);
            imageView.setImageByURL(imageurl,
                    item.getBody().getAttachment().getHeight(),
                    item.getBody().getAttachment().getWidth());

            final String finalImageurl = imageurl;
            helper.setOnClickListener(R.id.live_im_iv, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PictureBrowse.newBuilder(mContext).setThumbnailView(v)
                            .setOriginalUrl(assembleBigImagePathUrl(finalImageurl), finalImageurl).enabledAnimation(true).start();
                }
            });

        } else {
            UIIMTextView contentTv = (UIIMTextView) helper.getView(R.id.live_content_tv);
            // A missing body shows an empty string, so a reused row does not keep the text of an
            // earlier message.
            contentTv.setIMText(item.getBody() != null ? item.getBody().getContent() : "");
        }

        if (getPostion() == 0) {
            //第一条显示时间，隐藏渐变
            helper.setVisible(R.id.silk_content_gradient, false)
                    .setVisible(R.id.msg_time_tv, true)
                    .setVisible(R.id.item_silk_content_line_view, true);
        } else if (getPostion() > 0) {
            //与前一条同一天则隐藏时间
            if (DateUtil.isSameDay((long) mDataList.get(getPostion() - 1).getCreate_time(), (long) item.getCreate_time())) {
                helper.setVisible(R.id.msg_time_tv, false)
                        .setVisible(R.id.item_silk_content_line_view, false)
                        .setVisible(R.id.silk_content_gradient, false);
            } else {
                helper.setVisible(R.id.msg_time_tv, true)
                        .setVisible(R.id.item_silk_content_line_view, true)
                        .setVisible(R.id.silk_content_gradient, true);
            }
        } else {
            // Reached only if getPostion() is negative, and then only the date view is made
            // visible.
            helper.setVisible(R.id.msg_time_tv, true);
        }

        helper.setText(R.id.msg_time_tv, DateUtil.convertTimestampToChinaDateString((long) item.getCreate_time()));
        helper.setText(R.id.msg_time_hour_minute_tv, DateUtil.convertTimestampToDateType((long) item.getCreate_time()));
    }

    @Override
    protected int getItemViewLayoutId(int position, SilkBagDetailMsgEntity item) {
        // This must match the image test in convert, because convert casts live_im_iv from
        // whichever layout is chosen here.
        if (item.getType() == 3 && item.getBody() != null && item.getBody().getAttachment() != null) {
            //图片
            return R.layout.item_silk_content_image;
        } else {
            return R.layout.item_silk_content_text;
        }
    }

    @NonNull
    private String assembleBigImagePathUrl(String smallImageURL) {
        return smallImageURL.replace("medium=2", "medium=");
    }
}
