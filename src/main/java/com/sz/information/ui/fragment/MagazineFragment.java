/*
 * Shows a magazine screen inside a state layout, with an auto-playing image banner above a tab
 * strip and a ViewPager of MagazineFullFragment pages. initData and the reload listener both go
 * through click2Refresh. That method asks the MagazineLogic singleton for CMS categories and this
 * fragment's ImageSwitcherLogic for banner data, and neither call waits for the other. Results
 * come back through the observer callbacks registered in addObserver. A category success builds
 * the pages and binds them to the pager and tabs, and a banner success leaves the loading state
 * and then fills or hides the banner.
 */
package com.sz.information.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.valleno.baseplatform.coreui.banner.BannerData;
import com.valleno.baseplatform.coreui.banner.FrescoImageLoader;
import com.valleno.baseplatform.coreui.fragment.BaseAppFragment;
import com.valleno.baseplatform.coreui.statuslayout.StateLayout;
import com.valleno.baseplatform.coreui.tablayout.SlidingTabLayout;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.common.nniu.core.mvc.controller.ImageSwitcherLogic;
import com.valleno.common.nniu.core.mvc.observer.ImageSwitcherObserver;
import com.valleno.domain.dto.ImageSwitcherResultEntity;
import com.sz.information.R;
import com.sz.information.domain.CmsCategoryData;
import com.sz.information.mvc.controller.MagazineLogic;
import com.sz.information.mvc.observer.MagazineObserver;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class MagazineFragment extends BaseAppFragment implements MagazineObserver, ImageSwitcherObserver {

    /**
     * 头部轮播
     */
    private Banner mBanner;

    private SlidingTabLayout mTab;
    private ViewPager mViewPager;
    private FragmentPagerAdapter mFragmentPagerAdapter;
    private List<BaseAppFragment> fragmentList;

    /**
     * MagazineLogic is reached through getInstance, but banner data comes from an instance owned
     * by this fragment, so addObserver and removeObserver attach to and detach from both.
     */
    private ImageSwitcherLogic mImageSwitcherLogic = new ImageSwitcherLogic();


    @Override
    public void addObserver() {
        super.addObserver();
        MagazineLogic.getInstance().addObserver(this);
        mImageSwitcherLogic.addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        MagazineLogic.getInstance().removeObserver(this);
        mImageSwitcherLogic.removeObserver(this);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.common_status_layout;
    }

    @Override
    public boolean enableStateLayout() {
        return true;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // Inflating against mStateLayout with attachToRoot false gives the content the state
        // layout's layout params without adding it; it is handed over at the end of initView
        // through setContentView.
        View contentView = inflater.inflate(R.layout.fragment_magazine,mStateLayout,false);

        mViewPager = (ViewPager) contentView.findViewById(R.id.tab_viewpager);
        mUIToolBar = (UItoolBar) contentView.findViewById(R.id.toolbar);
        mTab = (SlidingTabLayout) contentView.findViewById(R.id.tab_layout);
        // Keeps up to five pages on each side of the current one alive, so nearby tabs are not
        // rebuilt while the user swipes among them.
        mViewPager.setOffscreenPageLimit(5);
        mBanner = (Banner) contentView.findViewById(R.id.banner);

        mBanner.updateBannerStyle(5);
        mBanner.setImageLoader(new FrescoImageLoader());
        mBanner.setDelayTime(3000);

        // The screen starts in the loading state; in this class only the banner success callback
        // calls showContentView, so the content appears once banner data arrives.
        mStateLayout.setContentView(contentView).initWithState(StateLayout.STATE_LOADING);
    }

    @Override
    public View.OnClickListener onReloadListener() {

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click2Refresh();
            }
        };
    }

    @Override
    public void initData() {
        super.initData();
        fragmentList = new ArrayList<>();
        click2Refresh();
    }

    /**
     * Both requests go out together, and categories and banner data each arrive in their own
     * success or failed callback, so the tabs and the banner can appear in either order.
     */
    private void click2Refresh() {
        MagazineLogic.getInstance().fetchCmsCategory();
        mImageSwitcherLogic.fetchDataFromServer(4);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * @param curItem 当前位置
     */
    private void setSelected(int curItem) {
        mViewPager.setCurrentItem(curItem, false);
    }


    @Override
    public void onFetchCmsCategorySuccess(List<CmsCategoryData> data) {
        // The first page always has the title "全部", which MagazineFullFragment treats as the
        // request with no category id. Example: categories A (assort 1), B (assort 2) and C
        // (assort 1) give three tabs: 全部, A, C.
        fragmentList.add(new MagazineFullFragment().enableLazyLoad().setTitle("全部"));
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getAssort() == 1) {
                fragmentList.add(new MagazineFullFragment().enableLazyLoad().setTitle(data.get(i).getName()));
            }

        }

        // Uses the child fragment manager because the pages live inside this fragment; the adapter
        // reads fragmentList directly, so the count, each page and each title come from it by
        // position.
        mFragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {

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

        mTab.setViewPager(mViewPager);

    }

    @Override
    public void onFetchCmsCategoryFailed(String errorMsg) {
        // A category failure goes to the base class error handling; the banner is handled
        // separately by its own callbacks.
        smartIdentifyError();
    }

    @Override
    public void onFetchBannerDataSuccess(ImageSwitcherResultEntity result) {
        // The banner is made visible before the data is checked, and it is hidden again in the
        // else branch when there are no entries.
        mBanner.setVisibility(View.VISIBLE);
        showContentView();
        if (result != null && result.getData() != null && result.getData().size() > 0) {

            final List<BannerData> bannerDataList = new ArrayList<>();

            // Each server entry is copied into a BannerData, with the device image URL used as the
            // image; the click handler later passes these objects to gotoTargetActivity.
            for (int i = 0; i < result.getData().size(); i++) {

                BannerData bannerData = new BannerData();
                bannerData.setTitle(result.getData().get(i).getTitle());
                bannerData.set_id(result.getData().get(i).get_id());
                bannerData.setCreate_time(result.getData().get(i).getCreate_time());
                bannerData.setImage_url(result.getData().get(i).getDevice_image_url());
                bannerData.setIntro(result.getData().get(i).getIntro());
                bannerData.setLink_url(result.getData().get(i).getLink_url());
                bannerData.setLink_type(result.getData().get(i).getLink_type());
                bannerData.setRef_type(result.getData().get(i).getRef_type());
                bannerData.setOrder(result.getData().get(i).getOrder());
                bannerData.setPosition(result.getData().get(i).getPosition());

                bannerDataList.add(bannerData);
            }

            final List<String> imageUrls = new ArrayList<>();
            final List<String> imageDescList = new ArrayList<>();

            // The URL and intro lists are filled in the same order as bannerDataList, so a slide's
            // index and the click position point at the same entry. With three entries, a click on
            // slide 1 opens bannerDataList.get(1).
            for (int i = 0; i < bannerDataList.size(); i++) {
                imageUrls.add(bannerDataList.get(i).getImage_url());

                imageDescList.add(bannerDataList.get(i).getIntro());
            }


            mBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    ImageSwitcherLogic.gotoTargetActivity(getActivity(), bannerDataList.get(position));
                }
            });
            mBanner.setBannerTitles(imageDescList);
            mBanner.setImages(imageUrls);

            // banner 开始播放
            mBanner.start();

        } else {
            // A null result, null data or an empty list hides the banner instead of starting it
            // with nothing.
            mBanner.setVisibility(View.GONE);

        }

    }

    @Override
    public void onFetchBannerDataFailed(String errorMsg) {
        // A banner failure only hides the banner and does not call showContentView, so the state
        // layout stays as it was.
        mBanner.setVisibility(View.GONE);
    }


}
