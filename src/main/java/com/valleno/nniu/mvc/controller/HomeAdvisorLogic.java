/*
 * Builds the home advisor screen data in memory and delivers it to HomeAdvisorObserver instances.
 * fetchHomeAdvisorDataFromServer runs a BackForeTask whose onBack fills a four-item entry grid,
 * three banners, two exclusive rows and five recommended rows with fixed values. Its onFore then
 * passes these to fireGetHomeAdvisorSuccess. No request is sent, and every value is hardcoded.
 */
package com.valleno.nniu.mvc.controller;

import com.valleno.baseplatform.core.async.task.BackForeTask;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.coreui.box.row.descriptor.GridRowDescriptor;
import com.valleno.baseplatform.coreui.box.row.descriptor.GridRowDescriptor.GridItem;
import com.valleno.baseplatform.coreui.box.row.domain.TitleListEntity;
import com.valleno.domain.dto.HomeAdvisorBannerEntity;
import com.valleno.nniu.R;
import com.valleno.nniu.mvc.observer.HomeAdvisorObserver;

import java.util.ArrayList;
import java.util.List;

public class HomeAdvisorLogic extends BaseLogic<HomeAdvisorObserver>{
	/**
	 * Set in onBack to the same list that is passed to observers; nothing in this class reads it
	 * back.
	 */
	private List<HomeAdvisorBannerEntity> mBannderDataList;
	/**
	 * These raw lists hold TitleListEntity rows; each fetch replaces them with new lists, and
	 * onFore reads them when the observers are called.
	 */
	private List listExclusive;
	private List listRecommend;
	public static HomeAdvisorLogic getInstance() {
		return Singlton.getInstance(HomeAdvisorLogic.class);
	}

	public void fetchHomeAdvisorDataFromServer() {
		// The banner list is created on the calling thread and stored in the field once filled,
		// while the other two lists are replaced inside onBack.
		final List<HomeAdvisorBannerEntity> bannerList = new ArrayList<>();
		// The descriptor is created with 4 and set to four columns again in onBack, which matches
		// the four entries added there.
		final GridRowDescriptor gridRowDescriptor = new GridRowDescriptor(4);
		new BackForeTask(true) {
			@Override
			public void onBack() {
//				模拟数据部分
//				宫格入口数据
				List<GridRowDescriptor.GridItem> list=new ArrayList<GridItem>();
				GridItem advisor = new GridItem();
				advisor.setImageResId(R.drawable.advisor);
				advisor.setName("持牌投顾");
				GridItem silkbag = new GridItem();
				silkbag.setImageResId(R.drawable.silkbag);
				silkbag.setName("锦囊");
				GridItem live = new GridItem();
				live.setImageResId(R.drawable.live);
				live.setName("直播");
				GridItem clazz = new GridItem();
				clazz.setImageResId(R.drawable.clazz);
				clazz.setName("课堂");
				list.add(advisor);
				list.add(silkbag);
				list.add(live);
				list.add(clazz);
				// Filling this final descriptor inside onBack works because onFore receives the
				// same object afterwards.
				gridRowDescriptor.columCount(4).dataList(list);

//				Banner数据
				for (int i = 0; i < 3; i++) {
					HomeAdvisorBannerEntity mHomeAdvisorBannerEntity = new HomeAdvisorBannerEntity();
					mHomeAdvisorBannerEntity.setImageUrl("http://imgsrc.baidu.com/forum/pic/item/a401a18b87d6277f2553316d2b381f30e924fc26.jpg");
					mHomeAdvisorBannerEntity.setBannerId("跳转用的");
					bannerList.add(mHomeAdvisorBannerEntity);
				}
				mBannderDataList = bannerList;
//				精品推荐数据
				listExclusive = new ArrayList();
				for (int i = 0; i < 2; i++) {
					TitleListEntity mTitleListEntityExclusive = new TitleListEntity();
					mTitleListEntityExclusive.setRowAvatar("http://diy.qqjay.com/u2/2014/1012/fd9743098dd19c4dfed5f23d682b9fc2.jpg");
					mTitleListEntityExclusive.setRowContent("理财机器人，有事说事，快速回答您的常见问题");
					mTitleListEntityExclusive.setRowName("小海");
					mTitleListEntityExclusive.setRowCount("3");
					mTitleListEntityExclusive.setRowPosition("理财助手");
					mTitleListEntityExclusive.setRowTime("11:11");
					listExclusive.add(mTitleListEntityExclusive);
				}
//			热门推荐
				listRecommend = new ArrayList();
				for (int i = 0; i < 5; i++) {
					TitleListEntity mTitleListEntityRecommend = new TitleListEntity();
					mTitleListEntityRecommend.setRowContent("牛熊无异，选股为王；重剑无锋，百步穿杨");
					mTitleListEntityRecommend.setRowName("马云老师");
					mTitleListEntityRecommend.setRowAvatar("http://diy.qqjay.com/u2/2014/1012/d9fb8749d15539df745ae52a15d39652.jpg");
					listRecommend.add(mTitleListEntityRecommend);
				}

			}
			@Override
			public void onFore() {
				// Banners come from the local list, while the two row lists are read from the
				// fields as they stand when onFore runs; the raw lists are passed where
				// List<TitleListEntity> is expected.
				fireGetHomeAdvisorSuccess(bannerList,gridRowDescriptor,listExclusive,listRecommend);
			}
			};
	}

	private void fireGetHomeAdvisorSuccess(List<HomeAdvisorBannerEntity> dataBannerList,GridRowDescriptor gridRowDescriptor,List<TitleListEntity> dataExclusiveList,List<TitleListEntity> dataRecommendList) {
		for (HomeAdvisorObserver observer : getObservers()) {
			// Each observer receives the same four objects, not copies.
			observer.onGetHomeAdvisorSuccess(dataBannerList,gridRowDescriptor,dataExclusiveList,dataRecommendList);
		}
	}
}
