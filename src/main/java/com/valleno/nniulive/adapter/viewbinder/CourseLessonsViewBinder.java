/*
 * Binds one course lesson per row in a video playback list: cover image, title, and the advisor
 * name followed by the formatted creation time. The lesson held in courseLesson is highlighted by
 * matching _id, with the primary colour on the title and a playing mask over the cover. Every
 * other row is reset to grey with no overlay, so a recycled row does not keep an old highlight.
 */
package com.valleno.nniulive.adapter.viewbinder;

import android.graphics.Color;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.baseplatform.coreui.imagepicker.TimeUtils;
import com.valleno.baseplatform.coreui.imageview.UIImageView;
import com.valleno.domain.dto.live.live2.viptab.CourseLessons;
import com.valleno.nniulive.R;

public class CourseLessonsViewBinder extends ItemViewBinder<CourseLessons> {

    /**
     * Compared by _id on each bind, so setting it changes only rows bound afterwards.
     */
    private CourseLessons courseLesson;
    private String advisorName;

    public CourseLessonsViewBinder() {
    }

    public CourseLessonsViewBinder(String advisorName) {
        this.advisorName = advisorName;
    }

    public CourseLessons getCourseLesson() {
        return courseLesson;
    }

    public void setCourseLesson(CourseLessons courseLesson) {
        this.courseLesson = courseLesson;
    }

    @Override
    public void bindViewHolder(BoxViewHolder helper, CourseLessons item, int position) {
        super.bindViewHolder(helper, item, position);
        // Creation time is multiplied by 1000L to get milliseconds as a long; with the no-argument
        // constructor advisorName is null and the text starts with "null ".
        helper.setImageUrl(R.id.video_cover, item.getDevice_cover_url().trim())
                .setText(R.id.video_name, item.getTitle())
                .setText(R.id.video_create_advisor_time, advisorName + " " + TimeUtils.getFormatTimeViewText(item.getCreate_time() * 1000L, "HH:mm",
                        "MM-dd", "yyyy-MM-dd"));

        // A null courseLesson turns the highlight off for every row; a null item _id throws here.
        if (courseLesson != null && item.get_id().equals(courseLesson.get_id())) {
            helper.setTextColor(R.id.video_name, Utils.getContext().getResources().getColor(R.color.colorPrimary));
            UIImageView uiImageView = (UIImageView) helper.getView(R.id.video_cover);
            GenericDraweeHierarchy hierarchy = uiImageView.getHierarchy();
            hierarchy.setOverlayImage(Utils.getContext().getResources().getDrawable(R.drawable.playing_mask));
        } else {
            helper.setTextColor(R.id.video_name, Color.parseColor("#FF3C3C3C"));
            UIImageView uiImageView = (UIImageView) helper.getView(R.id.video_cover);
            uiImageView.getHierarchy().setOverlayImage(null);
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_video_playback_layout;
    }
}
