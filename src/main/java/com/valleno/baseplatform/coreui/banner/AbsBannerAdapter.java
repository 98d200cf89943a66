/*
 * Pager adapter whose page count is the data list size and whose page keys are the views
 * themselves. The subclass builds a new view in newView each time a page is instantiated, and the
 * view is removed from the container when the page is destroyed.
 */
package com.valleno.baseplatform.coreui.banner;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 轮播图的 PagerAdapter：每页的View由 newView 给出
 */
public abstract class AbsBannerAdapter<T> extends PagerAdapter {

    protected List<T> mDataList;

    public AbsBannerAdapter(List<T> dataList) {
        mDataList = dataList;
    }

    public abstract View newView(int position);

    @Override
    public int getCount() {
        // A null list shows zero pages.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the page view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = newView(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
