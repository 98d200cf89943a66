/*
 * Binds course list items into one row layout: cover image, advisor name and a purchase-count
 * line, followed by a colored state badge. BaseRecyclerAdapter asks getItemViewLayoutId for the
 * row layout and then calls convert to fill each holder. The badge is styled only for state codes
 * 1 to 4, and each code maps to its own string, text color and background drawable.
 */
package com.valleno.nniu.ui.adapter;

import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseRecyclerAdapter;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseViewHolder;
import com.valleno.domain.dto.clazz.CourseListData;
import com.valleno.nniu.R;

public class HomeClassAdapter extends BaseRecyclerAdapter<CourseListData> {

    @Override
    protected void convert(BaseViewHolder helper, CourseListData item) {
        // Each setter returns the holder, so the three bindings chain. The purchase line splices
        // getBuy_count() between a fixed label and a unit, so a count of 25 reads as the label,
        // then 25, then the unit.
        helper.setImageUrl(R.id.class_cover_iv, item.getDevice_cover_long_url())
                .setText(R.id.team_name_tv, item.getAdvisor().getName())
                .setText(R.id.hot_tv, "购买人数:" + item.getBuy_count() + "人")
        ;


        // State 1 uses the pre_sale resources, 2 in_operation, 3 already_over and 4 stopped_sale.
        // Each of these branches makes the badge visible and sets its text, color and background
        // together, so a reused holder keeps no styling from an earlier state among the four.
        if (item.getState() == 1) {
            helper.setVisible(R.id.class_state_tv,true)
                    .setText(R.id.class_state_tv, mContext.getResources().getString(R.string.run_state_yu_shou))
                    .setTextColor(R.id.class_state_tv, mContext.getResources().getColor(R.color.product_color_pre_sale))
                    .setBackgroundRes(R.id.class_state_tv, R.drawable.product_shape_pre_sale)
            ;
        } else if (item.getState() == 2) {
            helper.setVisible(R.id.class_state_tv,true)
                    .setText(R.id.class_state_tv, mContext.getResources().getString(R.string.run_state_yunxing))
                    .setTextColor(R.id.class_state_tv, mContext.getResources().getColor(R.color.product_color_in_operation))
                    .setBackgroundRes(R.id.class_state_tv, R.drawable.product_shape_in_operation)
            ;
        } else if (item.getState() == 3) {
            helper.setVisible(R.id.class_state_tv,true)
                    .setText(R.id.class_state_tv, mContext.getResources().getString(R.string.run_state_jie_shu))
                    .setTextColor(R.id.class_state_tv, mContext.getResources().getColor(R.color.product_color_already_over))
                    .setBackgroundRes(R.id.class_state_tv, R.drawable.product_shape_already_over)
            ;
        } else if (item.getState() == 4) {
            helper.setVisible(R.id.class_state_tv,true)
                    .setText(R.id.class_state_tv, mContext.getResources().getString(R.string.run_state_ting_shou))
                    .setTextColor(R.id.class_state_tv, mContext.getResources().getColor(R.color.product_color_stopped_sale))
                    .setBackgroundRes(R.id.class_state_tv, R.drawable.product_shape_stopped_sale)
            ;
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, CourseListData item) {
        // Every course row uses this one layout, whatever its position or state.
        return R.layout.home_class_list_item;
    }
}
