/*
 * Binds a headline feed that mixes banner items with FHData news items. Banner items get a
 * rotating image carousel whose clicks open the linked target. Every other item is cast to FHData
 * and shown as a news row with an optional thumbnail and hot flag. getItemViewLayoutId picks the
 * layout with the same type test convert uses, so each item lands in a view that has the ids it
 * sets.
 */
package com.sz.information.adapter;

import android.app.Activity;
import android.text.TextUtils;

import com.valleno.baseplatform.core.util.DateUtil;
import com.valleno.baseplatform.coreui.banner.BannerData;
import com.valleno.baseplatform.coreui.banner.BannersBean;
import com.valleno.baseplatform.coreui.banner.FrescoImageLoader;
import com.valleno.baseplatform.coreui.recyclerview.IRecyclerData;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseRecyclerAdapter;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseViewHolder;
import com.valleno.common.nniu.core.mvc.controller.ImageSwitcherLogic;
import com.valleno.domain.dto.FHData;
import com.sz.information.R;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 财经头条 adapter
 * */
public class FinanceHeadlinesAdapter extends BaseRecyclerAdapter<IRecyclerData> {

	@Override
	protected void convert(BaseViewHolder helper, IRecyclerData item) {
		if (item instanceof BannersBean) {
			bannerLogic(helper, (BannersBean) item);
		} else {
			// With an empty thumbnail, image_iv is hidden so it does not show an earlier row's image.
			if (!TextUtils.isEmpty(((FHData) item).getThumbnail())){
				helper.setImageUrl(R.id.image_iv, ((FHData) item).getThumbnail());
				helper.setVisible(R.id.image_iv, true);
			} else {
				helper.setVisible(R.id.image_iv, false);
			}
			helper.setText(R.id.title_tv,((FHData) item).getTitle())
					.setText(R.id.source_tv,((FHData) item).getSource())
					.setText(R.id.time_tv,DateUtil.convertTimestampToDetailChinaDateString(((FHData) item).getPubdate()));
			// Only a tags value of 1 shows the hot label; other values hide it, so a recycled row
			// never keeps a label from an earlier item.
			if (((FHData) item).getTags()==1){
				helper.setText(R.id.flag_tv,"热门").setVisible(R.id.flag_tv,true);
			}else{
				helper.setVisible(R.id.flag_tv,false);
			}
		}
	}

	private void bannerLogic(BaseViewHolder helper, final BannersBean item) {
		Banner banner = (Banner) helper.getView(R.id.banner);
		banner.updateBannerStyle(5);
		banner.setImageLoader(new FrescoImageLoader());
		// Slides advance every 3000 ms.
		banner.setDelayTime(3000);
		List<String> imageUrls = new ArrayList<>();
		List<String> imageDescList = new ArrayList<>();
		BannersBean result =item;
		if (result.getBannerDataList() != null) {
			// URLs and intros are added at the same index so title i matches image i, and that
			// index is the position later passed to the click handler; with a null list the banner
			// is neither filled nor started.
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
				ImageSwitcherLogic.gotoTargetActivity((Activity) mContext, item.getBannerDataList().get(position));
			}
		});
	}

	@Override
	protected int getItemViewLayoutId(int position, IRecyclerData item) {
		if (item instanceof BannersBean) {
			return R.layout.banner_layout;
		} else {
			return R.layout.information_list_item;
		}
	}
}
