/*
 * Binds one hot-viewpoint row: advisor name and avatar, creation time as a date string, read count
 * with a 次 suffix, title, intro and thumbnail. The divider and the choice between thumbnail and
 * view_go are switched per item. Taps on the head layout and on the body layout both open the
 * viewpoint detail page for the item's id, with the app version code appended.
 */
package com.valleno.nniu.ui.adapter.viewbinder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.example.statistics.buried.BuriedKeyConfig;
import com.example.statistics.buried.BuriedPointUtils;
import com.valleno.baseplatform.core.util.AppUtils;
import com.valleno.baseplatform.core.util.DateUtil;
import com.valleno.baseplatform.core.util.PerfectClickListener;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.nniu.R;
import com.valleno.nniu.domain.home.HomeNiuRenShuoListItem;

import java.util.HashMap;

public class HomeNiuRenShuoViewBinder extends ItemViewBinder<HomeNiuRenShuoListItem> {

    @Override
    public void bindViewHolder(BoxViewHolder helper, final HomeNiuRenShuoListItem item, int position) {
        super.bindViewHolder(helper, item, position);
        // isSameTypeWithNextValue() comes from ItemViewBinder. The divider is shown only when it
        // returns true, and both branches set visibility so that a reused view never keeps the
        // previous row's setting.
        if (!isSameTypeWithNextValue()) {
            helper.setVisible(R.id.strategy_divide_view, false);
        } else {
            helper.setVisible(R.id.strategy_divide_view, true);
        }
        helper.setText(R.id.niurenshuo_advisor_name_tv,item.getAdvisor().getName())
                .setText(R.id.niurenshuo_date_tv, DateUtil.convertTimestampToDetailChinaDateStringIsToday2(item.getCreate_time()))
                .setText(R.id.scan_count_tv, item.getReads() + "次")
                .setText(R.id.niurenshuo_title_tv, item.getTitle())
                .setText(R.id.niurenshuo_info_tv, item.getIntro())
                .setImageUrl(R.id.niurenshuo_thumb_iv, item.getThumbnail_url())
                .setImageUrl(R.id.user_avatar_iv, item.getAdvisor().getAvatar());
        // A null or empty thumbnail URL (per TextUtils.isEmpty) hides the thumbnail image and
        // shows view_go in its place; any other URL does the reverse.
        if(TextUtils.isEmpty(item.getThumbnail_url())) {
            helper.setVisible(R.id.view_go,true);
            helper.setVisible(R.id.niurenshuo_thumb_iv,false);
        } else {
            helper.setVisible(R.id.view_go,false);
            helper.setVisible(R.id.niurenshuo_thumb_iv,true);
        }
        helper.setOnClickListener(R.id.home_niurenshuo_head_layout, new PerfectClickListener() {
            @Override
            protected void onNoMultiClick(View v) {
                // The head tap opens the same page as the body tap but records no buried point.
                // Only the body tap sends SY_RMGD_Click, with the id under the viveId key.
                UIHelper.gotoGreateWebActivity((Activity) mContext, "热门观点", VallenoCommonApiConstants.VIEW_POINT_DETAIL + item.get_id()+"&app_version="+ AppUtils.getVersionCode(mContext));
            }
        }).setOnClickListener(R.id.home_niurenshuo_body_layout, new PerfectClickListener() {
            @Override
            public void onNoMultiClick(View v) {
                UIHelper.gotoGreateWebActivity((Activity) mContext,"热门观点", VallenoCommonApiConstants.VIEW_POINT_DETAIL + item.get_id()+"&app_version="+ AppUtils.getVersionCode(mContext));
                HashMap<String,Object> hashMap = new HashMap<>();
                hashMap.put("viveId",""+item.get_id());
                BuriedPointUtils.buriedPoint(BuriedKeyConfig.SY_RMGD_Click,hashMap,false);
            }
        });
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_home_niurenshuo_list;
    }
}
