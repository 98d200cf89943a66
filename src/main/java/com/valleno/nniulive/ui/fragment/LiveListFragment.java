/*
 * Shows the course live list. Pull-to-refresh first fetches banner data through
 * ImageSwitcherLogic. On success, that result goes to LiveListLogic to build the list, and the
 * list callback replaces dataList and refreshes the adapter. Either failure ends the refresh with
 * the error text. The is_show_tool argument shows a titled toolbar and also chooses which
 * analytics keys onResume and onPause report, and onPause sends the milliseconds spent since
 * onResume.
 */
package com.valleno.nniulive.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.eldevio.uibox.api.OnRefreshLoadMoreListener;
import com.example.statistics.buried.BuriedKeyConfig;
import com.example.statistics.buried.BuriedPointUtils;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.coreui.banner.BannersBean;
import com.valleno.common.nniu.core.mvc.controller.ImageSwitcherLogic;
import com.valleno.common.nniu.core.mvc.observer.ImageSwitcherObserver;
import com.valleno.common.nniu.coreui.fragment.BoxFragment;
import com.valleno.common.nniu.domain.CommonTitleData;
import com.valleno.common.nniu.viewbinder.BannerScaleViewBinder;
import com.valleno.domain.dto.ImageSwitcherResultEntity;
import com.valleno.domain.dto.live.live2.LiveListEntity;
import com.valleno.nniulive.R;
import com.valleno.nniulive.adapter.viewbinder.LIveListTitleViewBinder;
import com.valleno.nniulive.adapter.viewbinder.LiveListViewBinder;
import com.valleno.nniulive.mvc.controller.LiveListLogic;
import com.valleno.nniulive.mvc.observer.LiveListObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LiveListFragment extends BoxFragment implements ImageSwitcherObserver, LiveListObserver{
	private final String TAG = "Mytag";
	private ImageSwitcherLogic mImageSwitcherLogic = new ImageSwitcherLogic(false);
	private List<Object> dataList=new ArrayList<>();
	private boolean isShowToolbar = false;
	private long enterTime;
	private long leaveTimeLong;

	@Override
	public void addObserver() {
		super.addObserver();
		mImageSwitcherLogic.addObserver(this);
		LiveListLogic.getInstance().addObserver(this);
	}

	@Override
	public void removeObserver() {
		super.removeObserver();
		mImageSwitcherLogic.removeObserver(this);
		LiveListLogic.getInstance().removeObserver(this);
	}

	@Override
	public void initView(View rootView) {
		super.initView(rootView);
		// The list arrives in one batch, so load-more is off and onLoadMore does nothing.
		mUIBox.enableLoadMore(false);
		mUIBox.enablePullToRefresh(true);
	}

	@Override
	public void initData() {
		super.initData();

		Bundle bundle=getArguments();
		// Without arguments, isShowToolbar stays false, which keeps the toolbar hidden and selects
		// the KTLB analytics keys.
		if (bundle!=null){
			isShowToolbar=bundle.getBoolean("is_show_tool");
		}
		if (isShowToolbar){
			mUIToolBar.setVisibility(View.VISIBLE);
			mUIToolBar.setTitleTextColor(Color.BLACK);
			mUIToolBar.setBackgroundResource(R.drawable.common_group_bottom_line_bg);
			mUIToolBar.setTitle("阿牛课堂");
		}

		// This puts the box in its refreshing state when the fragment opens. The data chain itself
		// starts in the onRefresh listener.
		mUIBox.setRefreshing();

	}

	@Override
	public void initAdapter() {
		super.initAdapter();
		// LiveListLogic returns a mixed list, and each item class is drawn by its own binder
		// registered here.
		mBoxAdapter.register(LiveListEntity.class, new LiveListViewBinder())
				.register(CommonTitleData.class, new LIveListTitleViewBinder())
				.register(BannersBean.class, new BannerScaleViewBinder());
	}

	@Override
	public void initEvents() {
		super.initEvents();

		mUIBox.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onRefresh() {
				dataList.clear();
				// Refresh begins with banners, not with the list, because the list request needs
				// the banner result.
				mImageSwitcherLogic.fetchDataFromServer(2);
			}

			@Override
			public void onLoadMore() {
			}
		});


}

	@Override
	public void onResume() {
		super.onResume();
		enterTime=System.currentTimeMillis();

		if (isShowToolbar){
			BuriedPointUtils.buriedPoint(BuriedKeyConfig.KT_Enter,null,false);
		}else {
			BuriedPointUtils.buriedPoint(BuriedKeyConfig.KTLB_Enter,null,false);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// The time spent is measured from the last onResume. For example, entering at 10000 and
		// pausing at 15500 sends "5500".
		leaveTimeLong=System.currentTimeMillis()-enterTime;
		HashMap<String,String> mHashMap=new HashMap<String,String>();
		mHashMap.put("timeSpent",leaveTimeLong+"");
		if (isShowToolbar){
			BuriedPointUtils.buriedPoint(BuriedKeyConfig.KT_Leave,mHashMap,false);
		}else {
			BuriedPointUtils.buriedPoint(BuriedKeyConfig.KTLB_Leave,mHashMap,false);
		}
	}

	@Override
	public void onFetchBannerDataSuccess(ImageSwitcherResultEntity result) {
		Logging.i(TAG,"banner请求成功");
		// The banner result goes into the list request, so the list is only ever built after
		// banners succeed.
		LiveListLogic.getInstance().getLiveListData(result);

	}

	@Override
	public void onFetchBannerDataFailed(String errorMsg) {
		// On banner failure the list is never requested; the refresh ends with the error message.
		onRefreshComplete(errorMsg);

	}

	@Override
	public void onLiveListSuccess(List<Object> list) {
		Logging.i(TAG,"直播数据请求成功");

		// The list is cleared again here, so repeated success callbacks replace rows instead of
		// adding duplicates.
		dataList.clear();
		dataList.addAll(list);
		mBoxAdapter.refresh(dataList);
		onRefreshComplete();

	}

	@Override
	public void onLiveListFailed(String msg) {
		onRefreshComplete(msg);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			// Request code 109 reruns the refresh chain directly, without putting the box into its
			// refreshing state.
			case 109:
				dataList.clear();
				mImageSwitcherLogic.fetchDataFromServer(2);
				break;
			default:
				break;
		}
	}
}
