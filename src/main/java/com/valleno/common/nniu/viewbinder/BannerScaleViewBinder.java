/*
 * Binds a BannersBean to an auto-playing banner carousel in a list row. It gathers each entry's
 * image URL and intro into two parallel lists, then hands them to the Banner along with a
 * corner-rounding Fresco loader and starts playback. Tapping a page opens that entry's target
 * screen through ImageSwitcherLogic, then records a click event whose bannerId value is the
 * serialized entry.
 */
package com.valleno.common.nniu.viewbinder;

import android.app.Activity;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.example.statistics.buried.BuriedKeyConfig;
import com.example.statistics.buried.BuriedPointUtils;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.coreui.banner.BannerData;
import com.valleno.baseplatform.coreui.banner.BannersBean;
import com.valleno.baseplatform.coreui.banner.FrescoImageCornerLoader;
import com.valleno.common.nniu.R;
import com.valleno.common.nniu.core.mvc.controller.ImageSwitcherLogic;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BannerScaleViewBinder extends ItemViewBinder<BannersBean> {

    @Override
    public void bindViewHolder(final BoxViewHolder helper, final BannersBean item, int position) {
        super.bindViewHolder(helper, item, position);
        final BannersBean result = item;
        Banner banner = (Banner) helper.getView(R.id.ui_banner);
        // style 0: no indicator
        banner.updateBannerStyle(0);
        banner.setImageLoader(new FrescoImageCornerLoader());
        // Pages advance every 3000 ms once start() runs.
        banner.setDelayTime(3000);
        List<String> imageUrls = new ArrayList<String>();
        List<String> imageDescList = new ArrayList<String>();
        // With a null list the banner is neither filled nor started, but the click listener below
        // is still attached.
        if (result.getBannerDataList() != null) {
            // Index i in both lists comes from the same entry, so a clicked page position maps
            // straight back to getBannerDataList().get(position).
            for (int i = 0; i < result.getBannerDataList().size(); i++) {
                imageUrls.add(result.getBannerDataList().get(i).getDevice_image_url());
                imageDescList.add(result.getBannerDataList().get(i).getIntro());
            }
            banner.setBannerTitles(imageDescList);
            banner.setImages(imageUrls);
            banner.start();
        }
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Navigation happens before the analytics call; item and result are the same
                // object here, so both lookups read the same list.
                ImageSwitcherLogic.gotoTargetActivity((Activity) mContext, result.getBannerDataList().get(position));
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("bannerId", ParseJackson.parseObjectToLightString(item.getBannerDataList().get(position)));
                BuriedPointUtils.buriedPoint(BuriedKeyConfig.KTLB_Banner_Click, map, false);
            }
        });
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.ui_scale_banner;
    }
}
