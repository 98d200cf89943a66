/*
 * Binds a BannersBean to an auto-playing banner carousel that uses the circle indicator style and
 * the plain Fresco loader. Each entry's image URL and intro go into two parallel lists, which
 * become the Banner's images and titles before start(). A page tap records the serialized entry as
 * an analytics event, then opens that entry's target screen through ImageSwitcherLogic.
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
import com.valleno.baseplatform.coreui.banner.FrescoImageLoader;
import com.valleno.common.nniu.R;
import com.valleno.common.nniu.core.mvc.controller.ImageSwitcherLogic;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class BannerViewBinder extends ItemViewBinder<BannersBean> {

    @Override
    public void bindViewHolder(final BoxViewHolder helper, BannersBean item, int position) {
        super.bindViewHolder(helper, item, position);
        final BannersBean result = item;
        Banner banner = (Banner) helper.getView(R.id.ui_banner);
        // style 1: circle indicator
        banner.updateBannerStyle(1);
        banner.setImageLoader(new FrescoImageLoader());
        // Pages advance every 3000 ms once start() runs.
        banner.setDelayTime(3000);
        List<String> imageUrls = new ArrayList<String>();
        List<String> imageDescList = new ArrayList<String>();
        // A null list leaves the banner unfilled and unstarted; the click listener is attached
        // either way.
        if (result.getBannerDataList() != null) {
            // Both lists are filled from the same index, which keeps page positions aligned with
            // getBannerDataList() for the click handler.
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
                // The event is logged before navigating, and the serialized entry is passed as a
                // plain string rather than inside a map.
                BuriedPointUtils.buriedPointString(BuriedKeyConfig.SY_Banner_Click, ParseJackson.parseObjectToLightString(result.getBannerDataList().get(position)), false);
                ImageSwitcherLogic.gotoTargetActivity((Activity) mContext, result.getBannerDataList().get(position));
            }
        });
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.ui_banner;
    }
}
