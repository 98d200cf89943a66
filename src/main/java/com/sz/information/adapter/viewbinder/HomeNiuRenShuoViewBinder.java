/*
 * Binds one expert-opinion item: advisor name and avatar, a formatted creation date, the read
 * count, title, intro and thumbnail, plus a divider whose visibility follows
 * isSameTypeWithNextValue(). Both images are first set to default drawables and then given the
 * item's URLs. When the thumbnail URL is empty, the thumbnail is hidden and view_go is shown
 * instead. Tapping the head or the body layout opens the same web detail page, built from the
 * detail base URL, the item id and the app version code.
 */
package com.sz.information.adapter.viewbinder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.valleno.baseplatform.core.util.AppUtils;
import com.valleno.baseplatform.core.util.DateUtil;
import com.valleno.baseplatform.core.util.PerfectClickListener;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.sz.information.R;
import com.valleno.nniu.domain.home.HomeNiuRenShuoListItem;

/**
 * 牛人说
 */
public class HomeNiuRenShuoViewBinder extends ItemViewBinder<HomeNiuRenShuoListItem> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_list_greatemen;
    }

    @Override
    public void bindViewHolder(BoxViewHolder helper, final HomeNiuRenShuoListItem item, int position) {
        super.bindViewHolder(helper, item, position);
        // Both branches set the divider explicitly because holders are reused between items.
        if (!isSameTypeWithNextValue()) {
            helper.setVisible(R.id.strategy_divide_view, false);
        } else {
            helper.setVisible(R.id.strategy_divide_view, true);
        }
        // Default drawables are set before setImageUrl is called below with this item's URLs.
        helper.setImageResource(R.id.niurenshuo_thumb_iv, R.drawable.importnews_temp_img);
        helper.setImageResource(R.id.user_avatar_iv, R.drawable.user_avatar_default);
        // getAdvisor() is dereferenced for both name and avatar, so each item bound here must
        // carry an advisor. The read count gets the suffix 次, e.g. 25 reads show as 25次.
        helper.setText(R.id.niurenshuo_advisor_name_tv,item.getAdvisor().getName())
                .setText(R.id.niurenshuo_date_tv,DateUtil.convertTimestampToDetailChinaDateStringIsToday2(item.getCreate_time()))
                .setText(R.id.scan_count_tv,item.getReads()+"次")
                .setText(R.id.niurenshuo_title_tv,item.getTitle())
                .setText(R.id.niurenshuo_info_tv,item.getIntro())
                .setImageUrl(R.id.niurenshuo_thumb_iv,item.getThumbnail_url())
                .setImageUrl(R.id.user_avatar_iv,item.getAdvisor().getAvatar());
        // TextUtils.isEmpty treats null and "" alike, so a missing thumbnail URL takes the view_go
        // branch.
        if (TextUtils.isEmpty(item.getThumbnail_url())) {
            helper.setVisible(R.id.view_go,true);
            helper.setVisible(R.id.niurenshuo_thumb_iv,false);
        } else {
            helper.setVisible(R.id.view_go,false);
            helper.setVisible(R.id.niurenshuo_thumb_iv,true);
        }
        // PerfectClickListener delivers taps to onNoMultiClick. Both layouts build the URL as base
        // + id + "&app_version=" + version code, e.g. id abc with version 12 ends in
        // abc&app_version=12. mContext is cast to Activity, so the host context must be one.
        helper.setOnClickListener(R.id.home_niurenshuo_head_layout, new PerfectClickListener() {
            @Override
            protected void onNoMultiClick(View v) {
                UIHelper.gotoGreateWebActivity((Activity) mContext, "...",
                        VallenoCommonApiConstants.VIEW_POINT_DETAIL+item.get_id()+
                        "&app_version="+ AppUtils.getVersionCode(mContext));
            }
        }).setOnClickListener(R.id.home_niurenshuo_body_layout, new PerfectClickListener() {
            @Override
            public void onNoMultiClick(View v) {
                UIHelper.gotoGreateWebActivity((Activity) mContext, "...",
                        VallenoCommonApiConstants.VIEW_POINT_DETAIL+item.get_id()+
                                "&app_version="+ AppUtils.getVersionCode(mContext));
            }
        });
    }

}
