/*
 * Binds each followed-advisor row in a recycler list. convert loads the avatar, using a bundled
 * image when the URL is empty, and sets the name. It then hides the tag row and lets addTagsView
 * rebuild it. addTagsView splits the comma-separated tag string, creates one colored TextView per
 * non-empty tag and adds them left to right until the row width runs out. getBgColor supplies the
 * colors through a used-color list kept for each row, so the three colors cycle before any
 * repeats.
 */
package com.valleno.accountmanager.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleno.accountmanager.R;
import com.valleno.baseplatform.coreui.imagepicker.BackGroundUtils;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseRecyclerAdapter;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseViewHolder;
import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;
import com.valleno.domain.dto.follow.FollowRowsEntity;

import java.util.ArrayList;
import java.util.List;

public class FollowListAdapter extends BaseRecyclerAdapter<FollowRowsEntity> {

    @Override
    protected void convert(BaseViewHolder helper, FollowRowsEntity item) {
        if (TextUtils.isEmpty(item.getAdvisor().getAvatar())) {
            helper.setImageResource(R.id.follow_advisor_header, R.drawable.headimage);
        } else {
            // The URL is trimmed before loading, but the empty check above runs on the untrimmed
            // value.
            helper.setImageUrl(R.id.follow_advisor_header, item.getAdvisor().getAvatar().trim());
        }
        helper.setText(R.id.follow_advisor_name, item.getAdvisor().getName());
        LinearLayout tagLayout = (LinearLayout) helper.getView(R.id.follow_advisor_tags);
        // Rows are recycled, so the tag row is hidden first and becomes visible again only when
        // addTagsView finds tags; otherwise a previous row's tags could show.
        tagLayout.setVisibility(View.GONE);
        addTagsView(helper, item);
    }

    @Override
    protected int getItemViewLayoutId(int position, FollowRowsEntity FollowRowsEntity) {
        return R.layout.item_follow_list;
    }

    /**
     * 添加标签view
     *
     * @param helper      view holder
     * @param rowsEntity 顾问实体类
     */
    private void addTagsView(BaseViewHolder helper, FollowRowsEntity rowsEntity) {
        String[] colors = new String[]{"#FF928F", "#FFB74D", "#A2A6E3"};
        // This list is created once per row and passed to every getBgColor call, so colors repeat
        // within a row, not across rows.
        List<String> isUsedColors = new ArrayList<>();
        if (!TextUtils.isEmpty(rowsEntity.getAdvisor().getTags())) {
            final String[] tags = TextUtils.split(rowsEntity.getAdvisor().getTags(), ",");
            LinearLayout layout = (LinearLayout) helper.getView(R.id.follow_advisor_tags);
            layout.setVisibility(View.VISIBLE);
            layout.removeAllViews();
            // Width still available for tags in the row
            float leftWidth = 849.50006F;
            for (String tag : tags) {
                if (!tag.isEmpty()) {
                    String bgColor = getBgColor(colors, isUsedColors);
                    TextView texView = new TextView(mContext);
                    texView.setText(tag);
                    texView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 36);
                    texView.setGravity(Gravity.CENTER);
                    texView.setTextColor(Color.parseColor(bgColor));
                    texView.setPadding(10, 0, 10, 0);
                    texView.setBackgroundDrawable(BackGroundUtils.setSolidStrokeShapeBackGround(5.8f, 1, bgColor));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Estimated width is 10 px padding on each side plus 36.1 per character at 36
                    // px text, and standardWidth adds the 29 px right margin. For "ab", need is
                    // 92.2 and standard is 121.2.
                    float needWidth = 20 + tag.length() * 36.1f;
                    float standardWidth = needWidth + 29;
                    // The margin is dropped only when the remaining width fits the tag alone but
                    // not the tag plus its margin, so a last tag can still squeeze in. In every
                    // other case the margin is applied and counted.
                    if (!(leftWidth > needWidth && leftWidth < standardWidth)) {
                        params.setMargins(0, 0, 29, 0);
                        needWidth = standardWidth;
                    }
                    texView.setLayoutParams(params);
                    SupportMultiScreensHelper.scale(texView);
                    // Stops at the first tag that does not fit, so later, shorter tags are not
                    // tried. Starting from the initial width, "ab" leaves about 728.3.
                    if (leftWidth > needWidth) {
                        leftWidth -= needWidth;
                        layout.addView(texView);
                    } else {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Draws a random color. When every color has been used, the list is cleared to start a new
     * cycle, and a color already in the list makes it draw again recursively. With two of three
     * used, it retries until the third is drawn.
     */
    private String getBgColor(String[] colors, List<String> isUsedColors) {
        int index = (int) (Math.random() * colors.length);
        String currentColor = colors[index];
        if (isUsedColors.size() == colors.length) {
            isUsedColors.clear();
        }
        if (!isUsedColors.contains(currentColor)) {
            isUsedColors.add(currentColor);
        } else {
            currentColor = getBgColor(colors, isUsedColors);
        }
        return currentColor;
    }
}
