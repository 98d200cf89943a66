/*
 * Shows one advisor's image-text live page. initData reads the advisor guid and a preferred tab
 * title from the router params, reads the follow state, and asks the LiveImageTextLogic singleton
 * for the live info. onFetchSingleLiveInfoSuccess then fills the header and builds four lazily
 * loaded tab fragments in a ViewPager. Follow and unfollow go through this screen's own
 * FollowLogic, whose callbacks update the static FollowLogic.sFollowHashMap, the button label and
 * a local fan count. Both logics deliver callbacks only between addObserver and removeObserver,
 * and finish hands the final follow state back to the caller.
 */
package com.valleno.nniu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.valleno.accountmanager.mvc.controller.FollowLogic;
import com.valleno.accountmanager.mvc.observer.FollowObserver;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.baseplatform.coreui.fragment.BaseAppFragment;
import com.valleno.baseplatform.coreui.imageview.UIImageView;
import com.valleno.baseplatform.coreui.statuslayout.StateLayout;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.common.nniu.coreui.appbarlayout.listener.AppBarStateChangeListener;
import com.valleno.common.nniu.coreui.base.BaseActivity;
import com.valleno.domain.dto.AdvisorEntity;
import com.valleno.domain.dto.live.AdvisorDetailResultEntity;
import com.valleno.domain.dto.live.RecLiveBean;
import com.valleno.nniu.R;
import com.valleno.nniu.mvc.controller.LiveImageTextLogic;
import com.valleno.nniu.mvc.observer.LiveImageTextObserver;
import com.valleno.nniu.ui.fragment.ImageTextFragment;
import com.valleno.nniu.ui.fragment.ResearchReportFragment;
import com.valleno.nniu.ui.fragment.SilkBagFragment;
import com.valleno.nniu.ui.fragment.ViewPointListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看单个图文直播
 */
public class LiveImageTextActivity extends BaseActivity implements FollowObserver, LiveImageTextObserver {


	private View mContentView;
	private ViewPager mViewPager;
	private TabLayout mTab;
	private AppBarLayout mAppBarLayout;
	private LinearLayout mHeadLayout;
	private CollapsingToolbarLayout mCollapsingToolbarLayout;
	private UIImageView mAdvisorAvatarIV;
	private UITextView mAttentionTV;
	private UITextView mIsAttentionTV;
	private FragmentPagerAdapter mFragmentPagerAdapter;
	private UITextView mAdvisorNameTV;
	private UITextView mLevelTV;
	private UITextView mBriefTV;
	/**
	 * Rebuilt on every successful fetch; the pager adapter reads this list directly for count,
	 * pages and titles.
	 */
	private List<BaseAppFragment> fragmentList;
	private String mAdvisorGuid;
	/**
	 * Mirrors the shared follow map for this guid: it picks follow or unfollow on click and is
	 * returned as the result in finish.
	 */
	private boolean isFollow;
	/**
	 * Per-screen instance, so only this activity's follow requests report back to it once
	 * addObserver has run.
	 */
	private FollowLogic mFollowLogic = new FollowLogic();
	private AdvisorEntity mAdvisorEntity;
	private View mProgressBar;
	private View mAdvisorDetailLayout;
	/**
	 * Seeded from the advisor's fans and moved by one in the follow callbacks, e.g. 12 fans, then
	 * a follow shows "13人已关注".
	 */
	private int followCount;
	/**
	 * 需要选择的Tab名字
	 */
	private String selectedTabTitle;

	@Override
	public void addObserver() {
		super.addObserver();
		mFollowLogic.addObserver(this);
		// Registers for the fetch callbacks; removeObserver drops both registrations so a finished
		// screen gets no more results.
		LiveImageTextLogic.getInstance().addObserver(this);
	}

	@Override
	public void removeObserver() {
		super.removeObserver();
		mFollowLogic.removeObserver(this);
		LiveImageTextLogic.getInstance().removeObserver(this);
	}



	@Override
	public boolean enableStateLayout() {
		return true;
	}


	@Override
	public int getContentViewLayoutId() {
		return R.layout.common_status_layout;
	}


	@Override
	public void initView() {
		super.initView();
		// Inflated without attaching, because the state layout takes it as its content view at the
		// end of initView.
		mContentView = inflater.inflate(R.layout.activity_live_image_text, mStateLayout, false);

		mViewPager = (ViewPager) mContentView.findViewById(R.id.tab_viewpager);
		mTab = (TabLayout) mContentView.findViewById(R.id.tab_layout);
		// Reassigns the inherited toolbar field to the toolbar inside this layout, so later title,
		// icon and click calls act on the collapsing header's toolbar.
		mUIToolBar = (UItoolBar) mContentView.findViewById(R.id.toolbar);
		mAppBarLayout = (AppBarLayout) mContentView.findViewById(R.id.app_bar_layout);
		mHeadLayout = (LinearLayout) mContentView.findViewById(R.id.head_layout);
		mCollapsingToolbarLayout = (CollapsingToolbarLayout) mContentView.findViewById(R.id.collapsing_toolbar_layout);
		mAdvisorAvatarIV = (UIImageView) mContentView.findViewById(R.id.advisor_avatar_iv);
		mAttentionTV = (UITextView) mContentView.findViewById(R.id.attention_tv);
		mIsAttentionTV = (UITextView) mContentView.findViewById(R.id.is_attention_tv);
		mAdvisorNameTV = (UITextView) mContentView.findViewById(R.id.advisor_name_tv);
		mLevelTV = (UITextView) mContentView.findViewById(R.id.level_tv);
		mBriefTV = (UITextView) mContentView.findViewById(R.id.brief_tv);
		mProgressBar = mContentView.findViewById(R.id.progress_bar);
		mAdvisorDetailLayout = mContentView.findViewById(R.id.advisor_detail_layout);
		// Starts in the loading state; showContentView or smartIdentifyError replaces it once the
		// fetch answers.
		mStateLayout.setContentView(mContentView).initWithState(StateLayout.STATE_LOADING);
	}

	@Override
	public void initData() {
		super.initData();
		// Transparent so the expanded header shows behind the toolbar.
		mUIToolBar.setBackgroundResource(R.drawable.transparent);
		mAdvisorGuid = mRouterParamEntity.getData();
		// The default param does double duty: it is matched against tab titles here and compared
		// with "FollowListActivity" in finish.
		selectedTabTitle = mRouterParamEntity.getDefaultParam();
		isFollow = mFollowLogic.isFollow(mAdvisorGuid);
		// Asynchronous; the answer arrives in onFetchSingleLiveInfoSuccess or
		// onFetchSingleLiveInfoFailed.
		LiveImageTextLogic.getInstance().fetchSingleLiveInfoById(mAdvisorGuid);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-read on every resume so a change written to the shared static map while this screen
		// was in the background shows up in the label.
		isFollow = FollowLogic.sFollowHashMap.get(mAdvisorGuid);
		setIsFollow();
	}

	@Override
	public View.OnClickListener onReloadListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Retry path from the error view: back to the loading state, then the same fetch
				// as initData.
				showLoadingView();
				LiveImageTextLogic.getInstance().fetchSingleLiveInfoById(mAdvisorGuid);
			}
		};
	}

	/**
	 * 设置关注状态
	 */
	private void setIsFollow() {
		// Also ends any pending follow request's busy look, which is why both follow success
		// callbacks go through here.
		hideProgress();
		isFollow = FollowLogic.sFollowHashMap.get(mAdvisorGuid);
		if (isFollow) {
			mIsAttentionTV.setText("已关注");
		} else {
			mIsAttentionTV.setText("+关注");
		}
	}

	@Override
	public void initEvents() {
		super.initEvents();
		mUIToolBar.setLeftButtonOnClickLinster(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Goes through the overridden finish, so the follow result is set on this path
				// too.
				finish();
			}
		});
		mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
			@Override
			public void onStateChanged(AppBarLayout appBarLayout, State state) {
				// Expanded header already shows the name, so the title stays empty until the bar
				// folds.
				if (state == State.UNFOLDING) {
					mUIToolBar.setTitle("");
				} else if (state == State.FOLDING) {
					mUIToolBar.setTitle(mAdvisorEntity.getName());
				}
			}
		});
		mIsAttentionTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Follow actions need a signed-in user; otherwise the sign-in screen is started
				// for a result instead.
				SignInLogic.getInstance().checkIfSignIn(new SignInLogic.CheckIfSignInCallback() {
					@Override
					public void onSignIn() {
						// Busy look lasts until a success callback (via setIsFollow) or a failure
						// callback calls hideProgress.
						showProgress();
						if (isFollow)
							mFollowLogic.unfollow(mAdvisorGuid);
						else
							mFollowLogic.follow(mAdvisorGuid);
					}

					@Override
					public void onNotSignIn() {
						SignInLogic.getInstance().gotoSignInActivityForResult(LiveImageTextActivity.this);
					}
				});

			}
		});
		mAdvisorDetailLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps before the advisor has loaded are ignored.
				if (mAdvisorEntity != null) {
					RouterParamEntity routerParamEntity = new RouterParamEntity();
					routerParamEntity.setData(mAdvisorEntity.get_id());
					// The route parameter carries a RouterParamEntity holding the advisor id,
					// serialized by ParseJackson into the query string.
					URLRouter.from(Utils.getContext()).jump("ihayner://advisorinfo:10010" + "?param=" + ParseJackson.parseObjectToLightString(
							routerParamEntity));
				}

			}
		});
	}
	/**
	 * Busy look for the follow button: spinner shown and grey background; hideProgress restores
	 * the active background.
	 */
	private void showProgress()
	{
		mProgressBar.setVisibility(View.VISIBLE);
		mIsAttentionTV.setBackgroundResource(R.drawable.shape_grey_corner);
	}
	private void hideProgress()
	{
		mProgressBar.setVisibility(View.GONE);
		mIsAttentionTV.setBackgroundResource(R.drawable.shape_app_solid_corner);
	}

	@Override
	public void finish() {
		// Two result contracts: for the follow list the launching intent is reused with key
		// "live_is_follow_result_key" and code 100; for any other caller a new intent carries
		// "live_is_follow_request_key" with code 101.
		if (TextUtils.equals(mRouterParamEntity.getDefaultParam(), "FollowListActivity")) {
			Logging.i("Mytag", "返回FollowListActivity，isFollow：" + isFollow);
			Intent intent = getIntent();
			Bundle bundle = new Bundle();
			bundle.putBoolean("live_is_follow_result_key", isFollow);
			intent.putExtras(bundle);
			Logging.i("Mytag", "返回ResearchReportIntroActivity：" + intent.toString());
			setResult(100, intent);
		} else {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putBoolean("live_is_follow_request_key", isFollow);
			intent.putExtras(bundle);
			setResult(101, intent);
		}
		// Must come after setResult, or the caller would not receive the result.
		super.finish();
	}

	@Override
	public void onFollowSuccess() {
		// The map is written first because setIsFollow reads isFollow back from it.
		FollowLogic.sFollowHashMap.put(mAdvisorGuid, true);
		setIsFollow();
		// Pre-increment so the shown count already includes this follow.
		mAttentionTV.setText(++followCount + "人已关注");
		ToastUtils.showShortToast(mContext, "关注成功");
	}

	@Override
	public void onFollowFailed(String errorMsg) {
		ToastUtils.showShortToast(mContext, errorMsg);
		// Only clears the busy look; the map, isFollow and the count stay unchanged, so the next
		// tap retries the same action.
		hideProgress();
	}

	@Override
	public void onUnFollowSuccess() {
		FollowLogic.sFollowHashMap.put(mAdvisorGuid, false);
		setIsFollow();
		// Pre-decrement, e.g. 13 becomes "12人已关注".
		mAttentionTV.setText(--followCount + "人已关注");
		ToastUtils.showShortToast(mContext, "取消关注");
	}

	@Override
	public void onUnFollowFailed(String errorMsg) {
		ToastUtils.showShortToast(mContext, errorMsg);
		hideProgress();

	}

	@Override
	public void onFetchSingleLiveInfoSuccess(AdvisorDetailResultEntity result) {
		// A response without an advisor goes to the error state and builds no tabs.
		mAdvisorEntity = result.getData().getAdvisor();
		if (mAdvisorEntity == null) {
			smartIdentifyError();
			return;
		}
		mAdvisorAvatarIV.setImageByURL(mAdvisorEntity.getAvatar());
		if (mAdvisorEntity != null) {
			followCount = mAdvisorEntity.getFans();
			mAttentionTV.setText(followCount + "人已关注");
		}
		mLevelTV.setText(mAdvisorEntity.getLevel_name());
		mAdvisorNameTV.setText(mAdvisorEntity.getName());
		mBriefTV.setText(mAdvisorEntity.getIntro());
		SilkBagFragment mSilkBagFragment = new SilkBagFragment();
		// Fresh entity with id, avatar, name, advisor_type, fans, level and intro copied; the one
		// instance is shared by the viewpoint, silk bag and reference fragments.
		AdvisorEntity advisor = new AdvisorEntity();
		advisor.set_id(mAdvisorEntity.get_id());
		advisor.setAvatar(mAdvisorEntity.getAvatar());
		advisor.setName(mAdvisorEntity.getName());
		advisor.setAdvisor_type(mAdvisorEntity.getAdvisor_type());
		advisor.setFans(mAdvisorEntity.getFans());
		advisor.setLevel(mAdvisorEntity.getLevel());
		advisor.setIntro(mAdvisorEntity.getIntro());
		mSilkBagFragment.setAdvisor(advisor);
		mSilkBagFragment.setType(1);
		mSilkBagFragment.setParamType(1);
		mSilkBagFragment.setGuid(mAdvisorEntity.get_id());
//		观点
		ViewPointListFragment mViewPointListFragment = new ViewPointListFragment();
		mViewPointListFragment.setAdvisor(advisor);
		mViewPointListFragment.setType(1);
		mViewPointListFragment.setGuid(mAdvisorEntity.get_id());
//		研报
		ResearchReportFragment mResearchReportFragment = new ResearchReportFragment();
		mResearchReportFragment.setAdvisor(advisor);
		mResearchReportFragment.setType(1);
		mResearchReportFragment.setParamType(1);
		mResearchReportFragment.setGuid(mAdvisorEntity.get_id());
		mUIToolBar.setDefaultLeftButtonIcon(getResources().getDrawable(R.drawable.toolbar_left));
		fragmentList = new ArrayList<>();
//		直播记录
		RecLiveBean recLiveBean = getRecLiveBean(result);
		// Insertion order is tab order: 0 live, 1 opinion, 2 silk bag, 3 reference.
		fragmentList.add(new ImageTextFragment().setDetailBean(recLiveBean).enableLazyLoad().setTitle("直播"));
		fragmentList.add(mViewPointListFragment.enableLazyLoad().setTitle(getResources().getString(R.string.opinion)));
		fragmentList.add(mSilkBagFragment.enableLazyLoad().setTitle(getResources().getString(R.string.silk_bag)));
		fragmentList.add(mResearchReportFragment.enableLazyLoad().setTitle(getResources().getString(R.string.reference)));
		mFragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public int getCount() {
				return fragmentList.size();
			}

			@Override
			public Fragment getItem(int position) {
				return fragmentList.get(position);
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return fragmentList.get(position).getTitle();
			}
		};
		mViewPager.setAdapter(mFragmentPagerAdapter);
		// Limit equals the page count (4), so every created page stays alive; enableLazyLoad
		// defers each page's own loading.
		mViewPager.setOffscreenPageLimit(fragmentList.size());
		mTab.setupWithViewPager(mViewPager);
		// Picks the tab whose title equals the default param, e.g. the opinion string selects page
		// 1; with no match the pager stays on page 0.
		for (int i = 0; i < fragmentList.size(); i++) {
			if (TextUtils.equals(fragmentList.get(i).getTitle(), selectedTabTitle)) {
				mViewPager.setCurrentItem(i);
			}
		}
		showContentView();
	}

	@NonNull
	private RecLiveBean getRecLiveBean(AdvisorDetailResultEntity result) {
		RecLiveBean recLiveBean = new RecLiveBean();
		recLiveBean.setAdvisor(result.getData().getAdvisor());
		recLiveBean.setTitle(result.getData().getTitle());
		recLiveBean.setTopic(result.getData().getTopic());
		recLiveBean.set_id(result.getData().get_id());
		recLiveBean.setVisitor_count(result.getData().getVisitor_count());
		recLiveBean.setCategory_id(result.getData().getCategory_id());
		recLiveBean.setGroup_limit(result.getData().getGroup_limit());
		recLiveBean.setStatus(result.getData().getStatus());
		recLiveBean.setType(result.getData().getType());
		return recLiveBean;
	}

	@Override
	public void onFetchSingleLiveInfoFailed(String errorMsg) {
		// Shows the error state, whose reload listener repeats the fetch.
		smartIdentifyError();
	}
}
