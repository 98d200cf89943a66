/*
 * A swipeable series of guide images, with a button that leaves the guide. initData asks the
 * GuideLogic singleton for the image list. onFetchGuideDataSuccess stores that list in mDataList
 * and only then attaches the pager adapter and the indicator, so the pager stays empty until data
 * arrives. The adapter is an inner class that reads mDataList directly, so its page count and
 * images follow that shared field. Reaching the last page shows the button, and tapping it closes
 * this screen and tells SplashLogic to show home.
 */
package com.valleno.nniu.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valleno.baseplatform.coreui.indicator.UiIndicator;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.common.nniu.coreui.base.BaseActivity;
import com.valleno.nniu.R;
import com.valleno.nniu.mvc.controller.GuideLogic;
import com.valleno.nniu.mvc.controller.SplashLogic;
import com.valleno.nniu.mvc.observer.GuideObserver;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements View.OnClickListener,GuideObserver{

    private ViewPager mUiViewPager;
    private GalleryPagerAdapter adapter;
    private UITextView mGoHomeBtn;
    private UiIndicator mUiIndicator;
    /**
     * Starts empty so getCount and the last-page check work before data arrives. The fetched list
     * replaces it as a whole, and each entry is a drawable resource id used by instantiateItem.
     */
    private List<Integer> mDataList = new ArrayList<>();

    public GuideActivity() {
        // The adapter is built once with the activity and is attached to the pager only after the
        // data fetch.
        adapter = new GalleryPagerAdapter();
    }

    @Override
    public void addObserver() {
        GuideLogic.getInstance().addObserver(this);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public int getLoadContentViewLayoutId() {
        return 0;
    }

    @Override
    public void initView() {
        mUiViewPager = (ViewPager) findViewById(R.id.guid_viewpager);
        mGoHomeBtn = (UITextView) findViewById(R.id.go_home_btn);
        mUiIndicator = (UiIndicator) findViewById(R.id.indicator);
    }
    @Override
    public void initData() {
        // Keeps up to four pages on each side of the current one alive, so a short guide is not
        // re-inflated while swiping.
        mUiViewPager.setOffscreenPageLimit(4);
        GuideLogic.getInstance().fetchGuideDataFromServer();
    }

    @Override
    public void initEvents() {
        mGoHomeBtn.setOnClickListener(this);
        mUiViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // With four images the button appears only at position 3. An empty list gives -1,
                // which no page can match.
                if(position == mDataList.size()-1){
                    mGoHomeBtn.setVisibility(View.VISIBLE);
                    mUiIndicator.setVisibility(View.GONE);
                }else{
                    mGoHomeBtn.setVisibility(View.GONE);
                    mUiIndicator.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.go_home_btn:
                // The screen is finished before the splash logic is notified, so the home-showing
                // step starts while this activity is already closing.
                this.finish();
                SplashLogic.getInstance().fireShownHome();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFetchGuideDataSuccess(List<Integer> dataList) {
        mDataList = dataList;
        mUiViewPager.setAdapter(adapter);
        mUiIndicator.setViewPager(mUiViewPager);
    }

    public class GalleryPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mDataList.size();
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page inflates a fresh view with no parent and adds it to the container itself.
            // Returning that view as the page key lets isViewFromObject compare by identity and
            // lets destroyItem cast it back to a View.
            View view = LayoutInflater.from(GuideActivity.this).inflate(R.layout.item_image,null);
            ImageView imageView = (ImageView) view.findViewById(R.id.item_iv);
            imageView.setImageResource(mDataList.get(position));
            container.addView(view);
            return view;
        }
        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            collection.removeView((View) view);
        }
    }

    @Override
    public void removeObserver() {
        GuideLogic.getInstance().removeObserver(this);
    }

}
