/*
 * Screen that hosts one LiveListFragment under a black-on-white toolbar; initView swaps the
 * fragment into the container, and onActivityResult hands results for request code 109 on to it.
 */
package com.valleno.nniulive.ui;

import android.content.Intent;
import android.graphics.Color;

import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.common.nniu.coreui.base.BaseActivity;
import com.valleno.nniulive.R;
import com.valleno.nniulive.ui.fragment.LiveListFragment;

public class LiveListActivity extends BaseActivity {

	@Override
	public int getContentViewLayoutId() {
		return R.layout.activity_live_list;
	}

	@Override
	public void initView() {
		super.initView();
		mUIToolBar = (UItoolBar) findViewById(R.id.toolbar);
		mUIToolBar.setLeftIcon(getResources().getDrawable(R.drawable.back_btn_black), 24, 24);
		mUIToolBar.setTitle("阿牛课堂");
		mUIToolBar.setTitleTextColor(Color.BLACK);
		mUIToolBar.setBackGroudColor(R.color.white);
		// onActivityResult reads fragment index 0, so this fragment must be the first one held by
		// the manager; commitAllowingStateLoss lets the commit go through even after state has
		// been saved.
		getSupportFragmentManager().beginTransaction().replace(R.id.container, new LiveListFragment()).commitAllowingStateLoss();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Only request code 109 is passed on; get(0) needs at least one attached fragment.
		case 109:
			// forward the result to the hosted list fragment
			(getSupportFragmentManager().getFragments().get(0)).onActivityResult(requestCode, resultCode, data);
			break;
		default:
			break;
		}
	}

}
