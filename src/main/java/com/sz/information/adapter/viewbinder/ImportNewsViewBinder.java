/*
 * Binds a news row: a title with an optional tag flag, a thumbnail, the source with a formatted
 * publish date, and a tap that opens the news page for the item's id in a web activity. getTags()
 * selects the flag. Values 1 and 2 show it with their own drawable and prepend spaces to the
 * title. Any other value hides the flag and leaves the title unpadded.
 */
package com.sz.information.adapter.viewbinder;

import android.app.Activity;
import android.view.View;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.valleno.baseplatform.core.util.DateUtil;
import com.valleno.baseplatform.core.util.PerfectClickListener;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.domain.dto.FHData;
import com.sz.information.R;

public class ImportNewsViewBinder extends ItemViewBinder<FHData> {

    @Override
    public int getItemViewLayoutId() {
        //这里必须和你的Model对应
        return R.layout.item_list_importnews;
    }

    @Override
    public void bindViewHolder(BoxViewHolder helper, final FHData item, int position) {
        super.bindViewHolder(helper, item, position);
        if (item.getTags() == 1) {
            // The leading spaces are added only while the flag is visible, shifting where the
            // title text starts; the branch for tag 2 uses the same padding.
            helper.setText(R.id.utv_title, "          " + item.getTitle())
                    .setVisible(R.id.iv_type_flag, true)
                    .setBackgroundRes(R.id.iv_type_flag, R.drawable.hot_door);
        } else if (item.getTags() == 2) {
            helper.setText(R.id.utv_title, "          " + item.getTitle())
                    .setVisible(R.id.iv_type_flag, true)
                    .setBackgroundRes(R.id.iv_type_flag, R.drawable.exclusively_flag);
        } else {
            // Every other tag value, including 0, ends here, and the flag must be hidden because a
            // reused holder may still show one.
            helper.setText(R.id.utv_title, item.getTitle()).setVisible(R.id.iv_type_flag, false);
        }
        // Default drawable is set first, then setImageUrl is called with the item's thumbnail.
        helper.setImageResource(R.id.uiv_img, R.drawable.importnews_temp_img);
        helper.setImageUrl(R.id.uiv_img, item.getThumbnail())
                .setText(R.id.utv_time, item.getSource() + "  " + DateUtil.convertTimestampToDetailChinaDateStringIsToday(item.getPubdate()));
        helper.setOnClickListener(R.id.rl_layout, new PerfectClickListener() {
            @Override
            protected void onNoMultiClick(View v) {
                // Detail URL is the news base constant with the item id appended; mContext is cast
                // to Activity.
                UIHelper.gotoGreateWebActivity((Activity) mContext, "要闻", VallenoCommonApiConstants.FINANCIAL_NEWS + item.get_id());
            }
        });
    }

}
