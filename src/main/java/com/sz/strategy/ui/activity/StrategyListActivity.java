/*
 * Shows the quantitative strategy list as four lazily loaded StrategyItemFragment tabs, titled by
 * annualized return, total return, success rate and max drawdown. A toolbar FAQ icon opens a web
 * page in CommonWebActivity.
 */
package com.sz.strategy.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.valleno.baseplatform.core.constants.PageConstants;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.coreui.activity.BaseTabActivity;
import com.valleno.common.nniu.coreui.activity.CommonWebActivity;
import com.sz.strategy.R;
import com.sz.strategy.ui.fragments.StrategyItemFragment;

/*
 * 量化策略列表
 */
public class StrategyListActivity extends BaseTabActivity {

	@Override
	public void initData() {
		super.initData();
		// With four tabs, a limit of 4 keeps every tab page retained once it has been created.
		mViewPager.setOffscreenPageLimit(4);
		mUIToolBar.setTitle("量化策略");
		mUIToolBar.setRightIcon(getResources().getDrawable(
				R.drawable.strategy_faq), 18f, 19f);
		mUIToolBar.setDefaultLeftButtonIcon(getResources().getDrawable(
				R.drawable.toolbar_left));
	}

	@Override
	protected void createFragmentsData() {
		// The list is filled before the base implementation runs, so it sees all four tabs. Their
		// add order is the tab order.
		mFragmentList.add(new StrategyItemFragment().enableLazyLoad()
				.setTitle("年化收益"));
		mFragmentList.add(new StrategyItemFragment().enableLazyLoad()
				.setTitle("总收益"));
		mFragmentList.add(new StrategyItemFragment().enableLazyLoad()
				.setTitle("成功率"));
		mFragmentList.add(new StrategyItemFragment().enableLazyLoad()
				.setTitle("最大回撤"));
		super.createFragmentsData();
	}

	@Override
	public void initEvents() {
		super.initEvents();
		mUIToolBar.setRightButtonOnClickLinster(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The bundle carries the page title "常见问题" (FAQ) and the URL under the keys
				// CommonWebActivity reads.
				Bundle bundle = new Bundle();
				bundle.putString(PageConstants.GOTO_WEBACTIVITY_TITLE_KEY,"常见问题");
				bundle.putString(PageConstants.GOTO_WEBACTIVITY_WEB_URL_KEY,
						"http://web.example/active/strategy/strategy.html");
				// The cast needs mContext to be this Activity instance.
				UIHelper.startActivity((Activity)mContext, CommonWebActivity.class, bundle);  //量化策略常见问题
			}
		});
	}
}
