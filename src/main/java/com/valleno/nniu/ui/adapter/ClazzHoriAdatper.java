/*
 * Binds course chapters into a horizontal list. Each row gets a first-item marker, a cover and a
 * status line that depends on the chapter type. Live chapters (assort 2) with no video URL show
 * the scheduled time and duration. Live chapters with a video show the update time. Video chapters
 * (assort 1) show the play count. The row matching the externally set playing entity gets a
 * colored status line and a cover overlay.
 */
package com.valleno.nniu.ui.adapter;

import android.text.TextUtils;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.valleno.baseplatform.core.util.DateUtil;
import com.valleno.baseplatform.coreui.imagepicker.TimeUtils;
import com.valleno.baseplatform.coreui.imageview.UIImageView;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseRecyclerAdapter;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseViewHolder;
import com.valleno.domain.dto.clazz.ClazzChaptorEntity;
import com.valleno.nniu.R;

public class ClazzHoriAdatper extends BaseRecyclerAdapter<ClazzChaptorEntity> {

    /**
     * Null means no chapter is highlighted.
     */
    ClazzChaptorEntity playingEntity = null;

    public ClazzChaptorEntity getPlaying_Entity() {
        return playingEntity;
    }

    public void setPlaying_Entity(ClazzChaptorEntity playingEntity) {
        this.playingEntity = playingEntity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClazzChaptorEntity item) {
        // Both branches set the marker because view holders are reused.
        if (item.isFirst) {
            helper.setVisible(R.id.is_first_postion, true);
        } else {
            helper.setVisible(R.id.is_first_postion, false);
        }
        helper.setImageUrl(R.id.item_clazz_hori_image, item.getDevice_cover_url());


        // assort 2: live, 1: video
        if (item.getAssort() == 2L) {
            // An empty or null video URL keeps the chapter in its live form. The badge shows and
            // the text gives the live time plus a duration in minutes; a duration of 45 prints
            // （45分钟）.
            if (TextUtils.isEmpty(item.getVideo_url())) {
                helper.setVisible(R.id.item_clazz_is_live, true);
                helper.setText(R.id.item_clazz_hori_time, "直播时间: " + DateUtil.getNormal24(item.getLive_time()) + "（" + item.getLive_duration() + "分钟）");
            } else {
                // update_time is in seconds and is scaled by 1000 for the formatter. Today gives
                // HH:mm, this year gives MM-dd/HH:mm, and anything older also includes the year.
                if (DateUtil.isToday(item.getUpdate_time())) {
                    helper.setText(R.id.item_clazz_hori_time, "更新时间: " + TimeUtils.getFormatDateString(item.getUpdate_time() * 1000L, "HH:mm"));
                } else if (DateUtil.isThisYear(item.getUpdate_time())) {
                    helper.setText(R.id.item_clazz_hori_time, "更新时间: " + TimeUtils.getFormatDateString(item.getUpdate_time() * 1000L, "MM-dd/HH:mm"));
                } else {
                    helper.setText(R.id.item_clazz_hori_time, "更新时间: " + TimeUtils.getFormatDateString(item.getUpdate_time() * 1000L, "yyyy-MM-dd/HH:mm"));
                }
                helper.setVisible(R.id.item_clazz_is_live, false);
            }
        } else if (item.getAssort() == 1L) {
            // Video chapters never show the live badge and report only their play count.
            helper.setVisible(R.id.item_clazz_is_live, false);
            helper.setText(R.id.item_clazz_hori_time, "播放次数: " + item.getPlay_count() + "次");
        }


        // Matching is by _id. The highlight covers only the status text color and the cover
        // overlay, and the else branch resets both for recycled rows.
        if (playingEntity != null && item.get_id().equals(playingEntity.get_id())) {
            helper.setTextColor(R.id.item_clazz_hori_time, mContext.getResources().getColor(R.color.colorPrimary));
            UIImageView imageView = (UIImageView) helper.getView(R.id.item_clazz_hori_image);
            GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
            hierarchy.setOverlayImage(mContext.getResources().getDrawable(R.drawable.player_selector_background));
        } else {
            helper.setTextColor(R.id.item_clazz_hori_time, mContext.getResources().getColor(R.color.clazz_text_color_A8A8A8));
            UIImageView imageView = (UIImageView) helper.getView(R.id.item_clazz_hori_image);
            imageView.getHierarchy().setOverlayImage(null);
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, ClazzChaptorEntity item) {
        return R.layout.item_clazz_hori;
    }
}
