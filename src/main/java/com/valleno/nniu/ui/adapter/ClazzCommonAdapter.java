/*
 * Lists class videos with a cover image, a creation time and the advisor's name, and highlights
 * the row whose id matches an externally set playing entity. Callers set that entity with
 * setPlaying_Entity. Only convert reads it, so the highlight moves only when rows are bound again.
 */
package com.valleno.nniu.ui.adapter;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.valleno.baseplatform.core.util.DateUtil;
import com.valleno.baseplatform.coreui.imagepicker.TimeUtils;
import com.valleno.baseplatform.coreui.imageview.UIImageView;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseRecyclerAdapter;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseViewHolder;
import com.valleno.domain.dto.clazz.ClazzCommonEntity;
import com.valleno.nniu.R;

public class ClazzCommonAdapter extends BaseRecyclerAdapter<ClazzCommonEntity> {

    /**
     * Null means no row is highlighted.
     */
    ClazzCommonEntity playingEntity = null;

    public ClazzCommonEntity getPlaying_Entity() {
        return playingEntity;
    }

    public void setPlaying_Entity(ClazzCommonEntity playingEntity) {
        this.playingEntity = playingEntity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClazzCommonEntity item) {
        helper.setImageUrl(R.id.item_clazz_common_image, item.getDevice_cover_url());
        // The formatter receives create_time multiplied by 1000, so the field holds seconds while
        // the formatter takes milliseconds. For example, 1500000000 becomes 1500000000000 ms.
        // Today's items show HH:mm, this year's show MM-dd, and older ones show the full date.
        if (DateUtil.isToday(item.getCreate_time())) {
            helper.setText(R.id.item_clazz_common_time, TimeUtils.getFormatDateString(item.getCreate_time() * 1000L, "HH:mm"));
        } else if (DateUtil.isThisYear(item.getCreate_time())) {
            helper.setText(R.id.item_clazz_common_time, TimeUtils.getFormatDateString(item.getCreate_time() * 1000L, "MM-dd"));
        } else {
            helper.setText(R.id.item_clazz_common_time, TimeUtils.getFormatDateString(item.getCreate_time() * 1000L, "yyyy-MM-dd"));
        }
        // The advisor reference is dereferenced directly, so every item is expected to carry one.
        helper.setText(R.id.item_clazz_common_name, item.getAdvisor().getName());


        // Rows match by _id value, not by object identity. Both branches set the colors and the
        // overlay, so a recycled row never keeps an old highlight.
        if (playingEntity != null && item.get_id().equals(playingEntity.get_id())) {
            helper.setTextColor(R.id.item_clazz_common_time, mContext.getResources().getColor(R.color.colorPrimary));
            helper.setTextColor(R.id.item_clazz_common_name, mContext.getResources().getColor(R.color.colorPrimary));
            UIImageView imageView = (UIImageView) helper.getView(R.id.item_clazz_common_image);
            GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
            hierarchy.setOverlayImage(mContext.getResources().getDrawable(R.drawable.player_selector_background));
        } else {
            helper.setTextColor(R.id.item_clazz_common_time, mContext.getResources().getColor(R.color.clazz_text_color_A8A8A8));
            helper.setTextColor(R.id.item_clazz_common_name, mContext.getResources().getColor(R.color.clazz_text_color_A8A8A8));
            UIImageView imageView = (UIImageView) helper.getView(R.id.item_clazz_common_image);
            // Passing null removes the selector drawable drawn over the cover.
            imageView.getHierarchy().setOverlayImage(null);
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, ClazzCommonEntity item) {
        return R.layout.item_clazz_common;
    }
}
