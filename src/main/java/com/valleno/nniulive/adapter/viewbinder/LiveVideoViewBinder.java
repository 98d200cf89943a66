/*
 * Binds one replay video row: cover, title and an advisor-plus-time line. Free flags are shown as
 * an inline VIP icon before the title. The video stored through setLiveVideo is marked as playing,
 * with accent text and an overlay on its cover. The caller must call setLiveVideo and then refresh
 * the list for the marking to move. bindViewHolder reads the advisor's name, so it needs the
 * one-argument constructor with a non-null advisor.
 */
package com.valleno.nniulive.adapter.viewbinder;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.util.DensityUtil;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.baseplatform.coreui.imagepicker.TimeUtils;
import com.valleno.baseplatform.coreui.imageview.UIImageView;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.domain.dto.AdvisorEntity;
import com.valleno.domain.dto.live.live2.video.LiveVideoEntity;
import com.valleno.nniulive.R;

public class LiveVideoViewBinder extends ItemViewBinder<LiveVideoEntity> {

    /**
     * Currently playing video; rows are matched against it by _id, and null means that no row is
     * marked.
     */
    private LiveVideoEntity liveVideo;

    public LiveVideoViewBinder(AdvisorEntity advisorEntity) {

        this.advisorEntity = advisorEntity;
    }

    public void setLiveVideo(LiveVideoEntity liveVideo) {
        this.liveVideo = liveVideo;
    }

    public LiveVideoViewBinder() {
    }

    public LiveVideoEntity getLiveVideo() {
        return liveVideo;
    }

    private AdvisorEntity advisorEntity;

    @Override
    public void bindViewHolder(BoxViewHolder helper, LiveVideoEntity item, int position) {
        super.bindViewHolder(helper, item, position);
        helper.setImageUrl(R.id.video_cover, item.getPicture_url())
                .setText(R.id.video_create_advisor_time, advisorEntity.getName() + "  " + TimeUtils.getFormatTimeViewText(item.getCreate_time() * 1000L, "HH:mm", "MM-dd", "yyyy-MM-dd"));
        //vip 定制视频
        if (item.getIs_free() == 0) {
            //在title处添加
            UITextView textView = (UITextView) helper.getView(R.id.video_name);
            Drawable popularityDrawable = Utils.getContext().getResources().getDrawable(R.drawable.vip_tag);
            // 设置图标绘制区域 (left, top, right, bottom)
            if (mContext == null) {
                popularityDrawable.setBounds(DensityUtil.dpToPx(Utils.getContext().getResources(), 0), DensityUtil.dpToPx(Utils.getContext().getResources(), -1), DensityUtil.dpToPx(Utils.getContext().getResources(), 26), DensityUtil.dpToPx(Utils.getContext().getResources(), 14));
            } else {
                popularityDrawable.setBounds(DensityUtil.dpToPx(mContext.getResources(), 0), DensityUtil.dpToPx(mContext.getResources(), -1), DensityUtil.dpToPx(mContext.getResources(), 26), DensityUtil.dpToPx(mContext.getResources(), 14));
            }

            // ImageSpan replaces the characters it covers, so spanning all five characters of this
            // placeholder makes the drawable show in their place.
            SpannableString spannable = new SpannableString("[vip]");

            ImageSpan span = new ImageSpan(popularityDrawable, ImageSpan.ALIGN_BASELINE);

            spannable.setSpan(span, 0, spannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            textView.setText(spannable);

            // Appending after setText keeps the span and adds two spaces of gap before the title.
            textView.append("  " + item.getTitle());


        } else {
            helper.setText(R.id.video_name, item.getTitle());
        }

        // item.get_id() must be non-null for equals. Both branches set the colour and overlay,
        // which a recycled cover needs so it does not keep another row's playing state.
        if (liveVideo != null && item.get_id().equals(liveVideo.get_id())) {
            Logging.i("Mytag", "viewBinder--设置视频播放状态");
            helper.setTextColor(R.id.video_name, Utils.getContext().getResources().getColor(R.color.colorPrimary));
            //设置播放蒙层
            UIImageView imageView = (UIImageView) helper.getView(R.id.video_cover);
            GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
            hierarchy.setOverlayImage(Utils.getContext().getResources().getDrawable(R.drawable.playing_mask));

        } else {
            helper.setTextColor(R.id.video_name, Color.parseColor("#FF3C3C3C"));
            UIImageView imageView = (UIImageView) helper.getView(R.id.video_cover);
            // Passing null removes any playing mask left from an earlier bind.
            imageView.getHierarchy().setOverlayImage(null);
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_video_playback_layout;
    }
}
