/*
 * Binds live messages to recycler rows: type 3 messages become image rows and all others become
 * text rows, with getItemViewLayoutId and convert using that same test. Image rows load a
 * thumbnail from a download URL that carries the cached access token, and tapping one opens a
 * picture browser with a larger variant. The date header above a message is hidden when it comes
 * at most a day after the previous entry in mDataList.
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
import com.valleno.domain.dto.live.LiveMsgResultEntity;
import com.valleno.imageloader.photoview.PictureBrowse;
import com.valleno.nniu.R;

public class TeacherLiveAdapter extends BaseRecyclerAdapter<LiveMsgResultEntity.DataBean.MessagesBean> {

    //24h*60min=1440min
    private final int DIVIDE_TIME_MINUTE = 1440;

    @Override
    protected void convert(BaseViewHolder helper, LiveMsgResultEntity.DataBean.MessagesBean item) {
        // 加载liveContent的效果
        if (item.getType() == 3) {
            // The trailing medium=2 parameter is the part that assembleBigImagePathUrl rewrites to
            // build the browser's larger image URL.
            String imageurl = VallenoCommonApiConstants.API_DOWNLOAD_ATTACHMENTS + item.getBody().getAttachment().get_id() + "?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache() + "&download=&filename=&medium=2";
            ChatUIImageview imageView = (ChatUIImageview) helper.getView(R.id.live_im_iv);
            // The layout size is set from the attachment's width and height, so the row takes the
            // picture's dimensions.
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.height = item.getBody().getAttachment().getHeight();
            params.width = item.getBody().getAttachment().getWidth();
            imageView.setLayoutParams(params);
            imageView.setImageByURL(imageurl, item.getBody().getAttachment().getHeight(), item.getBody().getAttachment().getWidth());

            final String finalImageurl = imageurl;
            helper.setOnClickListener(R.id.live_im_iv, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PictureBrowse.newBuilder(mContext).setThumbnailView(v)
                            .setOriginalUrl(assembleBigImagePathUrl(finalImageurl), finalImageurl).enabledAnimation(true).start();
                }
            });

        } else {
            UIIMTextView content = (UIIMTextView) helper.getView(R.id.live_content_tv);
            content.setIMText(item.getBody().getContent());
        }

        if (getPostion() > 0) {
            helper.setText(R.id.msg_time_tv, DateUtil.convertTimestampToChinaDateString(item.getCreate_time()));
            // getDiffMinutes of the previous and current create times is compared with the day
            // limit. A gap of 90 minutes hides the date, while a gap of 1500 minutes shows it. The
            // date text is set either way.
            if (DateUtil.getDiffMinutes(mDataList.get(getPostion() - 1).getCreate_time(), item.getCreate_time()) <= DIVIDE_TIME_MINUTE) {
                helper.setVisible(R.id.msg_time_tv, false);
            } else {
                helper.setVisible(R.id.msg_time_tv, true);
            }
        } else {
            // The first row always shows its date.
            helper.setVisible(R.id.msg_time_tv, true);
            helper.setText(R.id.msg_time_tv, DateUtil.convertTimestampToChinaDateString(item.getCreate_time()));
        }

        helper.setText(R.id.msg_time_hour_minute_tv, DateUtil.convertTimestampToDateType(item.getCreate_time()));
    }

    @Override
    protected int getItemViewLayoutId(int position, LiveMsgResultEntity.DataBean.MessagesBean item) {
        if (item.getType() == 3) {
            //图片
            return R.layout.teacher_live_image_item;
        } else {
            return R.layout.teacher_live_txt_item;
        }
    }

    //组装BigImage
    @NonNull
    private String assembleBigImagePathUrl(String smallImageURL) {
        // Empties the medium value, so a URL ending in medium=2 ends in medium= afterwards. A URL
        // without medium=2 is returned unchanged.
        return smallImageURL.replace("medium=2", "medium=");
    }
}
