/*
 * Binds a banner item as a home-page ad image loaded from the item's device image URL. A tap
 * records an SY_GFZB_Click event, then hands the whole banner to ImageSwitcherLogic, which decides
 * where to navigate.
 */
package com.valleno.nniu.ui.adapter.viewbinder;

import android.app.Activity;
import android.view.View;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.example.statistics.buried.BuriedKeyConfig;
import com.example.statistics.buried.BuriedPointUtils;
import com.valleno.baseplatform.coreui.banner.BannerData;
import com.valleno.common.nniu.core.mvc.controller.ImageSwitcherLogic;
import com.valleno.nniu.R;

/**
 * 首页直播小课堂广告
 */
public class HomeANiuClassAdViewBinder extends ItemViewBinder<BannerData> {


    @Override
    public void bindViewHolder(BoxViewHolder helper, final BannerData item, int position) {
        super.bindViewHolder(helper, item, position);
        helper.setImageUrl(R.id.clazz_ad_iv,item.getDevice_image_url())
                .setOnClickListener(R.id.clazz_ad_iv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BuriedPointUtils.buriedPoint(BuriedKeyConfig.SY_GFZB_Click,null,false);
                        // mContext is cast to Activity, so this binder works only in an adapter
                        // created with an Activity context; any other context makes the tap throw
                        // ClassCastException.
                        ImageSwitcherLogic.gotoTargetActivity((Activity) mContext, item);
                    }
                });
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_aniu_class_ad;
    }
}
