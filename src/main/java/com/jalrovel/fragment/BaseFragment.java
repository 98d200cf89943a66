/*
 * Provides shared behaviour for list-based fragments. It keeps horizontally scrolling rows in
 * step, sends clicks to an abstract handler, and picks which state view to show once a refresh
 * finishes. Rows join through addHViews, and a scroll reported for one of them through
 * onScrollChanged moves every other registered row to the same offset. Both onRefreshComplete
 * variants read listView and its adapter, so a subclass must assign listView and give it an
 * adapter before any refresh completes. clickToRefresh only shows the loading view; subclasses add
 * the actual reload.
 */
package com.jalrovel.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ListView;

import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.coreui.fragment.BaseAppFragment;
import com.jalrovel.hq.R;
import com.jalrovel.views.BaseScrollView;
import com.jalrovel.views.LoadingDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class BaseFragment extends BaseAppFragment implements View.OnClickListener {

    public String mTitle;
    public LoadingDialog loadingDialog;
    public HorizontalScrollView mTouchView;
    public ListView listView;

    /**
     * Rows kept in step. The list grows with each addHViews call and is never pruned here.
     */
    public List<BaseScrollView> mHScrollViews = new ArrayList<>();


    /**
     * Receives the new offsets of row bs. Every other registered row smooth-scrolls to (l, t), and
     * bs itself is skipped because it is already there.
     */
    public void onScrollChanged(int l, int t, int oldl, int oldt, BaseScrollView bs) {
        for (BaseScrollView scrollView : mHScrollViews) {
            if (bs != scrollView) {
                scrollView.smoothScrollTo(l, t);
            }
        }
    }

    public void addHViews(final BaseScrollView hScrollView) {
        if (!mHScrollViews.isEmpty()) {
            int size = mHScrollViews.size();
            //得到上一个Item的滑动距离
            BaseScrollView scrollView = mHScrollViews.get(size - 1);
            // The new row copies the offset of the most recently added row. For example, if that
            // row sits at 120 px, a scrollTo(120, 0) is posted for the new row. The post goes
            // through listView, so listView must already be set.
            final int scrollX = scrollView.getScrollX();
            //当Item未显示时(x=0)，不作整个ListView的滑动
            if (scrollX != 0) {
                //对新出现的Item 通过post操作，使整个ListView滑动
                listView.post(new Runnable() {
                    @Override
                    public void run() {
                        hScrollView.scrollTo(scrollX, 0);

                    }
                });
            }
        }
        // The row is added only after the last row was read, so it never copies its own offset.
        mHScrollViews.add(hScrollView);
    }

    @Override
    public void onClick(View v) {
        // Every click on a view that uses this fragment as its listener ends up in the subclass's
        // viewOnClick.
        viewOnClick(v);
    }

    public abstract void viewOnClick(View v);


    /**
     * Returns true for null, empty or whitespace-only text; for example, "  " trims to length 0.
     */
    public boolean isNullStr(String str) {
        if (str == null || str.trim().length() <= 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断当前时间是否在(startTime, endTime)区间内，注意时间格式要一致
     */
    @SuppressLint("SimpleDateFormat")
    public boolean isInDate(Date nowTime, String startTime, String endTime) throws ParseException {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // A string that does not match the pattern throws ParseException to the caller.
        Date start = sdf.parse(startTime);

        Date end = sdf.parse(endTime);

        // Both bounds are exclusive, so a nowTime equal to start or to end gives false.
        if (nowTime.after(start) && nowTime.before(end)) {

            return true;

        } else {            return false;        }
    }

    @Override
    public BaseFragment setTitle(String title) {
        mTitle = title;
        // Returns this fragment so that calls can be chained.
        return BaseFragment.this;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public View.OnClickListener onReloadListener() {
        // The reload listener only calls clickToRefresh, so subclass overrides decide what is
        // reloaded.
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickToRefresh();
            }
        };
    }

    protected void onRefreshComplete() {
        // After 300 ms, an empty adapter leads to smartIdentifyError and a non-empty one to the
        // content view.
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listView.getAdapter().getCount() == 0) {
                    smartIdentifyError();
                } else {
                    showContentView();
                }
            }
        }, 300);
    }


    protected void onRefreshComplete(final String errorMsg) {
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listView.getAdapter().getCount() == 0) {
                    // With no items, only an errorMsg exactly equal to the literal "没有数据" shows
                    // the empty view. Any other message, including null, goes to
                    // smartIdentifyError.
                    if (TextUtils.equals(errorMsg, "没有数据")) {
                        showEmptyView();
                    } else {
                        smartIdentifyError();
                    }
                } else {
                    showContentView();

                    // When rows are already shown, the error only becomes a toast. The two network
                    // exception strings are replaced by their matching resource text, and any
                    // other message is shown as is.
                    if (TextUtils.equals(mContext.getResources().getString(R.string.network_connection_timeout_exception), errorMsg)) {
                        ToastUtils.showShortToast(mContext, mContext.getResources().getString(R.string.network_connection_timeout));
                    } else if (TextUtils.equals(mContext.getResources().getString(R.string.network_connection_failed_exception), errorMsg)) {
                        ToastUtils.showShortToast(mContext, mContext.getResources().getString(R.string.network_connection_failed));
                    } else {
                        ToastUtils.showShortToast(mContext, errorMsg);
                    }
                }
            }
        }, 300);
    }


    protected void clickToRefresh() {
        // Subclasses call this first and then start their own request.
        showLoadingView();
    }

}
