/*
 * Builds the online-classroom home screen: a rotating image banner over a collapsing app bar, with
 * a paged course list below, all inside a state layout that starts in the loading state. initData
 * clears the two static load flags on HomeClassLogic and requests banner data, and a successful
 * banner response then requests the course list. Each data callback picks the content, error or
 * loading view from HomeClassLogic.getState(). The activity observes both its own
 * ImageSwitcherLogic and the shared HomeClassLogic singleton between addObserver and
 * removeObserver. Taps route to course screens through URLRouter, with the course id serialized
 * into the link's param query.
 */
package com.valleno.nniu.ui.activity.clazz;

import android.app.Activity;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.coreui.banner.BannerData;
import com.valleno.baseplatform.coreui.banner.FrescoImageCornerLoader;
import com.valleno.baseplatform.coreui.indicator.PageIndicatorView;
import com.valleno.baseplatform.coreui.recyclerview.UIRecyclerLayout;
import com.valleno.baseplatform.coreui.recyclerview.callback.OnItemClickListener;
import com.valleno.baseplatform.coreui.recyclerview.callback.OnRefreshLoadMoreListener;
import com.valleno.baseplatform.coreui.recyclerview.layoutmanager.UILinearLayoutManager;
import com.valleno.baseplatform.coreui.statuslayout.StateLayout;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.common.nniu.core.mvc.controller.ImageSwitcherLogic;
import com.valleno.common.nniu.core.mvc.observer.ImageSwitcherObserver;
import com.valleno.common.nniu.coreui.appbarlayout.listener.AppBarStateChangeListener;
import com.valleno.common.nniu.coreui.base.BaseActivity;
import com.valleno.domain.dto.ImageSwitcherResultEntity;
import com.valleno.domain.dto.clazz.CourseListData;
import com.valleno.nniu.R;
import com.valleno.nniu.mvc.controller.HomeClassLogic;
import com.valleno.nniu.mvc.observer.HomeClassObserver;
import com.valleno.nniu.ui.adapter.HomeClassAdapter;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Project Name:nniu
 * Package Name:com.valleno.nniu.ui.activity.clazz
 * ClassName:HomeClassActivity <BR>
 * ClassDescription: 在线课堂首页
 */
public class HomeClassActivity extends BaseActivity implements ImageSwitcherObserver,HomeClassObserver {

    /**
     * Held per activity, unlike HomeClassLogic, which is reached as a shared singleton; its
     * observer registration is paired in addObserver and removeObserver.
     */
    private ImageSwitcherLogic mImageSwitcherLogic = new ImageSwitcherLogic();

    private Banner mBanner;
    private UIRecyclerLayout mRecyclerLayout;
    private HomeClassAdapter mHomeClassAdapter;
    private PageIndicatorView mPageIndicatorView;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private AppBarLayout mAppBarLayout;
    private UItoolBar mStatusToolbar;

    /**
     * Last banner response; the banner click handler indexes its data list by position, so it must
     * be set by onFetchBannerDataSuccess before a banner click can resolve.
     */
    private ImageSwitcherResultEntity mImageSwitcherResultEntity;
    /**
     * Inflated in initView and installed as the state layout's content, which is what lets the
     * later findViewById calls resolve the banner, list and toolbars.
     */
    private View mHomeClassContentView;

    @Override
    public void addObserver() {
        super.addObserver();
        mImageSwitcherLogic.addObserver(this);
        HomeClassLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        mImageSwitcherLogic.removeObserver(this);
        HomeClassLogic.getInstance().removeObserver(this);
    }

    @Override
    public boolean enableStateLayout() {
        return true;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.title_status_layout;
    }

    @Override
    public void initView() {
        super.initView();
        // Inflated without attaching, because StateLayout.setContentView places it; the layout
        // stays in STATE_LOADING until a data callback switches it.
        mHomeClassContentView = inflater.inflate(R.layout.activity_home_class, mStateLayout, false);
        mStateLayout.setContentView(mHomeClassContentView).initWithState(StateLayout.STATE_LOADING);

        mBanner = (Banner) findViewById(R.id.ui_banner);
        mBanner.updateBannerStyle(0);
        mBanner.setBannerAnimation(Transformer.MZTransformer);
        mBanner.setImageLoader(new FrescoImageCornerLoader());
        // Keeps up to four pages on each side loaded and advances the slides every 3000 ms.
        mBanner.setOffscreenPageLimit(4);
        mBanner.setDelayTime(3000);

        mPageIndicatorView = (PageIndicatorView) findViewById(R.id.page_indicator_view);

        mRecyclerLayout = (UIRecyclerLayout) findViewById(R.id.ui_recycler_layout);
        mRecyclerLayout.setLayoutManager(new UILinearLayoutManager(mContext));


        mCollapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_layout);
        mAppBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        // mUIToolBar comes from BaseActivity and is reassigned here to this layout's toolbar,
        // which also becomes the support action bar; mStatusToolbar is a second toolbar with the
        // same back icon, hidden once content appears in showContentView.
        mUIToolBar = (UItoolBar) findViewById(R.id.toolbar);
        mStatusToolbar = (UItoolBar) findViewById(R.id.status_toolbar);
        mUIToolBar.setBackGroudColor(Color.TRANSPARENT);


        mStatusToolbar.setBackGroudColor(Color.TRANSPARENT);
        mStatusToolbar.setTitle("");
        mUIToolBar.setRightButtonText(getResources().getString(R.string.common_clazz));
        mUIToolBar.setTitle("");
        setSupportActionBar(mUIToolBar);
        mStatusToolbar.setDefaultLeftButtonIcon(getResources().getDrawable(R.drawable.toolbar_left));
        mUIToolBar.setDefaultLeftButtonIcon(getResources().getDrawable(R.drawable.toolbar_left));
        // Titles start blank; the app bar listener in initEvents fills them in when the bar folds.
        mCollapsingToolbarLayout.setTitle("");

    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        mHomeClassAdapter = new HomeClassAdapter();
        mRecyclerLayout.setAdapter(mHomeClassAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        // Both flags are static and outlive this activity, so they are cleared before a new load
        // starts.
        HomeClassLogic.bannerState = 0;
        HomeClassLogic.courseListState = 0;
        // Only the banner is requested here; the course list request follows from
        // onFetchBannerDataSuccess.
        mImageSwitcherLogic.fetchDataFromServer(9);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position indexes the same data list that built the image URLs, so slides and
                // entries line up one-to-one.
                ImageSwitcherLogic.gotoTargetActivity((Activity) mContext, mImageSwitcherResultEntity.getData().get(position));
            }
        });
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // An expanded bar gets a single-space title and a folded bar gets the classroom
                // title, on both the collapsing layout and the toolbar; any other state leaves the
                // titles unchanged.
                if (state == State.UNFOLDING) {
                    mCollapsingToolbarLayout.setTitle(" ");
                    mUIToolBar.setTitle(" ");

                } else if (state == State.FOLDING) {
                    mCollapsingToolbarLayout.setTitle(getResources().getString(R.string.classroom));
                    mUIToolBar.setTitle(getResources().getString(R.string.classroom));

                }
            }
        });

        mUIToolBar.setRightButtonOnClickLinster(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.startActivity((Activity) mContext, ClazzCommonListActivity.class);
            }
        });

        mHomeClassAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Routing depends on payment and state. A paid course with state 1 only shows the
                // not-started toast; a paid course in any other state opens the course detail
                // link; an unpaid course opens the course intro link. Both links carry the course
                // id as defaultParam and data, serialized by ParseJackson.
                CourseListData item = mHomeClassAdapter.getDataList().get(position);
                RouterParamEntity paramEntity = new RouterParamEntity();
                paramEntity.setDefaultParam(mHomeClassAdapter.getDataList().get(position).get_id());
                paramEntity.setData(mHomeClassAdapter.getDataList().get(position).get_id());
                if (item.is_pay()) {
                    if (item.getState() == 1) {
                        ToastUtils.showShortToast(mContext, getResources().getString(R.string.class_not_start));
                    } else {
                        URLRouter.from(HomeClassActivity.this).jump("ihayner://coursesdetial:10032?param=" + ParseJackson.parseObjectToLightString(paramEntity));
                    }
                } else {
                    URLRouter.from(HomeClassActivity.this).jump("ihayner://coursesintro:10031?param=" + ParseJackson.parseObjectToLightString(paramEntity));
                }
            }
        });

        mRecyclerLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads only the course list, not the banner; load-more asks for
                // the next page, which is answered in onFetchClassMoreSuccess or
                // onFetchClassMoreFailed.
                HomeClassLogic.getInstance().fetchCourseList();
            }

            @Override
            public void onLoadMore() {
                HomeClassLogic.getInstance().fetchCourseListMore();
            }
        });
    }

    @Override
    public void onFetchBannerDataSuccess(ImageSwitcherResultEntity result) {
        // Marks the banner as loaded, then chains the course list request. The banner is filled
        // only when data is non-null, using each entry's device image URL as the slide image and
        // its intro as the slide title. The indicator is bound to the banner's ViewPager after
        // start so that it follows the slides.
        HomeClassLogic.bannerState = 1;
        HomeClassLogic.getInstance().fetchCourseList();
        mImageSwitcherResultEntity = result;
        List<String> imageUrls = new ArrayList<>();
        List<String> imageDescList = new ArrayList<>();
        if (result.getData() != null) {
            for (int i = 0; i < result.getData().size(); i++) {
                imageUrls.add(result.getData().get(i).getDevice_image_url());
                imageDescList.add(result.getData().get(i).getIntro());
            }
            mBanner.setBannerTitles(imageDescList);
            mBanner.setImages(imageUrls);
            mBanner.start();
            mPageIndicatorView.setupWithViewPager(mBanner.getViewPager());
        }
        // 1 shows content, -1 shows the error view, and any other value keeps the loading view,
        // for example while the course list is still pending.
        if (HomeClassLogic.getState() == 1){
            showContentView();
        }else if (HomeClassLogic.getState() == -1){
            smartIdentifyError();
        }else {
            showLoadingView();
        }

    }
    @Override
    public void onFetchBannerDataFailed(String errorMsg) {
        // Records the banner failure before showing the error view; the reload listener clears it
        // again.
        HomeClassLogic.bannerState = -1;
        smartIdentifyError();
    }
    @Override
    public void onFetchClassDataListSuccess(List<CourseListData> courseListDataList) {
        Logging.i("Mytag","课堂列表回调成功");
        if (HomeClassLogic.getState() == 1){
            // A full page means more may exist. If pageSize were 10, a 10-item response enables
            // load-more and a 7-item one disables it. The adapter contents are replaced, unlike
            // the append in onFetchClassMoreSuccess.
            if (courseListDataList.size() >= HomeClassLogic.getInstance().pageSize){
                mRecyclerLayout.enableLoadMore(true);
            }else{
                mRecyclerLayout.enableLoadMore(false);
            }
            mHomeClassAdapter.refresh(courseListDataList);
            showContentView();
        }else if (HomeClassLogic.getState() == -1){
            smartIdentifyError();
        }else {
            showLoadingView();
        }
        // Reached on every branch, so the refresh spinner stops even when content is not shown.
        mRecyclerLayout.onRefreshComplete();
    }

    @Override
    protected void showContentView() {
        // Hides the status toolbar before the base class swaps in content, leaving only the
        // collapsing toolbar visible.
        mStatusToolbar.setVisibility(View.GONE);
        super.showContentView();
    }

    @Override
    public void onFetchClassDataListFailed(String errorMsg) {
        smartIdentifyError();
    }

    @Override
    public void onFetchClassMoreSuccess(List<CourseListData> data) {
        // Same full-page rule as the first page; new items are appended to the adapter's own list,
        // and the whole list is redrawn with notifyDataSetChanged.
        if (data.size() >= HomeClassLogic.getInstance().pageSize){
            mHomeClassAdapter.getDataList().addAll(data);
            mRecyclerLayout.enableLoadMore(true);
        }else{
            mHomeClassAdapter.getDataList().addAll(data);
            mRecyclerLayout.enableLoadMore(false);
        }
        mHomeClassAdapter.notifyDataSetChanged();
        mRecyclerLayout.onRefreshComplete();
    }

    @Override
    public void onFetchClassMoreFailed(String netError) {
        // A failed page leaves the existing items in place, shows the error text and stops the
        // spinner.
        ToastUtils.showToastByTime(this,netError);
        mRecyclerLayout.onRefreshComplete();
    }

    @Override
    public View.OnClickListener onReloadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry clears both flags and issues the banner request and a course list request
                // directly.
                HomeClassLogic.bannerState = 0;
                HomeClassLogic.courseListState = 0;
                mImageSwitcherLogic.fetchDataFromServer(9);
                HomeClassLogic.getInstance().fetchCourseList();
            }
        };
    }
}
