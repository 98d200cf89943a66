/*
 * Binds course chapters into a vertical list with a cover, a title, a time line and a count line,
 * all chosen by chapter type. A live chapter (assort 2) with no video URL shows a scaled live
 * badge, its scheduled time with duration and an online viewer count. A live chapter with a video,
 * or a video chapter (assort 1), shows the update time and the play count. Callers mark the
 * playing chapter with setPlaying_Entity, and the next binding of each row colors the time and
 * count lines and overlays the cover.
 */
package com.valleno.nniu.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.valleno.baseplatform.core.util.DateUtil;
import com.valleno.baseplatform.coreui.imagepicker.TimeUtils;
import com.valleno.baseplatform.coreui.imageview.UIImageView;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseRecyclerAdapter;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseViewHolder;
import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;
import com.valleno.domain.dto.clazz.ClazzChaptorEntity;
import com.valleno.nniu.R;

public class ClazzVertiAdatper extends BaseRecyclerAdapter<ClazzChaptorEntity> {

    public ClazzChaptorEntity getPlaying_Entity() {
        return playingEntity;
    }

    public void setPlaying_Entity(ClazzChaptorEntity playingEntity) {
        this.playingEntity = playingEntity;
    }

    /**
     * Null means no chapter is highlighted.
     */
    ClazzChaptorEntity playingEntity = null;


    @Override
    protected void convert(BaseViewHolder helper, ClazzChaptorEntity item) {
        helper.setImageUrl(R.id.item_clazz_verti_image, item.getDevice_cover_url());
        helper.setText(R.id.item_clazz_verti_title, item.getTitle());


        // assort 2: live, 1: video
        if (item.getAssort() == 2L) {
            // An empty video URL is treated as still live, so the online count replaces the play
            // count in the second line.
            if (TextUtils.isEmpty(item.getVideo_url())) {
                helper.setVisible(R.id.clazz_verti_isliving, true);
                // Scaling runs each time the badge is bound visible, not once per view.
                SupportMultiScreensHelper.scale(helper.getView(R.id.clazz_verti_isliving));
                helper.setText(R.id.item_clazz_verti_time, "直播时间： " + DateUtil.getNormal24(item.getLive_time()) + "（" + item.getLive_duration() + "分钟）");
                helper.setText(R.id.item_clazz_verti_play_number, "在线人数：" + item.getOnline_count() + "人");
            } else {
                // A live chapter with a video URL is displayed like a video chapter, so the badge
                // is hidden before the update time is written.
                helper.setVisible(R.id.clazz_verti_isliving, false);
                // update_time is in seconds and is multiplied by 1000 for the formatter. For
                // example, a value from today prints only HH:mm, while one from an earlier year
                // prints yyyy-MM-dd/HH:mm.
                if (DateUtil.isToday(item.getUpdate_time())) {
                    helper.setText(R.id.item_clazz_verti_time, "更新时间：" + TimeUtils.getFormatDateString(item.getUpdate_time() * 1000L, "HH:mm"));
                } else if (DateUtil.isThisYear(item.getUpdate_time())) {
                    helper.setText(R.id.item_clazz_verti_time, "更新时间：" + TimeUtils.getFormatDateString(item.getUpdate_time() * 1000L, "MM-dd/HH:mm"));
                } else {
                    helper.setText(R.id.item_clazz_verti_time, "更新时间：" + TimeUtils.getFormatDateString(item.getUpdate_time() * 1000L, "yyyy-MM-dd/HH:mm"));
                }
                helper.setText(R.id.item_clazz_verti_play_number, "播放次数：" + item.getPlay_count() + "次");
            }
        } else if (item.getAssort() == 1L) {
            // This video branch repeats the same three-way date choice as the recorded live case
            // above.
            helper.setVisible(R.id.clazz_verti_isliving, false);
            if (DateUtil.isToday(item.getUpdate_time())) {
                helper.setText(R.id.item_clazz_verti_time, "更新时间：" + TimeUtils.getFormatDateString(item.getUpdate_time() * 1000L, "HH:mm"));
            } else if (DateUtil.isThisYear(item.getUpdate_time())) {
                helper.setText(R.id.item_clazz_verti_time, "更新时间：" + TimeUtils.getFormatDateString(item.getUpdate_time() * 1000L, "MM-dd/HH:mm"));
            } else {
                helper.setText(R.id.item_clazz_verti_time, "更新时间：" + TimeUtils.getFormatDateString(item.getUpdate_time() * 1000L, "yyyy-MM-dd/HH:mm"));
            }
            helper.setText(R.id.item_clazz_verti_play_number, "播放次数：" + item.getPlay_count() + "次");
        }


        // Matching is by _id value. The title color is identical in both branches, so only the
        // time and count colors and the cover overlay mark the playing row.
        if (playingEntity != null && item.get_id().equals(playingEntity.get_id())) {


            helper.setTextColor(R.id.item_clazz_verti_title, Color.parseColor("#8E694B"));
            helper.setTextColor(R.id.item_clazz_verti_time, mContext.getResources().getColor(R.color.colorPrimary));
            helper.setTextColor(R.id.item_clazz_verti_play_number, mContext.getResources().getColor(R.color.colorPrimary));
            UIImageView imageView = (UIImageView) helper.getView(R.id.item_clazz_verti_image);
            GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
            hierarchy.setOverlayImage(mContext.getResources().getDrawable(R.drawable.player_selector_background));
        } else {
            helper.setTextColor(R.id.item_clazz_verti_title, Color.parseColor("#8E694B"));
            helper.setTextColor(R.id.item_clazz_verti_time, mContext.getResources().getColor(R.color.clazz_text_color_A8A8A8));
            helper.setTextColor(R.id.item_clazz_verti_play_number, mContext.getResources().getColor(R.color.clazz_text_color_A8A8A8));
            UIImageView imageView = (UIImageView) helper.getView(R.id.item_clazz_verti_image);
            // A null overlay clears the marker a recycled row may still carry from an earlier
            // playing match.
            imageView.getHierarchy().setOverlayImage(null);
        }

    }

    @Override
    protected int getItemViewLayoutId(int position, ClazzChaptorEntity item) {
        return R.layout.item_clazz_verti;
    }
}
